package app.measurement;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable runnable) {
        // Mode 0 runs on the calling thread; any other mode hands off to the shared executor.
        switch (mode) {
            case 0:
                // Runs synchronously, so anything the runnable throws reaches the caller of
                // execute.
                runnable.run();
                break;
            default:
                androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
        }
    }
}
