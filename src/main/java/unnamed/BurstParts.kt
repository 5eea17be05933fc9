package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** A failed shot of a burst; errorCode 3 ends the burst, 0 and 2 may be retried. */
class BurstCaptureException(@JvmField val errorCode: Int, message: String, cause: Throwable?) : Exception(message, cause)

/** A failure that captureWithRecovery hands straight to its retry policy. */
class RetryableCaptureException(message: String, cause: Throwable?) : Exception(message, cause)

/** Told once, when the parallel stage of a burst starts its first shot. */
fun interface ParallelBurstHook {
    fun onStart()
}

/** How the parallel stage of a burst takes one shot. */
class ParallelBurstOption(@JvmField val captureShot: suspend (Int) -> Result<Any?>)

/**
 * The parallel stage of BurstCapture.captureBurst: takes the shots from nextShot to count, as many
 * at a time as the semaphore lets through, each in its own child of the scope. A success counts and
 * is reported; a failure is queued for the one retry, unless it is fatal (errorCode 3 or a closed
 * camera), which is reported and aborts the stage.
 */
class ParallelBurstShots(
    private val count: Int,
    private val started: AtomicBoolean,
    private val semaphore: Semaphore,
    private val nextShot: Ref.IntRef,
    private val option: ParallelBurstOption,
    private val captured: AtomicInteger,
    private val onShotCaptured: (Int, Any?) -> Unit,
    private val aborted: AtomicBoolean,
    private val onShotFailed: (Int, BurstCaptureException) -> Unit,
    private val hook: ParallelBurstHook,
    private val failedShots: ConcurrentLinkedQueue<Pair<Int, Any?>>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!aborted.get()) {
            semaphore.acquire()
            val shot = synchronized(nextShot) { if (nextShot.element > count || aborted.get()) 0 else nextShot.element++ }
            if (shot == 0) {
                semaphore.release()
                return
            }
            if (started.compareAndSet(false, true)) {
                hook.onStart()
            }
            scope.launch {
                try {
                    val result = option.captureShot(shot)
                    val error = result.exceptionOrNull()
                    if (error == null) {
                        captured.incrementAndGet()
                        onShotCaptured(shot, result.getOrNull())
                    } else {
                        val failure = BurstCapture.toBurstCaptureException(error)
                        if (failure.errorCode == 3 || isCameraClosed(failure)) {
                            aborted.set(true)
                            onShotFailed(shot, failure)
                        } else {
                            failedShots.add(shot to failure)
                        }
                    }
                } finally {
                    semaphore.release()
                }
            }
        }
    }

    private fun isCameraClosed(error: Throwable): Boolean =
        generateSequence(error) { it.cause }.take(10).any { cause ->
            val message = cause.message ?: ""
            listOf("Camera is closed", "closed CameraGraph", "Camera not ready or closed").any { message.contains(it, ignoreCase = true) }
        }
}
