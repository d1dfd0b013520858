package unnamed;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * A folder the scans measure, opened by its path. documentFile is set only for a folder reached
 * through the storage access framework; a path gives none.
 */
public class StorageFile {
    public final File file;
    public DocumentFile documentFile;

    public StorageFile(String path) {
        this.file = new File(path);
    }

    public boolean exists() {
        return file.exists();
    }
}
