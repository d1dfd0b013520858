/*
 * Holds one scanned junk item inside a OneLevelGarbageInfo group: its names, package, folder,
 * type, size, file count and checked flag. Each is set and read through plain accessors with no
 * checks.
 */
package com.android_x.base_clean.newclean.bean;

/**
 * One junk item inside a group: a cache, a folder or an app's cache, with its size and file count.
 */
public class SecondLevelGarbageInfo {
    private String appGarbageName;
    private String garbageName;
    private String packageName;
    private String filecatalog;
    /**
     * Null until setGarbageType is called, so code that switches on it must handle that case.
     */
    private GarbageType garbageType;
    private long garbageSize;
    /**
     * Zero until set. Nothing here ties it to garbageSize.
     */
    private int filesCount;
    /**
     * False by default and changed only through setChecked. The parent group's allChecked flag
     * does not update it.
     */
    private boolean checked;

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
