/*
 * Holds one group of scan results and its SecondLevelGarbageInfo items, with plain get and set
 * access to each field. totalSize and allChecked are stored exactly as given. Nothing here sums
 * the items or updates them when the flag changes, so callers must keep these values in step.
 */
package com.android_x.base_clean.newclean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of junk shown as one line: an app, an apk file or a category, with its total size and
 * its items.
 */
public class OneLevelGarbageInfo {
    private String appGarbageName;
    private String appPackageName;
    private String garbageCatalog;
    private String descp;
    private String versionName;
    private int versionCode;
    private GarbageType garbageType;
    /**
     * Stored as set. Adding or removing items leaves it unchanged.
     */
    private long totalSize;
    private boolean allChecked;
    /**
     * Not final, because setSubGarbages replaces the whole list. addSecondGarbage appends to
     * whichever list is current.
     */
    private List<SecondLevelGarbageInfo> subGarbages = new ArrayList<>();
    private final List<SecondLevelGarbageInfo> subItems = new ArrayList<>();

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    /** The group's items; never null. */
    public List<SecondLevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    public void setSubGarbages(List<SecondLevelGarbageInfo> subGarbages) {
        // A given list is kept by reference, so later changes the caller makes to it show here. A
        // null argument swaps in a fresh empty list rather than keeping the old items.
        this.subGarbages = subGarbages != null ? subGarbages : new ArrayList<>();
    }

    public void addSecondGarbage(SecondLevelGarbageInfo info) {
        // After setSubGarbages(list), this appends to that caller's own list.
        subGarbages.add(info);
    }

    /** Adds to the group's own item list, kept apart from getSubGarbages(). */
    public void addSubItem(SecondLevelGarbageInfo info) {
        subItems.add(info);
    }
}
