/*
 * Tests FileLoggingTree, which appends a line of the form timestamp || [P] || tag || message to
 * logging.txt in the app's external files folder and starts the file afresh once it is over 100
 * KB. Timber's planted trees are global, so @After uproots them all after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class FileLoggingTreeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the file the tree writes to.
     */
    private final File logFile = new File(context.getExternalFilesDir(null), "logging.txt");

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void plantedTreeAppendsEachEntryWithItsPriority() throws Exception {
        Timber.plant(new FileLoggingTree(context));
        Timber.tag("Camera").w("shutter failed");
        // Priority 99 is no Android log level and is written as [U].
        Timber.tag("Camera").log(99, "odd priority");
        String text = new String(Files.readAllBytes(logFile.toPath()));
        // (?s) lets .* run over the second line; the first line must be the warning with a full
        // timestamp.
        assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\|\\| \\[W] \\|\\| Camera \\|\\| shutter failed\n.*"));
        assertTrue(text, text.contains("[U] || Camera || odd priority\n"));
    }

    @Test
    public void logOver100KbIsStartedAfresh() throws Exception {
        try (FileOutputStream out = new FileOutputStream(logFile)) {
            // 100 * 1024 + 1 = 102,401 bytes, one byte over the limit.
            out.write(new byte[100 * 1024 + 1]);
        }
        // The tree is called directly, without planting it in Timber.
        new FileLoggingTree(context).log(android.util.Log.INFO, "Tag", "fresh", null);
        // Only the leading timestamp is stripped, so the whole file must be this one new line: the
        // old bytes are gone.
        assertEquals("[I] || Tag || fresh\n", new String(Files.readAllBytes(logFile.toPath())).replaceAll("^.*? \\|\\| ", ""));
    }
}
