package androidx.work.impl.model;

/**
 * Stand-in for WorkManager's WorkSpec: a row of the WorkSpec table.
 */
public class WorkSpec {
    public String id;
    public int requiredNetworkType;
    public boolean requiresCharging;

    public boolean hasConstraints() {
        return requiredNetworkType != 0 || requiresCharging;
    }
}
