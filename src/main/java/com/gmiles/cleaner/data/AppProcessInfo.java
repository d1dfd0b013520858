package com.gmiles.cleaner.data;

import android.graphics.drawable.Drawable;

/**
 * A running app as the running-apps list shows it: its process, package, name, icon and memory.
 */
public class AppProcessInfo {
    public String processName;
    public String packageName;
    public String appName;
    public Drawable icon;
    public int pid;
    public int uid;
    public long memory;
    public boolean isSystem;
}
