/*
 * Adds nothing of its own and only passes the parent File to FileStoreBase.
 */
package unnamed;

import java.io.File;

public final class FileStore extends FileStoreBase {
    public FileStore(File parent) {
        super(parent);
    }
}
