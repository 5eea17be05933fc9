package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zalvano.camera7.R
import com.zalvano.spycamera.service.CameraService

/** The video quality that the recorder asks CameraX for. */
enum class Quality(@JvmField val cameraQuality: androidx.camera.video.Quality) {
    SD(androidx.camera.video.Quality.SD),
    HD(androidx.camera.video.Quality.HD),
    FHD(androidx.camera.video.Quality.FHD),
}

/** Hears what goes wrong on the recording panel. */
fun interface Listener {
    fun onError(error: Throwable)
}

/** The camera that records, as ComposableLambdaContent provides it to the panel. */
@JvmField val LocalRecordingCamera = staticCompositionLocalOf { WidgetCamera.BACK }

/** The overlay's panel while a video records: what records, and a stop that asks the service. */
@Composable
fun RecordingPanel(recordingId: Long, withAudio: Boolean, quality: Quality, onError: Listener) {
    val camera = LocalRecordingCamera.current
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        val audio = if (withAudio) " · " + stringResource(R.string.recording_audio) else ""
        Text("REC $recordingId · ${stringResource(camera.label)} · ${quality.name}$audio", color = Color.Red)
        TextButton(onClick = {
            try {
                context.startService(Intent(context, CameraService::class.java).putExtra("EXTRA_WIDGET_ACTION", WidgetAction.VIDEO.storageValue))
            } catch (e: RuntimeException) {
                onError.onError(e)
            }
        }) { Text(stringResource(R.string.recording_stop), color = Color.White) }
    }
}
