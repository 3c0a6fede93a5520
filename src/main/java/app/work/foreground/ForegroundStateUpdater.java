package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

public class ForegroundStateUpdater implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundStateUpdater(SystemForegroundDispatcher processor,
                                  WorkDatabase workDatabase,
                                  String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
        if (workSpec == null || !workSpec.hasConstraints()) {
            return;
        }
        synchronized (processor.lock) {
            processor.workSpecById.put(workSpecId, workSpec);
            processor.trackedWorkSpecs.add(workSpec);
            processor.constraintsTracker.replace(processor.trackedWorkSpecs);
        }
    }
}
