/*
 * Implements the bitmap pool without pooling anything. The memory callbacks do nothing, recycle
 * frees the bitmap at once, and both create methods allocate a new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapPoolImpl implements BitmapPool{
    @Override
    public void clearMemory() {

    }

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    @NonNull
    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap createBitmapNoClear(int width, int height, Bitmap.Config config) {
        // This is the same allocation as createBitmap, so no bitmap is reused here.
        return Bitmap.createBitmap(width, height, config);
    }
}
