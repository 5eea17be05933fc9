/*
 * Robolectric tests of the vault screen in SpyCamActivity, over three files written to
 * MediaStorage's folder with modification times one second apart. Before each test the main screen
 * is built and the vault opened by its title. Tiles are found as the semantics nodes that carry a
 * long-click action and are driven by invoking those actions, each followed by
 * ComposeWindows.recompose. Deletes, renames and toasts finish later, so awaitGone, awaitShown and
 * a toast loop poll before the file state is read through the folder or storage.files(). The last
 * test calls MediaFileTask directly to check that a delete leaves files outside the vault folder
 * alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.zalvano.camera7.R;
import com.zalvano.spycamera.ComposeWindows;
import com.zalvano.spycamera.SpyCamActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This MediaStorage uses the same folder the screen lists, so files written here appear in the
     * grid.
     */
    private final MediaStorage storage = new MediaStorage(app);
    private SpyCamActivity activity;

    /** Three captured files, a.jpg the newest, and the vault opened from the main screen. */
    @Before
    public void openVaultOverThreeFiles() throws Exception {
        long now = System.currentTimeMillis();
        // With now += 1000 in this order, c.mp4 gets now+1000, b.jpg now+2000 and a.jpg now+3000,
        // so the grid order is a.jpg, b.jpg, c.mp4.
        for (String name : Arrays.asList("c.mp4", "b.jpg", "a.jpg")) {
            File file = new File(storage.getDirectory(), name);
            Files.write(file.toPath(), name.getBytes());
            file.setLastModified(now += 1000);
        }
        ComposeWindows.freshUiDispatcher();
        activity = Robolectric.buildActivity(SpyCamActivity.class).setup().get();
        // Recomposing first puts the vault title on screen for the click.
        ComposeWindows.recompose();
        ComposeWindows.click(activity, activity.getString(R.string.vault_title));
    }

    private String text(int id, Object... args) {
        // Formats a string resource with its arguments, such as vault_selected with 2.
        return activity.getString(id, args);
    }

    /** Runs the tile's action: the tiles show in the grid's order, newest first. */
    private void tile(int index, boolean longPress) {
        List<SemanticsNode> tiles = new ArrayList<>();
        for (SemanticsNode node : ComposeWindows.nodes(activity)) {
            // Only tiles carry a long-click action, so buttons and other clickable nodes are left
            // out.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnLongClick())) {
                tiles.add(node);
            }
        }
        SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> action = longPress ? SemanticsActions.INSTANCE.getOnLongClick() : SemanticsActions.INSTANCE.getOnClick();
        // Invoking the action does what a tap or long press on the tile would.
        tiles.get(index).getConfig().get(action).getAction().invoke();
        ComposeWindows.recompose();
    }

    private boolean awaitGone(String label) throws InterruptedException {
        // Up to 100 rounds of 50 ms, recomposing each time; the final check returns false if the
        // label is still shown.
        for (int i = 0; i < 100 && ComposeWindows.shows(activity, label); i++) {
            Thread.sleep(50);
            ComposeWindows.recompose();
        }
        return !ComposeWindows.shows(activity, label);
    }

    @Test
    public void listsTheFilesAndDeletesOneOnlyAfterTheConfirmation() throws Exception {
        for (String name : Arrays.asList("a.jpg", "b.jpg", "c.mp4")) {
            assertTrue(name, ComposeWindows.shows(activity, name));
        }
        // Index 1 is b.jpg, the second newest.
        tile(1, false);
        ComposeWindows.click(activity, text(R.string.vault_delete));
        assertTrue(ComposeWindows.shows(activity, text(R.string.vault_delete_confirm_single)));
        // Cancelling closes the dialog and deletes nothing.
        ComposeWindows.click(activity, text(R.string.dialog_cancel));
        assertFalse(ComposeWindows.shows(activity, text(R.string.vault_delete_confirm_single)));
        assertTrue(new File(storage.getDirectory(), "b.jpg").exists());

        // The first click opens the dialog; the second hits its confirm button, which has the same
        // label.
        ComposeWindows.click(activity, text(R.string.vault_delete));
        ComposeWindows.click(activity, text(R.string.vault_delete));
        assertTrue(awaitGone("b.jpg"));
        assertFalse(new File(storage.getDirectory(), "b.jpg").exists());
        assertTrue(ComposeWindows.shows(activity, "a.jpg") && ComposeWindows.shows(activity, "c.mp4"));
    }

    @Test
    public void deletingTwoSelectedFilesAsksInThePlural() throws Exception {
        // The long press on a.jpg starts a selection, and the tap on c.mp4 adds it.
        tile(0, true);
        tile(2, false);
        assertTrue(ComposeWindows.shows(activity, text(R.string.vault_selected, 2)));
        ComposeWindows.click(activity, text(R.string.vault_delete));
        assertTrue(ComposeWindows.shows(activity, text(R.string.vault_delete_confirm_multiple, 2)));
        ComposeWindows.click(activity, text(R.string.vault_delete));
        assertTrue(awaitGone("a.jpg"));
        // storage.files() now holds only b.jpg.
        assertEquals(Arrays.asList("b.jpg"), names());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (FileItem item : storage.files()) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void renameShowsAndStoresTheNewNameAndRefusesAnUnknownFile() throws Exception {
        ComposeWindows.click(activity, text(R.string.vault_rename));
        // No file named x.jpg exists, so this rename must fail.
        ComposeWindows.type(activity, text(R.string.vault_current_name), "x.jpg");
        // The new name has no extension; the rename keeps the file's own, so holiday becomes
        // holiday.jpg.
        ComposeWindows.type(activity, text(R.string.vault_new_name), "holiday");
        ComposeWindows.click(activity, text(R.string.vault_rename));
        // The toast arrives asynchronously, so this waits up to 5 seconds for it.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ComposeWindows.recompose();
        }
        assertEquals(text(R.string.vault_rename_failed), ShadowToast.getTextOfLatestToast());

        // Only the current name is retyped; the new name field still holds holiday.
        ComposeWindows.type(activity, text(R.string.vault_current_name), "a.jpg");
        ComposeWindows.click(activity, text(R.string.vault_rename));
        assertTrue(ComposeWindows.awaitShown(activity, "holiday.jpg"));
        // holiday.jpg takes a.jpg's place first in storage.files().
        assertEquals(Arrays.asList("holiday.jpg", "b.jpg", "c.mp4"), names());
        // A successful rename closes the dialog.
        assertFalse(ComposeWindows.shows(activity, text(R.string.vault_current_name)));
    }

    @Test
    public void shareHandsOutTheFilesContentUri() {
        // Index 0 is a.jpg, the newest.
        tile(0, false);
        ComposeWindows.click(activity, text(R.string.vault_share));
        // The share button starts a chooser whose EXTRA_INTENT holds the send intent.
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The file is shared as a content URI under the vault path, not as a file path.
        assertEquals("content://com.zalvano.spycamera.provider/vault/a.jpg", uri.toString());
        // The read grant lets the receiving app open the URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteTouchesOnlyFilesInsideTheVaultFolder() throws Exception {
        File outside = new File(app.getFilesDir(), "vault-notes.txt");
        Files.write(outside.toPath(), new byte[1]);
        // One file lies outside the vault folder, one exists inside it and one inside is missing.
        List<File> files = Arrays.asList(outside, new File(storage.getDirectory(), "a.jpg"), new File(storage.getDirectory(), "gone.jpg"));
        Object deleted = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new MediaFileTask(storage, files, null, 1));
        // Only a.jpg counts: the outside file is skipped and the missing one deletes nothing.
        assertEquals(1, deleted);
        assertTrue(outside.exists());
    }
}
