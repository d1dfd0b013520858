package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Hands out bitmaps and takes back the ones no longer used.
 */
public interface BitmapPool {
    void clearMemory();

    void trimMemory(int level);

    void recycle(Bitmap bitmap);

    @NonNull
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap createBitmapNoClear(int width, int height, Bitmap.Config config);
}
