/*
 * Screen that spins an image for 1.5 seconds. When startScan is later called, it lists apps from
 * AppProcessLister and shows their count and names in two text views.
 */
package com.gmiles.cleaner.module.home.newfunction.funcion.newantivirus;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.data.AppProcessInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AntivirusAnimatorListener;
import unnamed.AppProcessLister;

/**
 * The antivirus screen: plays its intro animation, then scans the installed apps and shows how
 * many it scanned and their names.
 */
public class NewAntivirusActivity extends Activity {
    public TextView countView;
    public TextView appsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_antivirus);
        // Both views are looked up here because startScan writes to them later and would fail on
        // null.
        countView = findViewById(R.id.antivirus_count);
        appsView = findViewById(R.id.antivirus_apps);
        ObjectAnimator intro = ObjectAnimator.ofFloat(findViewById(R.id.antivirus_image), "rotationY", 0f, 360f);
        intro.setDuration(1500L);
        intro.addListener(new AntivirusAnimatorListener(this));
        intro.start();
    }

    /** Started by ScanStartTask once the intro animation has ended. */
    public void startScan() {
        List<AppProcessInfo> apps = new AppProcessLister().getRunningApps(new ArrayList<>(), null, false);
        StringBuilder names = new StringBuilder();
        for (AppProcessInfo app : apps) {
            names.append(app.appName).append('\n');
        }
        countView.setText(getString(R.string.antivirus_result, apps.size()));
        // Names are joined one per line, and trim drops the trailing newline. For apps A and B,
        // "A, newline, B, newline" is shown as "A, newline, B". An empty list gives empty text.
        appsView.setText(names.toString().trim());
    }
}
