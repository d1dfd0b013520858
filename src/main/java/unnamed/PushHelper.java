package unnamed;

import java.util.concurrent.Executor;

/**
 * Push registration: its one instance, and the scope its work runs in (the app's worker thread).
 */
public class PushHelper {
    public static final PushHelper instance = new PushHelper();
    public static final Executor scope = ThreadHelper::run;
}
