package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;

public class GarbageScanner$ScanRunnable$RangeScanTaskC implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;
    public final int chunkSize;

    public GarbageScanner$ScanRunnable$RangeScanTaskC(GarbageScanner$ScanRunnable scanRunnable, int i) {
        this.scanRunnable = scanRunnable;
        this.chunkSize = i;
    }

    @Override
    public void run() {
        // Scans indexes 2*chunk to 3*chunk; chunk 2 gives 4 to 6. Message 6 carries the result and
        // sets rangeDoneC.
        List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, this.chunkSize * 2, this.chunkSize * 3, this.chunkSize);
        Message obtainMessage = scanRunnable.scanner.handler.obtainMessage();
        obtainMessage.obj = list;
        obtainMessage.what = 6;
        scanRunnable.scanner.handler.sendMessage(obtainMessage);
        System.currentTimeMillis();
    }
}
