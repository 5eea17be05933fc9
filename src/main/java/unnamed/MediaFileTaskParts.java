/*
 * The types that MediaFileTask's and FileUriMapper's cases name besides the vault's own: the
 * application context's holder, a folder chosen through the storage access framework (case 5),
 * the keys of two stored strings (case 4) and the update download's client (case 6). Case 0's
 * sources and jobs, and FileUriMapper's other mode, are run by no job of this app: their types
 * hold only what those cases pass, so that both classes compile.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;

final class ContextHolder {
    final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }
}

/** A folder that the user chose, kept readable and writable across restarts. */
final class StorageLocationManager {
    private static final int ACCESS = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    final Context context;

    StorageLocationManager(Context context) {
        this.context = context;
    }

    void persistAccess(Uri uri) {
        context.getContentResolver().takePersistableUriPermission(uri, ACCESS);
    }

    void releaseAccess(String uri) {
        context.getContentResolver().releasePersistableUriPermission(Uri.parse(uri), ACCESS);
    }
}

/** What happened to the storage location: chosen (access kept), kept as it was, or dropped. */
enum StorageEvent {
    CHOSEN, UNCHANGED, CLEARED
}

final class CameraSettings {
    final String storageLocation;

    CameraSettings(String storageLocation) {
        this.storageLocation = storageLocation;
    }
}

final class PreferenceKeys {
    static final Preferences.Key<String> FIRST_VALUE = PreferencesKeys.stringKey("first_value");
    static final Preferences.Key<String> SECOND_VALUE = PreferencesKeys.stringKey("second_value");
}

final class AppUpdater {
    final OkHttpClient httpClient;
    final Context context;

    AppUpdater(OkHttpClient httpClient, Context context) {
        this.httpClient = httpClient;
        this.context = context;
    }
}

interface TaskSource {
}

/** Case 0's two launched jobs over its sources; no job of this app starts them. */
final class SourceJob implements Function2<Object, Object, Object> {
    final TaskSource first;
    final TaskSource second;
    final int kind;

    SourceJob(TaskSource first, TaskSource second, Object continuation, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}

/** FileUriMapper's job for a string on the settings' scope; no job of this app starts it. */
final class SuspendTask implements Function2<Object, Object, Object> {
    final CameraSettingsState owner;
    final String value;
    final int kind;

    SuspendTask(CameraSettingsState owner, String value, Object continuation, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
