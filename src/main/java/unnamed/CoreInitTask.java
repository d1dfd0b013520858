package unnamed;

import android.app.Application;

/**
 * The core initialisation: opens the key-value store on the application.
 */
public class CoreInitTask implements Runnable {
    private final Application application;

    public CoreInitTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        Encoder.instance.open(application);
    }
}
