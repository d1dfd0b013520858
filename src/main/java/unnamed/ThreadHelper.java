package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background work: tasks run in turn on one worker thread; a delayed task waits on the
 * main thread's clock, then goes to the worker.
 */
public class ThreadHelper {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "launch-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void run(Runnable task) {
        WORKER.execute(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        ProcessScanner.postDelayed(() -> run(task), delayMillis);
    }
}
