package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDaoImpl;

/**
 * Stand-in for WorkManager's Room WorkDatabase: a SQLite database with the WorkSpec table
 * (id and constraint columns); workSpecDao() gives its WorkSpecDao.
 */
public class WorkDatabase {
    public final SQLiteDatabase db;

    public WorkDatabase(Context context) {
        db = context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null);
        // Unlike WorkManager's, this table has only three columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL PRIMARY KEY,"
                + " required_network_type INTEGER NOT NULL DEFAULT 0, requires_charging INTEGER NOT NULL DEFAULT 0)");
    }

    public WorkSpecDao workSpecDao() {
        return new WorkSpecDaoImpl(db);
    }
}
