package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;

public class GarbageScanner$ScanRunnable$RangeScanTaskB implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;
    public final int chunkSize;
    public final int totalCount;

    public GarbageScanner$ScanRunnable$RangeScanTaskB(GarbageScanner$ScanRunnable scanRunnable, int i, int i2) {
        this.scanRunnable = scanRunnable;
        this.chunkSize = i;
        this.totalCount = i2;
    }

    @Override
    public void run() {
        // Scans indexes 0 to chunk; totalCount is the filtered list size. Message 4 carries the
        // result and sets rangeDoneA.
        List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, 0, this.chunkSize, this.totalCount);
        Message obtainMessage = scanRunnable.scanner.handler.obtainMessage();
        obtainMessage.obj = list;
        obtainMessage.what = 4;
        scanRunnable.scanner.handler.sendMessage(obtainMessage);
        System.currentTimeMillis();
    }
}
