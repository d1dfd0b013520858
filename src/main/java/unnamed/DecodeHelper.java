package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * What the decode of one model needs: the model's loaders and size, the data class {@code T} that
 * can be decoded, the encoder that writes source data, the disk cache and its strategy, the
 * priority, options and signature.
 */
public class DecodeHelper<T> {
    public final Object model;
    public final List<ModelLoader<Object, ?>> modelLoaders;
    public final int width;
    public final int height;
    public final Class<T> dataClass;
    public final Encoder<?> sourceEncoder;
    public final DiskCache diskCache;
    public final DiskCacheStrategy diskCacheStrategy;
    public final Priority priority;
    public final Options options;
    public final Key signature;
    private List<ModelLoader.LoadData<?>> loadData;

    public DecodeHelper(Object model, List<ModelLoader<Object, ?>> modelLoaders, int width,
            int height, Class<T> dataClass, Encoder<?> sourceEncoder, DiskCache diskCache,
            DiskCacheStrategy diskCacheStrategy, Priority priority, Options options,
            Key signature) {
        this.model = model;
        this.modelLoaders = modelLoaders;
        this.width = width;
        this.height = height;
        this.dataClass = dataClass;
        this.sourceEncoder = sourceEncoder;
        this.diskCache = diskCache;
        this.diskCacheStrategy = diskCacheStrategy;
        this.priority = priority;
        this.options = options;
        this.signature = signature;
    }

    /** The load data of each of the model's loaders that handles it, built once. */
    public List<ModelLoader.LoadData<?>> getLoadData() {
        if (loadData == null) {
            loadData = new ArrayList<>();
            for (ModelLoader<Object, ?> loader : modelLoaders) {
                if (loader.handles(model)) {
                    ModelLoader.LoadData<?> current =
                            loader.buildLoadData(model, width, height, options);
                    if (current != null) {
                        loadData.add(current);
                    }
                }
            }
        }
        return loadData;
    }

    public boolean hasLoadPath(Class<?> dataClass) {
        return this.dataClass.isAssignableFrom(dataClass);
    }

    @SuppressWarnings("unchecked")
    public <X> Encoder<X> getSourceEncoder(X data) {
        return (Encoder<X>) sourceEncoder;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }
}
