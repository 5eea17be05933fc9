/*
 * Acts as a one-argument function whose behaviour mode selects. Mode 0 turns a File into a content
 * Uri through the app's FileProvider. Any other mode launches a SuspendTask for the given string
 * on the owner's scope and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FileUriMapper implements Function1 {
  public final int mode;
  public final CameraSettingsState owner;

  public FileUriMapper(CameraSettingsState cameraSettingsState, int i) {
    this.owner = cameraSettingsState;
    this.mode = i;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (mode) {
      case 0:
        File file = (File) obj;
        file.getClass();
        ContextHolder holder = this.owner.contextHolder;
        holder.getClass();
        Context context = holder.context;
        // The authority is the package name plus ".provider", so a package p needs a FileProvider
        // registered under authority p.provider.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        uri.getClass();
        return uri;
      default:
        String str = (String) obj;
        str.getClass();
        CameraSettingsState cameraSettingsState = this.owner;
        // The owner and string go to the SuspendTask; the 18 and the launch arguments are
        // passed as fixed values.
        BuildersKt.launch(ViewModelKt.getViewModelScope(cameraSettingsState), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(cameraSettingsState, str, null, 18));
        return Unit.INSTANCE;
    }
  }
}
