package unnamed;

import com.gmiles.cleaner.data.AppProcessInfo;

/**
 * Told of each app the running-apps list keeps, off the listing thread.
 */
public interface ProcessFilter {
    void onProcess(AppProcessInfo processInfo);
}
