/*
 * Fetches a model's source data by trying the decode helper's load data entries in order, and can
 * route freshly fetched data through the disk cache. startNext first writes any pending
 * dataToCache to disk, then lets a DataCacheGenerator read it back. Only when no such generator
 * starts does it go on to the next source fetcher. Fetch results come back through
 * SourceGeneratorCallback, and onDataFetcherReady and onDataFetcherFailed forward them to callback
 * with the current fetcher's data source.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.LogTime;

import java.util.Collections;

public class SourceGenerator implements DataFetcherGenerator,
        DataFetcherGenerator.FetcherCallback {
    public final DecodeHelper<?> decodeHelper;
    public final FetcherCallback callback;

    /**
     * Only ever increases, so each load data entry is tried at most once across all startNext
     * calls.
     */
    public int sourceIndex;
    public DataCacheGenerator dataCacheGenerator;
    public Object dataToCache;
    public volatile ModelLoader.LoadData<?> loadData;
    public DataCacheKey originalKey;

    public SourceGenerator(DecodeHelper<?> decodeHelper, FetcherCallback cb) {
        this.decodeHelper = decodeHelper;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        // The pending data is cleared before it is written, so if cacheData throws it is not
        // retried.
        if (dataToCache != null) {
            Object data = dataToCache;
            dataToCache = null;
            cacheData(data);
        }

        // A started cache read wins; otherwise the generator is dropped and the source loaders are
        // tried.
        if (dataCacheGenerator != null && dataCacheGenerator.startNext()) {
            return true;
        }
        dataCacheGenerator = null;

        loadData = null;
        boolean started = false;
        // Stops at the first usable entry: with three entries where the first is neither
        // data-cacheable nor has a load path, the second starts and sourceIndex ends at 2.
        while (!started && hasNextModelLoader()) {
            loadData = decodeHelper.getLoadData().get(sourceIndex++);
            if (loadData != null
                    && (decodeHelper.diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())
                    || decodeHelper.hasLoadPath(loadData.fetcher.getDataClass()))) {
                started = true;
                loadData.fetcher.loadData(decodeHelper.priority, new SourceGeneratorCallback(this, loadData));
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        // Reads the volatile field once into a local, so a concurrent startNext that nulls
        // loadData cannot cause a null dereference between check and use.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
                                   DataSource dataSource, Key attemptedKey) {
        // Reports the current fetcher's data source instead of the dataSource argument and passes
        // sourceKey as the attempted key; loadData must be set.
        callback.onDataFetcherReady(sourceKey, data, fetcher, loadData.fetcher.getDataSource(), sourceKey);
    }

    @Override
    public void onDataFetcherFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource) {
        callback.onDataFetcherFailed(sourceKey, e, fetcher, loadData.fetcher.getDataSource());
    }

    @Override
    public void reschedule() {
        throw new UnsupportedOperationException();
    }

    private boolean hasNextModelLoader() {
        return sourceIndex < decodeHelper.getLoadData().size();
    }

    private void cacheData(Object dataToCache) {
        long startTime = SystemClock.elapsedRealtimeNanos();
        try {
            Encoder<Object> encoder = decodeHelper.getSourceEncoder(dataToCache);
            DataCacheWriter<Object> writer =
                    new DataCacheWriter<>(encoder, dataToCache, decodeHelper.options);
            // The key pairs the source key with the request signature; cleanup runs even if
            // encoding or the disk put throws, but the DataCacheGenerator below is created only
            // when both succeed.
            originalKey = new DataCacheKey(loadData.sourceKey, decodeHelper.signature);
            decodeHelper.getDiskCache().put(originalKey, writer);
            if (Log.isLoggable("SourceGenerator", Log.VERBOSE)) {
                String message = "Finished encoding source to cache"
                        + ", key: " + originalKey
                        + ", data: " + dataToCache
                        + ", encoder: " + encoder
                        + ", duration: " + LogTime.getElapsedMillis(startTime);
                Log.v("SourceGenerator", message);
            }
        } finally {
            loadData.fetcher.cleanup();
        }

        // A single-key list makes the next startNext read just this entry back from the disk
        // cache.
        dataCacheGenerator =
                new DataCacheGenerator(Collections.singletonList(loadData.sourceKey), decodeHelper, this);
    }
}
