package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Vibrator
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import com.zalvano.camera7.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The camera that the capture service takes photos and videos with. */
interface CaptureDevice {
    /** Takes one photo into the options' file; the callback hears how it went. */
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback)

    /** Starts recording into [file]; [onEnd] hears null once it is saved, or the failure. Closing the result stops it. */
    fun startRecording(file: File, withAudio: Boolean, onEnd: (Throwable?) -> Unit): AutoCloseable
}

/** [CaptureDevice] through the use cases that CaptureOverlay binds to the camera. */
class CameraXCapture(
    private val context: Context,
    private val imageCapture: ImageCapture,
    private val videoCapture: VideoCapture<Recorder>,
) : CaptureDevice {
    override fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) =
        imageCapture.takePicture(options, executor, callback)

    @SuppressLint("MissingPermission")
    override fun startRecording(file: File, withAudio: Boolean, onEnd: (Throwable?) -> Unit): AutoCloseable {
        val pending = videoCapture.output.prepareRecording(context, FileOutputOptions.Builder(file).build())
        if (withAudio) pending.withAudioEnabled()
        return pending.start(ContextCompat.getMainExecutor(context)) { event ->
            if (event is VideoRecordEvent.Finalize) {
                onEnd(if (event.hasError()) event.cause ?: IllegalStateException("Recording error ${event.error}") else null)
            }
        }
    }
}

enum class RecordingStatus { IDLE, STARTING, RECORDING }

/**
 * The state of the capture overlay that the service shows: the haptic feedback of its controls,
 * the camera session that its zoom slider drives (CameraTask case 2), and the captures. Photos and
 * bursts go through BurstCapture, a video's end through VideoRecordingCallback; each file lands in
 * the vault's folder and is then saved to the gallery through MediaFileTask case 2.
 */
class CaptureOverlayController(private val context: Context) {
    @JvmField val feedback = HapticFeedback(true, lazy { context.getSystemService(Vibrator::class.java) })
    @JvmField val cameraSession = CameraSession()
    @JvmField val analytics = ((context.applicationContext as GeneratedComponentOwner).component as AppComponent).analyticsTracker
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @JvmField val recordingActive = MutableStateFlow(false)
    @JvmField val recordingPending = MutableStateFlow(false)
    @JvmField val recordingStatus = MutableStateFlow(RecordingStatus.IDLE)
    @JvmField val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** The bound camera; null until CaptureOverlay has bound one. */
    @JvmField val device = MutableStateFlow<CaptureDevice?>(null)
    @JvmField val storage = MediaStorage(context)
    @JvmField var camera = WidgetCamera.BACK
    @JvmField var recordingId = 0L
    @JvmField var videoFile: File? = null

    /** Hears the notification state that each capture puts in force. */
    @JvmField var onState: (NotificationState) -> Unit = {}
    private var recording: AutoCloseable? = null
    private val burstCapture = BurstCapture()

    init {
        scope.launch { messages.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    }

    fun getString(id: Int): String = context.getString(id)

    /** Videos record sound when the app may use the microphone. */
    fun withAudio() = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    fun currentRecordingStatus() = when {
        recordingActive.value -> RecordingStatus.RECORDING
        recordingPending.value -> RecordingStatus.STARTING
        else -> RecordingStatus.IDLE
    }

    /** Chooses the camera by its widget storage value (none keeps it, back when unknown); true when that changes it. */
    fun selectCamera(storageValue: String?): Boolean {
        val chosen = if (storageValue == null) camera else WidgetCamera.entries.find { it.storageValue == storageValue } ?: WidgetCamera.BACK
        return (chosen != camera).also { camera = chosen }
    }

    /** Runs a widget action by its storage value: a photo, a burst of [burstCount], or a video start or stop. */
    fun run(action: String?, burstCount: Int) {
        when (action) {
            WidgetAction.SINGLE.storageValue, WidgetAction.BURST.storageValue -> scope.launch {
                onState(NotificationState.SINGLE_BURST)
                try {
                    takePhotos(if (action == WidgetAction.BURST.storageValue) burstCount else 1)
                } finally {
                    onState(NotificationState.WAITING)
                }
            }
            WidgetAction.VIDEO.storageValue -> toggleVideo()
            null -> {}
            else -> Timber.w("No capture for the action %s", action)
        }
    }

    /** Takes [count] photos as a burst, each with recovery; returns how many were saved. */
    suspend fun takePhotos(count: Int): Int {
        val shot: suspend (Int) -> Result<Any?> = { number ->
            burstCapture.captureWithRecovery({ true }, { false }, { takePhoto(number) }, { true }, { false })
        }
        return burstCapture.captureBurst(
            count, { false }, { Timber.d("Parallel burst started") }, shot, ParallelBurstOption(shot),
            { _, file -> scope.launch { publish(file as File) } },
            { number, error ->
                Timber.w(error, "Shot %d failed", number)
                messages.tryEmit(getString(R.string.error_taking_photo))
            },
            0L,
        )
    }

    private suspend fun takePhoto(number: Int): Result<Any?> {
        val camera = withTimeoutOrNull(CAMERA_WAIT_MS) { device.filterNotNull().first() }
            ?: return Result.failure(BurstCaptureException(3, "Camera not ready or closed", null))
        val file = File(storage.getDirectory(), "IMG_${stamp()}_$number.jpg")
        return suspendCancellableCoroutine { continuation ->
            camera.takePicture(
                ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) = continuation.resume(Result.success(file))

                    override fun onError(exception: ImageCaptureException) {
                        file.delete()
                        continuation.resume(Result.failure(exception))
                    }
                },
            )
        }
    }

    /** Starts a recording into the vault's folder, or stops the one that runs. */
    fun toggleVideo() {
        recording?.let {
            recording = null
            it.close()
            return
        }
        recordingPending.value = true
        recordingStatus.value = currentRecordingStatus()
        val file = File(storage.getDirectory(), "VID_${stamp()}.mp4")
        val onFinish: () -> Unit = { onState(NotificationState.WAITING) }
        try {
            val camera = device.value ?: throw IllegalStateException("Camera not ready or closed")
            videoFile = file
            recording = camera.startRecording(file, withAudio()) { error ->
                recording = null
                if (error != null) file.delete()
                VideoRecordingCallback(this, onFinish, if (error == null) 0 else 1).invoke(error)
            }
            recordingId++
            recordingActive.value = true
            recordingPending.value = false
            recordingStatus.value = currentRecordingStatus()
            onState(NotificationState.VIDEO)
        } catch (e: Exception) {
            VideoRecordingCallback(this, onFinish, 1).invoke(e)
        }
    }

    /** Saves a captured file to the gallery (MediaFileTask case 2); it stays in the vault's folder. */
    suspend fun publish(file: File) = withContext(Dispatchers.IO) { call(MediaFileTask(file, storage, null, 2), this) }

    fun close() {
        recording?.close()
        scope.cancel()
    }

    private fun stamp() = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())

    companion object {
        private const val CAMERA_WAIT_MS = 5_000L
    }
}

/** Launched by VideoRecordingCallback (kind 3) once a video is saved: saves it to the gallery. */
class CaptureOverlayTask(
    private val controller: CaptureOverlayController,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.videoFile?.let { controller.publish(it) }
    }
}
