/*
 * Collects the results of several storage scans and merges them into one ordered result list for a
 * cleaning listener. startScan resets every completion flag and result list, starts a dedicated
 * handler thread and hands the work to a ScanRunnable on the thread pool. That handler receives
 * messages whose what codes either mark one scan phase finished or deliver a batch of sub-items
 * from one of four ranges. Once all four ranges have reported, checkRangeDone groups the buffered
 * items and sets scanDone. mergeScanResults then waits until all six phase flags hold, folds the
 * Android data groups and app cache into garbageResults, builds allResults, quits the thread and
 * notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GarbageScanner {
    public Context context;
    /**
     * Listener told through onScanFinished when a merge completes; the constructor also hands it
     * to the cleaner.
     */
    public GarbageCleaner.Listener callback;
    /**
     * Built from the application-wide context held by AppContextHolder, not from the context
     * passed to the constructor.
     */
    public GarbageCleaner cleaner;
    public List<GarbageEntry> packageList;
    /**
     * Package records consulted by checkRangeDone; when this is null or empty, the buffered range
     * items are not grouped at all.
     */
    public List<PackageRecord> dbPackageList;
    /**
     * Main grouped list; checkRangeDone appends to it, and mergeScanResults merges into it,
     * prepends the cache group and copies it into allResults.
     */
    public List<OneLevelGarbageInfo> garbageResults;

    /**
     * Flattened final output, replaced by a new list on each startScan and filled only when a
     * merge completes.
     */
    public List<OneLevelGarbageInfo> allResults = new ArrayList<>();
    /**
     * These phase lists are cleared in place on restart rather than replaced, so any outside
     * reference to one of them sees it emptied.
     */
    public List<OneLevelGarbageInfo> androidDataGarbage;
    public List<OneLevelGarbageInfo> memoryGarbage;
    public List<OneLevelGarbageInfo> apkGarbage;
    public List<OneLevelGarbageInfo> systemGarbage;
    public List<SecondLevelGarbageInfo> appCacheGarbage;
    /**
     * Set either by checkRangeDone after the four ranges finish or directly by message codes 8 and
     * 10.
     */
    public boolean scanDone;
    public boolean apkDone;
    public boolean memoryDone;
    public boolean systemDone;
    public boolean appCacheDone;
    /**
     * One flag per range message (codes 4 to 7); checkRangeDone clears all four together once they
     * are all set.
     */
    public boolean rangeDoneA = false;
    public boolean rangeDoneB = false;
    public boolean rangeDoneC = false;
    public boolean rangeDoneD = false;
    public boolean androidDataDone;
    /**
     * Replaced on every startScan with a handler on that call's new thread; mergeScanResults quits
     * its looper.
     */
    public Handler handler;
    /**
     * Buffer for the sub-items carried by range messages; it is emptied after they are grouped,
     * and on restart it is replaced.
     */
    public List<SecondLevelGarbageInfo> pendingSubGarbage = new ArrayList<>();

    /**
     * The listener is stored both here and on the cleaner, so scan completion and cleaning events
     * reach the same object.
     */
    public GarbageScanner(Context context, GarbageCleaner.Listener onCleaningListener) {
        this.callback = onCleaningListener;
        cleaner = new GarbageCleaner(AppContextHolder.Holder.INSTANCE.context);
        cleaner.listener = onCleaningListener;
        this.context = context;
    }

    /**
     * Called after every range message; it does nothing until all four range flags are set. For
     * example, after messages 4, 5 and 6 it returns at once, and message 7 lets it proceed.
     */
    public static void checkRangeDone(GarbageScanner scanner) {
        if (scanner.rangeDoneA && scanner.rangeDoneB && scanner.rangeDoneC && scanner.rangeDoneD) {
            System.currentTimeMillis();


            // Clearing the flags first means one completed set of four ranges triggers the
            // grouping a single time.
            scanner.rangeDoneA = false;
            scanner.rangeDoneB = false;
            scanner.rangeDoneC = false;
            scanner.rangeDoneD = false;
            if (scanner.garbageResults == null) {
                scanner.garbageResults = new ArrayList<>();
            }

            OneLevelGarbageInfo otherGroup = null;

            long j = 0;
            List<OneLevelGarbageInfo> packageGroups = new ArrayList<>();
            List<OneLevelGarbageInfo> otherGroups = new ArrayList<>();
            // Grouping runs only when both the package records and the buffered items are
            // non-empty; otherwise control falls to the end, which sets scanDone and merges
            // without touching the buffer.
            if (!(scanner.dbPackageList == null || scanner.pendingSubGarbage == null || scanner.pendingSubGarbage.size() == 0 || scanner.dbPackageList.size() == 0)) {
                if (scanner.dbPackageList.size() > 0) {
                    for (int i = 0; i < scanner.dbPackageList.size(); i = i + 1) {
                        PackageRecord record = scanner.dbPackageList.get(i);
                        if (record != null) {
                            OneLevelGarbageInfo recordGroup = new OneLevelGarbageInfo();
                            for (int itemIndex = 0; itemIndex < scanner.pendingSubGarbage.size(); itemIndex = itemIndex + 1) {
                                SecondLevelGarbageInfo secondLevelGarbageInfo = scanner.pendingSubGarbage.get(itemIndex);
                                if (!(secondLevelGarbageInfo == null || TextUtils.isEmpty(null))) {
                                    throw null;
                                }
                            }
                            if (recordGroup.getTotalSize() > j) {
                                throw null;
                            }
                        }
                    }
                }
                // Items gathered from all four ranges go into one group with the name literal
                // below. An existing group with that name in otherGroups is reused.
                if (scanner.pendingSubGarbage.size() > 0) {
                    Iterator<OneLevelGarbageInfo> it = otherGroups.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        OneLevelGarbageInfo next = it.next();
                        if ("\u5176\u4ed6\u5783\u573e".equals(next.getAppGarbageName())) {
                            otherGroup = next;
                            break;
                        }
                    }
                    // When no group with the literal name exists, a new one is made with type
                    // TYPE_AD and marked all checked.
                    if (otherGroup == null) {
                        otherGroup = new OneLevelGarbageInfo();
                        otherGroup.setGarbageType(GarbageType.TYPE_AD);
                        otherGroup.setAppGarbageName("\u5176\u4ed6\u5783\u573e");
                        otherGroup.setAllChecked(true);
                    }
                    // Each item adds its size to the group total, so items of 10 and 25 bytes
                    // raise it by 35. Package name and type are overwritten per item, so the group
                    // ends up with the last item's values.
                    for (SecondLevelGarbageInfo pendingItem : scanner.pendingSubGarbage) {
                        otherGroup.addSecondGarbage(pendingItem);
                        otherGroup.setTotalSize(otherGroup.getTotalSize() + pendingItem.getGarbageSize());
                        otherGroup.setAppPackageName(pendingItem.getPackageName());
                        otherGroup.setGarbageType(pendingItem.getGarbageType());
                        pendingItem.getGarbageType().toString();
                    }
                    otherGroups.add(otherGroup);
                    // Emptying the buffer keeps these items out of the next batch of four ranges.
                    scanner.pendingSubGarbage.clear();
                }
                // The "other" groups are appended ahead of the per-package groups.
                scanner.garbageResults.addAll(otherGroups);
                scanner.garbageResults.addAll(packageGroups);

                // scanDone is set only after grouping, so the merge always sees the grouped items.
                scanner.scanDone = true;
                System.currentTimeMillis();
                scanner.mergeScanResults();
                return;
            }
            scanner.scanDone = true;
            scanner.mergeScanResults();
        }

    }

    /**
     * Called after each phase message and from checkRangeDone, all on the handler thread; it
     * merges only when all six phase flags are true and otherwise returns without effect.
     */
    public final void mergeScanResults() {
        if (appCacheDone && scanDone && apkDone && memoryDone && systemDone && androidDataDone) {
            List<SecondLevelGarbageInfo> cacheItems;
            if (garbageResults == null) {
                garbageResults = new ArrayList<>();
            }
            // Each Android data group joins the first result with the same package name, compared
            // case-insensitively. A "com.A" group of 100 bytes meeting a "com.a" result of 50
            // bytes leaves that result at 150 with both sets of sub-items. Groups with no match,
            // including any with an empty package name, are appended.
            if (!(androidDataGarbage == null || androidDataGarbage.size() <= 0)) {
                for (int i = 0; i < androidDataGarbage.size(); i = i + 1) {
                    OneLevelGarbageInfo oneLevelGarbageInfo = androidDataGarbage.get(i);
                    boolean matched = false;
                    int resultIndex = 0;
                    while (true) {
                        if (resultIndex >= garbageResults.size()) {
                            break;
                        } else if (!(garbageResults.get(resultIndex) == null || TextUtils.isEmpty(garbageResults.get(resultIndex).getAppPackageName()) || TextUtils.isEmpty(oneLevelGarbageInfo.getAppPackageName()) || !garbageResults.get(resultIndex).getAppPackageName().toLowerCase().equals(oneLevelGarbageInfo.getAppPackageName().toLowerCase()))) {
                            garbageResults.get(resultIndex).setTotalSize(garbageResults.get(resultIndex).getTotalSize() + oneLevelGarbageInfo.getTotalSize());
                            garbageResults.get(resultIndex).getSubGarbages().addAll(oneLevelGarbageInfo.getSubGarbages());
                            matched = true;
                            break;
                        } else {
                            resultIndex = resultIndex + 1;
                        }
                    }
                    if (!matched) {
                        garbageResults.add(androidDataGarbage.get(i));
                    }
                }
            }

            if (!(appCacheGarbage == null || appCacheGarbage.size() <= 0)) {
                // All app cache items become one group; its total counts only non-null items, so
                // sizes 1, 2 and a null give 3.
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setSubGarbages(appCacheGarbage);
                cacheItems = appCacheGarbage;

                long totalSize = 0;
                for (SecondLevelGarbageInfo item : cacheItems) {
                    if (item != null) {
                        totalSize += item.getGarbageSize();
                        info.addSubItem(item);
                    }
                }
                info.setTotalSize(totalSize);
                info.setAppGarbageName("\u7cfb\u7edf\u7f13\u5b58");
                info.setGarbageType(GarbageType.TYPE_CACHE);
                info.setAllChecked(true);
                // Inserting at index 0 puts the system cache group first in garbageResults and
                // therefore first in allResults.
                garbageResults.add(0, info);
            }
            // allResults is built in a fixed order: grouped results, then APK, memory and system
            // groups, with empty lists skipped.
            if (!CollectionUtils.isEmpty(garbageResults)) {
                allResults.addAll(garbageResults);
            }
            if (!CollectionUtils.isEmpty(apkGarbage)) {
                allResults.addAll(apkGarbage);
            }
            if (!CollectionUtils.isEmpty(memoryGarbage)) {
                allResults.addAll(memoryGarbage);
            }
            if (!CollectionUtils.isEmpty(systemGarbage)) {
                allResults.addAll(systemGarbage);
            }
            // The merge is done, so this scan's handler thread can end.
            handler.getLooper().quitSafely();
            if (callback != null) {
                callback.onScanFinished();
            }
        }
    }

    /**
     * Returns silently without storage permission, which leaves the previous state untouched and
     * never calls the listener; chunkSize is only passed on to the ScanRunnable.
     */
    public void startScan(int chunkSize) {
        if (FileScanUtils.hasStoragePermission() == false) {
            return;
        }
        // Every completion flag is reset, so a merge cannot fire until each phase reports again
        // for this scan.
        this.scanDone = false;
        this.apkDone = false;
        this.memoryDone = false;
        this.systemDone = false;
        this.appCacheDone = false;
        this.rangeDoneA = false;
        this.rangeDoneB = false;
        this.rangeDoneC = false;
        this.rangeDoneD = false;
        this.androidDataDone = false;
        // allResults and the range buffer get fresh lists, while the other result lists are
        // cleared in place.
        this.allResults = new ArrayList<>();
        this.pendingSubGarbage = new ArrayList<>();

        if (this.androidDataGarbage != null) {
            this.androidDataGarbage.clear();
        } else {
            this.androidDataGarbage = new ArrayList<>();
        }

        if (this.memoryGarbage != null) {
            this.memoryGarbage.clear();
        } else {
            this.memoryGarbage = new ArrayList<>();
        }

        if (this.apkGarbage != null) {
            this.apkGarbage.clear();
        } else {
            this.apkGarbage = new ArrayList<>();
        }

        if (this.systemGarbage != null) {
            this.systemGarbage.clear();
        } else {
            this.systemGarbage = new ArrayList<>();
        }

        if (this.appCacheGarbage != null) {
            this.appCacheGarbage.clear();
        } else {
            this.appCacheGarbage = new ArrayList<>();
        }

        if (this.garbageResults != null) {
            this.garbageResults.clear();
        } else {
            this.garbageResults = new ArrayList<>();
        }
        // Each call starts a new handler thread and replaces handler with one on its looper; the merge
        // quits it.
        NamedHandlerThread handlerThread = new NamedHandlerThread("handler_thread", "\u200bcom.zxly.assist.utils.CleanUtils2");
        handlerThread.setName(ThreadNameHelper.makeName(handlerThread.getName(), "\u200bcom.zxly.assist.utils.CleanUtils2"));
        // The thread is started before its looper is read, because the handler must be bound to
        // that thread's looper.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // Codes 0 to 3 mark the APK, memory, system and app cache phases done; 4 to 7 deliver
        // range batches; 8 and 10 both set scanDone; 9 marks Android data done. Any other code is
        // ignored.
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        apkDone = true;
                        mergeScanResults();
                        return;
                    case 1:
                        memoryDone = true;
                        mergeScanResults();
                        return;
                    case 2:
                        systemDone = true;
                        mergeScanResults();
                        return;
                    case 3:
                        appCacheDone = true;
                        mergeScanResults();
                        return;
                    case 4:
                        // The payload is cast from a raw List without checks; a null or empty
                        // payload still marks its range done, so one silent range cannot block the
                        // grouping.
                        List itemsA = (List) message.obj;
                        if (itemsA != null && itemsA.size() > 0) {
                            pendingSubGarbage.addAll(itemsA);
                        }
                        rangeDoneA = true;
                        GarbageScanner.checkRangeDone(GarbageScanner.this);
                        return;
                    case 5:
                        List itemsB = (List) message.obj;
                        if (itemsB != null && itemsB.size() > 0) {
                            pendingSubGarbage.addAll(itemsB);
                        }
                        rangeDoneB = true;
                        GarbageScanner.checkRangeDone(GarbageScanner.this);
                        return;
                    case 6:
                        List itemsC = (List) message.obj;
                        if (itemsC != null && itemsC.size() > 0) {
                            pendingSubGarbage.addAll(itemsC);
                        }
                        rangeDoneC = true;
                        GarbageScanner.checkRangeDone(GarbageScanner.this);
                        return;
                    case 7:
                        List itemsD = (List) message.obj;
                        if (itemsD != null && itemsD.size() > 0) {
                            pendingSubGarbage.addAll(itemsD);
                        }
                        rangeDoneD = true;
                        GarbageScanner.checkRangeDone(GarbageScanner.this);
                        return;
                    case 8:
                        scanDone = true;
                        mergeScanResults();
                        return;
                    case 9:
                        androidDataDone = true;
                        mergeScanResults();
                        return;
                    case 10:
                        scanDone = true;
                        mergeScanResults();
                        return ;
                    default:
                        return;
                }
            }
        };

        // The new handler is assigned before the runnable is submitted, so the runnable, which
        // gets this scanner, reaches the new handler rather than one from an earlier scan.
        ThreadPool.execute(new ScanRunnable(this, chunkSize));
    }
}
