package unnamed;

import android.app.Application;

/**
 * The work left for after the start: refreshes the event list and uploads the daily report.
 */
public class DelayedInitTask implements Runnable {

    public DelayedInitTask(boolean devMode, Application application) {
    }

    @Override
    public void run() {
        LaunchModule launch = new LaunchModule();
        launch.refreshEventList();
        launch.uploadDailyReport();
    }
}
