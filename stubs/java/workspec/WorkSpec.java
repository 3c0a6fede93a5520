package workspec;

/**
 * Stand-in for WorkManager's WorkSpec as the app's build obfuscated it: a row of the WorkSpec table;
 * b() is hasConstraints.
 */
public class WorkSpec {
    public String id;
    public int requiredNetworkType;
    public boolean requiresCharging;

    public boolean b() {
        return requiredNetworkType != 0 || requiresCharging;
    }
}
