/*
 * Snapshots the file's name, size and modification time once, when built.
 */
package unnamed;

import java.io.File;

/** One captured file as the vault lists it. */
public final class FileItem {
    public final File file;
    public final String name;
    public final long size;
    public final long lastModified;
    public final boolean isVideo;

    public FileItem(File file) {
        this.file = file;
        this.name = file.getName();
        this.size = file.length();
        this.lastModified = file.lastModified();
        // Lower-cased text after the last dot: "CLIP.MP4" gives "mp4", and a name with no dot
        // gives an empty string.
        this.isVideo = MediaStorage.VIDEO_EXTENSIONS.contains(kotlin.text.StringsKt.substringAfterLast(name, '.', "").toLowerCase(java.util.Locale.US));
    }
}
