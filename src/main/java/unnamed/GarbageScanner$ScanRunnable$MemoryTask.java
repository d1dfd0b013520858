package unnamed;

import java.io.IOException;

public class GarbageScanner$ScanRunnable$MemoryTask implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;

    public GarbageScanner$ScanRunnable$MemoryTask(GarbageScanner$ScanRunnable scanRunnable) {
        this.scanRunnable = scanRunnable;
    }

    @Override
    public void run() {

        ScanTracker tracker = ScanTracker.Holder.INSTANCE;
        tracker.markStart("type_memory");
        tracker.markType("type_memory");

        // Skipped when earlier results remain. On IOException the list is left unchanged. Message
        // 1 is posted either way.
        if (scanRunnable.scanner.memoryGarbage == null || scanRunnable.scanner.memoryGarbage.size() == 0) {
            try {
                scanRunnable.scanner.memoryGarbage = scanRunnable.scanner.cleaner.scanMemory(scanRunnable.chunkSize, true, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        scanRunnable.scanner.handler.sendEmptyMessage(1);

    }
}
