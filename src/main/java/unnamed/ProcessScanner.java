package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

/**
 * Process helpers: the running app processes, this process's name, and delayed work on the main
 * thread.
 */
public class ProcessScanner {
    /** The running app processes, read from /proc (for Android before N). */
    public static List<AndroidAppProcess> scanProcesses() {
        return AndroidProcesses.getRunningAppProcesses();
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getApplicationInfo().processName;
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
