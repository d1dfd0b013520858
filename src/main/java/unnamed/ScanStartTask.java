/*
 * Wraps a NewAntivirusActivity so that calling run, from whatever thread runs it, just calls that
 * activity's startScan.
 */
package unnamed;

import com.gmiles.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;

/**
 * Starts the antivirus screen's scan.
 */
public class ScanStartTask implements Runnable {
    public final NewAntivirusActivity activity;

    public ScanStartTask(NewAntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startScan();
    }
}
