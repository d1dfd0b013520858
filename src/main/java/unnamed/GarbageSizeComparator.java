/*
 * Sorts second-level cache items by garbage size, largest first. AppCacheTask uses it for the
 * per-app cache list on Android before O.
 */
package unnamed;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.Comparator;

/**
 * Orders cache items by size, largest first.
 */
public class GarbageSizeComparator implements Comparator<SecondLevelGarbageInfo> {
    public GarbageSizeComparator(GarbageCleaner cleaner) {
    }

    @Override
    public int compare(SecondLevelGarbageInfo a, SecondLevelGarbageInfo b) {
        // The arguments are swapped for descending order: sizes 5 and 9 give a positive result, so
        // 9 comes first.
        return Long.compare(b.getGarbageSize(), a.getGarbageSize());
    }
}
