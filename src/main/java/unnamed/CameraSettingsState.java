package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * The camera settings' view model as the vault uses it: FileUriMapper reads its context, and its
 * storage location manager keeps access to a chosen folder (MediaFileTask case 5).
 */
public final class CameraSettingsState extends ViewModel {
    public final ContextHolder contextHolder;
    public final StorageLocationManager storage;

    public CameraSettingsState(Context context) {
        this.contextHolder = new ContextHolder(context.getApplicationContext());
        this.storage = new StorageLocationManager(context.getApplicationContext());
    }
}
