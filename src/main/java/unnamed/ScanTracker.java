package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps when each scan type last started and which type started last.
 */
public class ScanTracker {
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    private volatile String lastType;

    public void markStart(String type) {
        startTimes.put(type, System.currentTimeMillis());
    }

    public void markType(String type) {
        lastType = type;
    }

    public static class Holder {
        public static final ScanTracker INSTANCE = new ScanTracker();
    }
}
