package androidx.work.impl.model;

/** Stand-in for WorkManager's WorkSpecDao: getWorkSpec(id) gives the WorkSpec of that id, or null. */
public interface WorkSpecDao {
    WorkSpec getWorkSpec(String id);
}
