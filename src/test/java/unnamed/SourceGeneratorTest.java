package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SourceGeneratorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Fetches remote bytes, or fails with its error. */
    static class Fetcher implements DataFetcher<ByteBuffer> {
        final Exception error;

        Fetcher(Exception error) {
            this.error = error;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super ByteBuffer> callback) {
            if (error != null) {
                callback.onLoadFailed(error);
            } else {
                callback.onDataReady(ByteBuffer.wrap(new byte[] {1, 2, 3}));
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    /** Records what the generator reports. */
    static class Callback implements DataFetcherGenerator.FetcherCallback {
        int reschedules;
        Object data;
        Exception error;
        DataSource dataSource;

        @Override
        public void reschedule() {
            reschedules++;
        }

        @Override
        public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
                DataSource dataSource, Key attemptedKey) {
            this.data = data;
            this.dataSource = dataSource;
        }

        @Override
        public void onDataFetcherFailed(Key key, Exception e, DataFetcher<?> fetcher,
                DataSource dataSource) {
            this.error = e;
            this.dataSource = dataSource;
        }
    }

    Callback callback = new Callback();

    private SourceGenerator generator(Fetcher fetcher, DiskCacheStrategy strategy) {
        ModelLoader<Object, ByteBuffer> loader = new ModelLoader<Object, ByteBuffer>() {
            @Override
            public LoadData<ByteBuffer> buildLoadData(Object model, int w, int h, Options o) {
                return new LoadData<>(new ObjectKey(model), fetcher);
            }

            @Override
            public boolean handles(Object model) {
                return true;
            }
        };
        DecodeHelper<ByteBuffer> helper = new DecodeHelper<>("model",
                Collections.<ModelLoader<Object, ?>>singletonList(loader), 10, 10,
                ByteBuffer.class, new ByteBufferEncoder(),
                DiskLruCacheWrapper.create(tmp.getRoot(), 1 << 20), strategy, Priority.NORMAL,
                new Options(), new ObjectKey("signature"));
        return new SourceGenerator(helper, callback);
    }

    @Test
    public void cachesFetchedDataThenServesItFromDiskCache() throws Exception {
        SourceGenerator generator = generator(new Fetcher(null), DiskCacheStrategy.ALL);
        assertTrue(generator.startNext());
        assertEquals(1, callback.reschedules);
        assertEquals(null, callback.data);

        assertTrue(generator.startNext());
        File cached = (File) callback.data;
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(cached.toPath()));
        assertEquals(DataSource.REMOTE, callback.dataSource);
    }

    @Test
    public void strategyKeepingNoDataHandsFetchedDataOn() {
        assertTrue(generator(new Fetcher(null), DiskCacheStrategy.NONE).startNext());
        assertEquals(0, callback.reschedules);
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2, 3}), callback.data);
        assertEquals(DataSource.REMOTE, callback.dataSource);
    }

    @Test
    public void failingFetcherReachesOnDataFetcherFailed() {
        IOException error = new IOException("unreachable");
        assertTrue(generator(new Fetcher(error), DiskCacheStrategy.ALL).startNext());
        assertSame(error, callback.error);
        assertEquals(0, callback.reschedules);
    }

    @Test
    public void bitmapPoolCreatesAndRecyclesBitmaps() {
        BitmapPool pool = new BitmapPoolImpl();
        Bitmap bitmap = pool.createBitmap(3, 4, Bitmap.Config.RGB_565);
        assertEquals(3, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        pool.recycle(bitmap);
        assertTrue(bitmap.isRecycled());
    }
}
