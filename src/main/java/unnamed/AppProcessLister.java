/*
 * Collects the apps that count as running and returns them as AppProcessInfo records, passing each
 * one through filterProcess. Below Android N, getRunningApps scans live processes with
 * ProcessScanner and reads each process's resident memory from statm. On N and later it lists
 * installed packages instead, keeps those not flagged as stopped, and fills memory with a random
 * figure. filterProcess drops system apps and whitelisted packages, and may hand each kept record
 * to a ProcessTask on TaskRunner.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.gmiles.cleaner.data.AppProcessInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.Statm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AppProcessLister {
    public AppProcessLister() {
    }

    /**
     * Returns only the records that filterProcess lets through; an empty list means nothing
     * passed, not that the lookup failed.
     */
    public List<AppProcessInfo> getRunningApps(List<String> whiteList, ProcessFilter allAppsFilter, boolean onlyWhite) {
        List<AppProcessInfo> runningAppList = new ArrayList();
        AppProcessInfo info;
        // Below API 24 there is a real pid per process, so pid and statm memory are only filled in
        // this branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            List<AndroidAppProcess> appProcessList = ProcessScanner.scanProcesses();
            Iterator processIterator = appProcessList.iterator();

            while(processIterator.hasNext()) {
                AndroidAppProcess appProcess = (AndroidAppProcess)processIterator.next();
                info = new AppProcessInfo();
                info.processName = appProcess.name;
                info.packageName = appProcess.getPackageName();
                info.pid = appProcess.pid;
                info.uid = appProcess.uid;
                info.icon = AppUtils.getAppIcon(appProcess.getPackageName());
                info.appName = AppUtils.getAppName(appProcess.getPackageName());

                // If the package lookup throws, the error is only printed: isSystem keeps its
                // default, memory is not read, and the record is still filtered and possibly
                // added. An IOException from Statm leaves isSystem already set but memory unset.
                try {
                    PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(appProcess.getPackageName(), 0);
                    if (packageInfo != null) {
                        info.isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    }

                    Statm statm = Statm.get(appProcess.pid);
                    info.memory = statm.getResidentSetSize();
                } catch (PackageManager.NameNotFoundException | IOException e) {
                    e.printStackTrace();
                }

                info = this.filterProcess(info, whiteList, allAppsFilter, onlyWhite);
                if (info != null) {
                    runningAppList.add(info);
                }
            }
        } else {
            // Each installed package whose FLAG_STOPPED bit is clear is treated as running; pid is
            // never set here.
            List<PackageInfo> packageInfoList = Utils.getApp().getPackageManager().getInstalledPackages(0);
            Random random = new Random();
            Iterator packageIterator = packageInfoList.iterator();

            while(packageIterator.hasNext()) {
                PackageInfo packageInfo = (PackageInfo)packageIterator.next();
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                    AppProcessInfo processInfo = new AppProcessInfo();
                    processInfo.processName = packageInfo.applicationInfo.processName;
                    processInfo.packageName = packageInfo.applicationInfo.packageName;
                    processInfo.uid = packageInfo.applicationInfo.uid;
                    processInfo.icon = packageInfo.applicationInfo.loadIcon(Utils.getApp().getPackageManager());
                    processInfo.appName = packageInfo.applicationInfo.loadLabel(Utils.getApp().getPackageManager()).toString();
                    processInfo.isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    // Memory is not measured here: nextInt(30) gives 0 to 29, so the value is 10
                    // to 39 MiB, e.g. a draw of 5 gives 15 * 1048576 = 15728640.
                    processInfo.memory = (10 + random.nextInt(30)) * 1024 * 1024;
                    processInfo = this.filterProcess(processInfo, whiteList, allAppsFilter, onlyWhite);
                    if (processInfo != null) {
                        runningAppList.add(processInfo);
                    }
                }
            }
        }

        return runningAppList;
    }

    /**
     * Returns null for system apps and for packages in whiteList, otherwise the same processInfo
     * object; whiteList must not be null.
     */
    public final AppProcessInfo filterProcess(AppProcessInfo processInfo, List<String> whiteList, ProcessFilter allAppsFilter, boolean onlyWhite) {
        AppProcessInfo retInfo = null;
        if (!processInfo.isSystem) {
            boolean needScan = true;
            Iterator whiteIterator = whiteList.iterator();

            while(whiteIterator.hasNext()) {
                String whiteName = (String)whiteIterator.next();
                // Matching ignores case, so "Com.Example" in the whitelist matches the package
                // "com.example".
                if (whiteName.equalsIgnoreCase(processInfo.packageName)) {
                    needScan = false;
                    break;
                }
            }

            if (!needScan) {
                return null;
            }

            // Code only reaches this point when needScan is true, so the record is kept whatever
            // onlyWhite says.
            if (!onlyWhite || needScan) {
                retInfo = processInfo;
            }

            // When a filter is given, the record is queued as a ProcessTask and the caller then
            // sleeps 100 ms, so fifty kept apps add at least five seconds to getRunningApps.
            if (allAppsFilter != null) {
                TaskRunner.execute(new ProcessTask(allAppsFilter, processInfo));

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return retInfo;
    }
}
