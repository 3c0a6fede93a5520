package androidx.work.impl.foreground;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for WorkManager's SystemForegroundDispatcher: lock guards it, workSpecById holds the WorkSpecs
 * by id, trackedWorkSpecs the tracked ones, constraintsTracker tracks their constraints.
 */
public class SystemForegroundDispatcher {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecById = new HashMap<>();
    public final Set<WorkSpec> trackedWorkSpecs = new HashSet<>();
    public final Tracker constraintsTracker = new Tracker();

    /** Stand-in for WorkConstraintsTracker: replace tracks the given WorkSpecs in place of the ones before. */
    public static class Tracker {
        public final Set<WorkSpec> tracked = new HashSet<>();

        public void replace(Set<WorkSpec> workSpecs) {
            tracked.clear();
            tracked.addAll(workSpecs);
        }
    }
}
