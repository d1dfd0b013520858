/*
 * Launcher activity with two buttons. One starts a junk scan through a GarbageScanner that is
 * created on first use and then reused, and the other opens the antivirus screen. Permissions are
 * requested at creation, and a scan is refused without storage permission. When the scanner
 * reports that it has finished on its handler thread, the results are read there. They are then
 * shown on the UI thread as one line per group plus a summed total. The progress callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;

import java.util.List;

/**
 * The launcher screen: asks for the app's permissions, runs the junk scan and shows each result
 * group's name and size and the total, and opens the antivirus screen.
 */
public class LaunchTarget extends Activity implements GarbageCleaner.Listener {
    public GarbageScanner scanner;
    public TextView totalView;
    public TextView resultsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        totalView = findViewById(R.id.scan_total);
        resultsView = findViewById(R.id.scan_results);
        findViewById(R.id.scan_button).setOnClickListener(v -> startScan());
        findViewById(R.id.antivirus_button).setOnClickListener(
                v -> startActivity(new Intent(this, NewAntivirusActivity.class)));
        // Request code 1. No permission result is handled here, so the user has to press scan
        // again after granting.
        requestPermissions(PermissionConstants.permissions, 1);
    }

    public void startScan() {
        if (!FileScanUtils.hasStoragePermission()) {
            totalView.setText(R.string.scan_needs_permission);
            return;
        }
        totalView.setText(R.string.scan_running);
        resultsView.setText("");
        // Because the scanner is reused, the scan tasks skip any category whose earlier result
        // list is still non-empty.
        if (scanner == null) {
            scanner = new GarbageScanner(this, this);
        }
        // The 0 becomes ScanRunnable's chunkSize, which is passed on to the memory and app cache
        // scans.
        scanner.startScan(0);
    }

    /** Comes on the scanner's handler thread. */
    @Override
    public void onScanFinished() {
        // The list reference is taken on the handler thread and captured by the UI lambda.
        List<OneLevelGarbageInfo> results = scanner.allResults;
        runOnUiThread(() -> showResults(results));
    }

    private void showResults(List<OneLevelGarbageInfo> results) {
        StringBuilder lines = new StringBuilder();
        long total = 0;
        for (OneLevelGarbageInfo group : results) {
            // For example, groups of 3 MB and 2 MB show a total of 5 MB.
            total += group.getTotalSize();
            lines.append(getString(R.string.scan_group, group.getAppGarbageName(),
                    Formatter.formatFileSize(this, group.getTotalSize()))).append('\n');
        }
        // trim drops the newline after the last group. An empty list leaves the text empty and the
        // total at 0.
        resultsView.setText(lines.toString().trim());
        totalView.setText(getString(R.string.scan_total, Formatter.formatFileSize(this, total)));
    }

    @Override
    public void onPackageCount(int count) {
    }

    @Override
    public void onScanPath(String path) {
    }

    @Override
    public void onGarbageSize(long size) {
    }

    @Override
    public void onCheckedSize(long size) {
    }
}
