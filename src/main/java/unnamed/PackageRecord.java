package unnamed;

/**
 * A row of the PackageRecord table: a package the junk rules know.
 */
public class PackageRecord {
    public String packageName;
}
