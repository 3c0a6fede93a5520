package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workspec.WorkSpec;
import workspec.WorkSpecDao;
import workspec.WorkSpecDaoImpl;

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
        WorkSpecDao workSpecDao = workDatabase.q();
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).h(workSpecId);
        if (workSpec == null || !workSpec.b()) {
            return;
        }
        synchronized (processor.e) {
            processor.h.put(workSpecId, workSpec);
            processor.i.add(workSpec);
            processor.j.b(processor.i);
        }
    }
}
