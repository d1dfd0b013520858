package unnamed;

import com.gmiles.cleaner.R;

/**
 * Which server the app talks to: online, or the test server (the launch_online setting).
 */
public class ServerEnv {
    public static boolean isOnline() {
        return AppContextHolder.Holder.INSTANCE.context.getResources().getBoolean(R.bool.launch_online);
    }
}
