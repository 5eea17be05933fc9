package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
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
import timber.log.Timber

/**
 * The floating overlay that the capture service shows over other apps, with the zoom control of
 * [CaptureOverlayController]. It is the lifecycle that the camera is bound to while it is shown.
 */
class CaptureOverlay(private val context: Context, private val controller: CaptureOverlayController) :
    LifecycleOwner, SavedStateRegistryOwner {
    private val registry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)
    private var view: ComposeView? = null

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry

    fun show() {
        savedState.performRestore(null)
        registry.currentState = Lifecycle.State.RESUMED
        val overlay = ComposeView(context)
        overlay.setViewTreeLifecycleOwner(this)
        overlay.setViewTreeSavedStateRegistryOwner(this)
        overlay.setContent { ZoomControl(controller) }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        context.getSystemService(WindowManager::class.java)!!.addView(overlay, params)
        view = overlay
        bindCamera()
    }

    fun remove() {
        view?.let { context.getSystemService(WindowManager::class.java)!!.removeView(it) }
        view = null
        registry.currentState = Lifecycle.State.DESTROYED
    }

    private fun bindCamera() {
        val provider = ProcessCameraProvider.getInstance(context)
        provider.addListener({
            try {
                val camera = provider.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA)
                val zoom = camera.cameraInfo.zoomState.value
                controller.cameraController.attach(camera.cameraControl, zoom?.minZoomRatio ?: 1f, zoom?.maxZoomRatio ?: 1f)
            } catch (e: Exception) {
                Timber.w(e, "No camera bound")
            }
        }, ContextCompat.getMainExecutor(context))
    }
}

/** The zoom slider: a move runs CameraTask case 2, and the label shows the ratio in force. */
@Composable
fun ZoomControl(controller: CaptureOverlayController) {
    val session = controller.cameraController
    val range = session.zoomState.value as ZoomState
    val snapped = remember { mutableStateOf(false) }
    val position = remember(range) {
        mutableFloatStateOf(ZoomUtils.interpolateZoom(session.currentZoomRatio, range.minRatio, range.maxRatio))
    }
    val ratio = remember(range) { mutableFloatStateOf(session.currentZoomRatio) }
    val onMove = remember(range) { CameraTask(controller, session.zoomState, snapped, position, ratio) }
    Column(Modifier.background(Color(0x99000000)).padding(8.dp).width(240.dp)) {
        Text(ZoomUtils.formatZoom(ratio.floatValue), color = Color.White)
        Slider(value = position.floatValue, onValueChange = { onMove.invoke(it) })
    }
}
