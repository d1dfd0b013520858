package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's ads: the session they are shown in, the cache keys of ads being shown and the config keys
 * kept with them.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final String sessionId = UUID.randomUUID().toString();
    private final Map<String, List<String>> cacheKeys = new HashMap<>();
    private final Set<String> configKeys = new HashSet<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Keeps a showing ad's cache key with its config keys. */
    public synchronized void putCacheKeys(String cacheKey, List<String> keys) {
        cacheKeys.put(cacheKey, keys);
        configKeys.addAll(keys);
    }

    /** Whether the cache key was kept; it is no longer. */
    public synchronized boolean pollCache(String cacheKey) {
        return cacheKeys.remove(cacheKey) != null;
    }

    /** Whether the config key was kept with an ad shown, for the asking position. */
    public synchronized boolean isConfigMatched(String configKey, String positionId) {
        return configKeys.contains(configKey);
    }
}
