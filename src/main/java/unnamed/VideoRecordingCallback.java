/*
 * Result callback for a video recording. Kind 0 handles a successful save; any other kind handles
 * a failure whose argument is a Throwable. Both paths leave the controller idle: recording
 * inactive, not pending, and with a status recomputed after the flags are cleared. The optional
 * onFinish runs only after that state is published. The failure path also sorts the error by its
 * message text and shows a localized error message.
 */
package unnamed;

import com.zalvano.camera7.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

public final class VideoRecordingCallback implements Function1 {
    public final int kind;
    public final CaptureOverlayController $viewModel;
    public final Function0 $onFinish;

    public VideoRecordingCallback(CaptureOverlayController captureOverlayController, Function0 onFinish, int kind) {
        this.kind = kind;
        this.$viewModel = captureOverlayController;
        this.$onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function0 onFinish = this.$onFinish;
        CaptureOverlayController viewModel = this.$viewModel;
        switch (kind) {
            case 0:
                {
                    // The save is logged, recorded as the video_recorded analytics event, and a
                    // CaptureOverlayTask is launched on the controller's scope, all before the
                    // state flags are reset.
                    Timber.d("Video recording saved");
                    viewModel.analytics.logEvent("video_recorded");
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CaptureOverlayTask(viewModel, null, 3));
                    MutableStateFlow recordingActive = viewModel.recordingActive;
                    // One Boolean.FALSE clears both the active and the pending flag, and the
                    // status is recomputed only after both are cleared.
                    Boolean inactive = Boolean.FALSE;
                    recordingActive.setValue(inactive);
                    MutableStateFlow recordingPending = viewModel.recordingPending;
                    recordingPending.setValue(inactive);
                    MutableStateFlow recordingStatus = viewModel.recordingStatus;
                    RecordingStatus status = viewModel.currentRecordingStatus();
                    recordingStatus.setValue(status);
                    // onFinish is optional and runs last, after all three states are updated.
                    if (onFinish != null) {
                        onFinish.invoke();
                    }
                    return unit;
                }
            default:
                {
                    // The argument must be a Throwable or null; any other type throws
                    // ClassCastException.
                    Throwable error = (Throwable) obj;
                    // Known device or environment conditions are logged as warnings, anything else as an error.
                    if (error != null) {
                        // The phrases are tested in turn, and the first one found takes the
                        // restriction branch. A null message skips each check, so it ends in the
                        // generic failure log like a message with no phrase. For example, "No
                        // space left on device" fails the first two checks and matches the third.
                        String message = error.getMessage();
                        if (message == null || !StringsKt.contains(message, "Camera not ready or closed", true)) {
                            String message1 = error.getMessage();
                            if (message1 == null || !StringsKt.contains(message1, "Insufficient storage space", true)) {
                                String message2 = error.getMessage();
                                if (message2 == null || !StringsKt.contains(message2, "No space left", true)) {
                                    String message3 = error.getMessage();
                                    if (message3 == null || !StringsKt.contains(message3, "Camera recording device busy", true)) {
                                        String message4 = error.getMessage();
                                        if (message4 == null || !StringsKt.contains(message4, "SOURCE_INACTIVE", true)) {
                                            Timber.e(error, "Video recording failed");
                                        } else {
                                            Timber.w(error, "Video recording stopped or environment restriction");
                                        }
                                    } else {
                                        Timber.w(error, "Video recording stopped or environment restriction");
                                    }
                                } else {
                                    Timber.w(error, "Video recording stopped or environment restriction");
                                }
                            } else {
                                Timber.w(error, "Video recording stopped or environment restriction");
                            }
                        } else {
                            Timber.w(error, "Video recording stopped or environment restriction");
                        }
                    } else {
                        // A null error takes the restriction branch, not the generic one.
                        Timber.w(error, "Video recording stopped or environment restriction");
                    }
                    // Whichever branch logged, the user sees error_starting_video_recording, and
                    // the same state reset as on success follows.
                    viewModel.messages.tryEmit(viewModel.getString(R.string.error_starting_video_recording));
                    MutableStateFlow recordingActive = viewModel.recordingActive;
                    Boolean inactive = Boolean.FALSE;
                    recordingActive.setValue(inactive);
                    MutableStateFlow recordingPending = viewModel.recordingPending;
                    recordingPending.setValue(inactive);
                    MutableStateFlow recordingStatus = viewModel.recordingStatus;
                    RecordingStatus status = viewModel.currentRecordingStatus();
                    recordingStatus.setValue(status);
                    if (onFinish != null) {
                        onFinish.invoke();
                    }
                    return unit;
                }
        }
    }
}
