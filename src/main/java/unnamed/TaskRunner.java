package unnamed;

/**
 * Runs the running-apps list's background work on the shared ThreadPool.
 */
public class TaskRunner {
    public static void execute(Runnable task) {
        ThreadPool.execute(task);
    }
}
