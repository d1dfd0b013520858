package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

import java.io.File;
import java.util.List;

/**
 * Finds the disk cache's file of each source key's data and hands it to the callback.
 */
public class DataCacheGenerator {
    public final List<Key> keys;
    public final DecodeHelper<?> helper;
    public final DataFetcherGenerator.FetcherCallback callback;
    public int keyIndex;

    public DataCacheGenerator(List<Key> keys, DecodeHelper<?> helper,
            DataFetcherGenerator.FetcherCallback callback) {
        this.keys = keys;
        this.helper = helper;
        this.callback = callback;
    }

    /** Hands on the next key's cached file; returns whether one was found. */
    public boolean startNext() {
        while (keyIndex < keys.size()) {
            Key sourceKey = keys.get(keyIndex++);
            File cacheFile = helper.getDiskCache().get(new DataCacheKey(sourceKey, helper.signature));
            if (cacheFile != null) {
                callback.onDataFetcherReady(sourceKey, cacheFile, null, DataSource.DATA_DISK_CACHE,
                        sourceKey);
                return true;
            }
        }
        return false;
    }
}
