/*
 * Puts a Compose view in a system overlay window and acts as that view's lifecycle and saved-state
 * owner, so Compose and CameraX can run with no activity. show() moves the lifecycle to RESUMED,
 * adds the window and then binds the camera. remove() takes the window off and moves the lifecycle
 * to DESTROYED, which ends the camera binding made against it. Each bindCamera() call builds fresh
 * photo and video use cases, hands them to the controller as its device, and passes the zoom
 * bounds to its session.
 */
package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.zalvano.camera7.R
import timber.log.Timber

/**
 * The floating overlay that the capture service shows over other apps, with the zoom control of
 * [CaptureOverlayController], the button that turns black mode on and, while a video records, its
 * panel; black mode's TOGGLE_UI hides and shows it. It is the lifecycle that the
 * camera is bound to while it is shown, with the photo and video use cases that capture through it.
 */
class CaptureOverlay(private val context: Context, private val controller: CaptureOverlayController) :
    LifecycleOwner, SavedStateRegistryOwner {
    private val registry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)
    /**
     * Kept from show() to remove() so the same view is taken off; null while not shown.
     */
    private var view: ComposeView? = null
    /**
     * The cast fails unless the application context is a GeneratedComponentOwner whose component
     * is an AppComponent.
     */
    private val blackMode = ((context.applicationContext as GeneratedComponentOwner).component as AppComponent).blackModeController

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry

    fun show() {
        // Restoring has to happen before the lifecycle reaches STARTED, so it precedes the next
        // line; null means there is nothing to restore.
        savedState.performRestore(null)
        registry.currentState = Lifecycle.State.RESUMED
        blackMode.state.isUiHidden.value = false
        val overlay = ComposeView(context)
        // Outside an activity a ComposeView finds no owners on its own and fails when attached, so
        // this object is set as both.
        overlay.setViewTreeLifecycleOwner(this)
        overlay.setViewTreeSavedStateRegistryOwner(this)
        overlay.setContent {
            val hidden by blackMode.state.isUiHidden.collectAsState()
            if (!hidden) Column {
                ZoomControl(controller)
                Button(onClick = { blackMode.setModeEnabled(true) }) { Text(stringResource(R.string.black_mode_start)) }
                RecordingControl(controller)
            }
        }
        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission or addView throws;
        // FLAG_NOT_FOCUSABLE leaves key input with the app below.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        context.getSystemService(WindowManager::class.java)!!.addView(overlay, params)
        view = overlay
        // Comes after RESUMED so CameraX can open the camera as soon as it binds.
        bindCamera()
    }

    fun remove() {
        view?.let { context.getSystemService(WindowManager::class.java)!!.removeView(it) }
        view = null
        registry.currentState = Lifecycle.State.DESTROYED
    }

    /** Binds the camera that the controller chooses, replacing what was bound. */
    fun bindCamera() {
        // The listener runs on the main thread once the provider is ready, so this returns before
        // anything is bound.
        val provider = ProcessCameraProvider.getInstance(context)
        provider.addListener({
            try {
                val selector = if (controller.camera == WidgetCamera.FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                val imageCapture = ImageCapture.Builder().build()
                val videoCapture = VideoCapture.withOutput(Recorder.Builder().setQualitySelector(QualitySelector.from(VIDEO_QUALITY.cameraQuality)).build())
                val cameraProvider = provider.get()
                // Clears every binding in the process, so only the new pair stays bound, on
                // whichever camera the selector picks.
                cameraProvider.unbindAll()
                val camera = cameraProvider.bindToLifecycle(this, selector, imageCapture, videoCapture)
                controller.device.value = CameraXCapture(context, imageCapture, videoCapture)
                // The zoom state may be null before the camera opens; the session then gets 1 to
                // 1, no zoom at all.
                val zoom = camera.cameraInfo.zoomState.value
                controller.cameraSession.attach(camera.cameraControl, zoom?.minZoomRatio ?: 1f, zoom?.maxZoomRatio ?: 1f)
            } catch (e: Exception) {
                // Any failure, such as no camera matching the selector, skips the later steps and
                // is only logged.
                Timber.w(e, "No camera bound")
            }
        }, ContextCompat.getMainExecutor(context))
    }
}

/** The zoom slider: a move runs CameraTask case 2, and the label shows the ratio in force. */
@Composable
fun ZoomControl(controller: CaptureOverlayController) {
    val session = controller.cameraSession
    val range = session.zoomState.value as ZoomState
    val snapped = remember { mutableStateOf(false) }
    // A new range recomputes the slider value, on the Slider's default 0 to 1 scale, from the
    // session's current ratio.
    val position = remember(range) {
        mutableFloatStateOf(ZoomUtils.interpolateZoom(session.currentZoomRatio, range.minRatio, range.maxRatio))
    }
    val ratio = remember(range) { mutableFloatStateOf(session.currentZoomRatio) }
    val onMove = remember(range) { CameraTask(controller, session.zoomState, snapped, position, ratio) }
    Column(Modifier.background(Color(0x99000000)).padding(8.dp).width(240.dp)) {
        Text(ZoomUtils.formatZoom(ratio.floatValue), color = Color.White)
        // The slider shows only position, so it moves only when that state is written; each new
        // value goes to the task.
        Slider(value = position.floatValue, onValueChange = { onMove.invoke(it) })
    }
}

/**
 * Used by the recorder's quality selector and by the recording panel, so the panel gets the
 * quality that was bound.
 */
private val VIDEO_QUALITY = Quality.HD

/** While a video records: the recording panel, through ComposableLambdaContent. */
@Composable
fun RecordingControl(controller: CaptureOverlayController) {
    val active by controller.recordingActive.collectAsState()
    if (active) {
        val content = ComposableLambdaContent(
            controller.camera, controller.recordingId, controller.withAudio(), VIDEO_QUALITY,
            Listener { Timber.w(it, "The stop request failed") },
        )
        // Remembers one composable lambda under the key and swaps in the new content. It then
        // draws that content with the current composer and no change flags.
        rememberComposableLambda(RECORDING_PANEL_KEY, true, content).invoke(currentComposer, 0)
    }
}

private const val RECORDING_PANEL_KEY = 0x52454331
