package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a block in a scope; the launch context is not needed.
 */
public class TaskLauncher {
    public static void launch(Executor scope, Object context, Runnable block) {
        scope.execute(block);
    }
}
