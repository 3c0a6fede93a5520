package androidx.work.impl.foreground;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import workspec.WorkSpec;

/**
 * Stand-in for WorkManager's SystemForegroundDispatcher as the app's build obfuscated it: e is its lock,
 * h the WorkSpecs by id, i the tracked WorkSpecs, j its constraints tracker (b(set) is replace).
 */
public class SystemForegroundDispatcher {
    public final Object e = new Object();
    public final Map<String, WorkSpec> h = new HashMap<>();
    public final Set<WorkSpec> i = new HashSet<>();
    public final Tracker j = new Tracker();

    /** Stand-in for WorkConstraintsTracker: tracks the given WorkSpecs in place of the ones before. */
    public static class Tracker {
        public final Set<WorkSpec> tracked = new HashSet<>();

        public void b(Set<WorkSpec> workSpecs) {
            tracked.clear();
            tracked.addAll(workSpecs);
        }
    }
}
