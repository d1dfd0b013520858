package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Starts data fetches one after another, each through a {@link DataFetcher}, and tells its
 * {@link FetcherCallback} how they end.
 */
public interface DataFetcherGenerator {

    /** Told when a fetch has data, has failed, or wants {@link #startNext()} called again. */
    interface FetcherCallback {
        void reschedule();

        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
                DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                DataSource dataSource);
    }

    /** Starts the next fetch; returns whether one was started. */
    boolean startNext();

    /** Cancels the current fetch. */
    void cancel();
}
