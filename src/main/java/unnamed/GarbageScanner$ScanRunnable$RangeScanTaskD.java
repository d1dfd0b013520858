package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;

public class GarbageScanner$ScanRunnable$RangeScanTaskD implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;
    public final int chunkSize;
    public final int totalCount;

    public GarbageScanner$ScanRunnable$RangeScanTaskD(GarbageScanner$ScanRunnable scanRunnable, int i, int i2) {
        this.scanRunnable = scanRunnable;
        this.chunkSize = i;
        this.totalCount = i2;
    }

    @Override
    public void run() {
        // Scans from 3*chunk to the end of the list, so it also takes the remainder. Message 7
        // carries the result and sets rangeDoneD.
        List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, this.chunkSize * 3, scanRunnable.scanner.packageList.size(), this.totalCount);
        Message obtainMessage = scanRunnable.scanner.handler.obtainMessage();
        obtainMessage.obj = list;
        obtainMessage.what = 7;
        scanRunnable.scanner.handler.sendMessage(obtainMessage);
        System.currentTimeMillis();
    }
}
