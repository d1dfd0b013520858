package unnamed;

/**
 * A row of the GarbageEntry table: an app's package and a folder of its junk, relative to external
 * storage.
 */
public class GarbageEntry {
    public String packageName;
    public String folder;
}
