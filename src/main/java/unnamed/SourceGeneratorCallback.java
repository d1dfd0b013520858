package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Receives the data of a {@link SourceGenerator}'s fetch: data that the disk cache strategy keeps
 * is held for the generator's next {@code startNext()}, which writes it to the disk cache; other
 * data, and failures, go straight on to the generator's callback.
 */
public class SourceGeneratorCallback implements DataFetcher.DataCallback<Object> {
    public final SourceGenerator generator;
    public final ModelLoader.LoadData<?> loadData;

    public SourceGeneratorCallback(SourceGenerator generator, ModelLoader.LoadData<?> loadData) {
        this.generator = generator;
        this.loadData = loadData;
    }

    @Override
    public void onDataReady(Object data) {
        DataSource dataSource = loadData.fetcher.getDataSource();
        if (data != null && generator.decodeHelper.diskCacheStrategy.isDataCacheable(dataSource)) {
            generator.dataToCache = data;
            generator.callback.reschedule();
        } else {
            generator.callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher,
                    dataSource, generator.originalKey);
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        generator.callback.onDataFetcherFailed(generator.originalKey, e, loadData.fetcher,
                loadData.fetcher.getDataSource());
    }
}
