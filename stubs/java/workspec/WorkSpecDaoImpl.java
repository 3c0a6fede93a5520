package workspec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for WorkManager's WorkSpecDao_Impl as the app's build obfuscated it:
 * h(id) is getWorkSpec, the WorkSpec of that id from the WorkSpec table, or null.
 */
public class WorkSpecDaoImpl implements WorkSpecDao {
    public final SQLiteDatabase db;

    public WorkSpecDaoImpl(SQLiteDatabase db) {
        this.db = db;
    }

    public WorkSpec h(String id) {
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
