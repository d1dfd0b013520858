package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;

public class GarbageScanner$ScanRunnable$RangeScanTaskA implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;
    public final int chunkSize;

    public GarbageScanner$ScanRunnable$RangeScanTaskA(GarbageScanner$ScanRunnable scanRunnable, int i) {
        this.scanRunnable = scanRunnable;
        this.chunkSize = i;
    }
    @Override
    public void run() {
        // Scans indexes chunk to 2*chunk; chunk 2 gives 2 to 4. Message 5 carries the result and
        // sets rangeDoneB.
        List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, this.chunkSize, this.chunkSize * 2, this.chunkSize);
        Message obtainMessage = scanRunnable.scanner.handler.obtainMessage();
        obtainMessage.obj = list;
        obtainMessage.what = 5;
        scanRunnable.scanner.handler.sendMessage(obtainMessage);
        System.currentTimeMillis();
    }
}
