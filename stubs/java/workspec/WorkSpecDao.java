package workspec;

/** Stand-in for WorkManager's WorkSpecDao as the app's build obfuscated it. */
public interface WorkSpecDao {
}
