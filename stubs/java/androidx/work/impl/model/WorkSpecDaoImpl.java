/*
 * Reads the WorkSpec row of an id, or null if none; only three columns are read.
 */
package androidx.work.impl.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for WorkManager's WorkSpecDao_Impl: reads the WorkSpec of an id from the WorkSpec table.
 */
public class WorkSpecDaoImpl implements WorkSpecDao {
    public final SQLiteDatabase db;

    public WorkSpecDaoImpl(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public WorkSpec getWorkSpec(String id) {
        try (Cursor cursor = db.rawQuery("SELECT id, required_network_type, requires_charging FROM WorkSpec WHERE id = ?",
                new String[]{id})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            WorkSpec workSpec = new WorkSpec();
            workSpec.id = cursor.getString(0);
            workSpec.requiredNetworkType = cursor.getInt(1);
            workSpec.requiresCharging = cursor.getInt(2) != 0;
            return workSpec;
        }
    }
}
