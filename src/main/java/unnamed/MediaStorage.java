package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The app's folder of captured photos and videos, which the vault lists: its files newest first,
 * and a rename inside it. MediaFileTask deletes from it (case 1) and exports from it (case 2).
 */
public final class MediaStorage {
    public static final Set<String> VIDEO_EXTENSIONS = Set.of("mp4", "3gp", "webm", "mkv");

    public final Context context;

    public MediaStorage(Context context) {
        this.context = context;
    }

    public File getDirectory() {
        File directory = new File(context.getFilesDir(), "vault");
        directory.mkdirs();
        return directory;
    }

    public List<FileItem> files() {
        List<FileItem> items = new ArrayList<>();
        File[] files = getDirectory().listFiles(File::isFile);
        if (files != null) {
            for (File file : files) {
                items.add(new FileItem(file));
            }
        }
        items.sort(Comparator.comparingLong((FileItem item) -> item.lastModified).reversed());
        return items;
    }

    /**
     * Renames the file called oldName to newName, which keeps the old extension when it has none.
     * False when there is no such file, the name leaves the folder or is taken, or the rename fails.
     */
    public boolean rename(String oldName, String newName) {
        File directory = getDirectory();
        File from = new File(directory, oldName.trim());
        String name = newName.trim();
        if (!name.contains(".") && oldName.contains(".")) {
            name += oldName.substring(oldName.lastIndexOf('.'));
        }
        File to = new File(directory, name);
        return !name.contains(File.separator) && from.isFile() && from.getParentFile().equals(directory) && !to.exists() && from.renameTo(to);
    }
}
