/*
 * Runs multi-shot captures and single captures with recovery, and also acts as a mode-switched
 * holder of several small helpers. captureBurst takes shot 1 alone, then hands the
 * remaining shots to ParallelBurstShots, which shares the success counter, the next-shot index and
 * a failed-shot queue with it. It then retries the queued failures in shot order and takes any
 * leftover shots one by one. A BurstCaptureException with errorCode 3, or a closed-camera message
 * in the cause chain, ends a burst early. captureWithRecovery wraps one capture with a switch to a
 * software encoder on EXIF corruption and one policy-gated retry, while companion helpers convert
 * errors, scan cause chains, interpolate through lookup tables and pack four 15-bit fields into a
 * Long.
 */
package unnamed

import android.database.Cursor
import android.util.Base64
import androidx.compose.ui.BiasAlignment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore
import timber.log.Timber
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * mode picks how apply behaves: 9 reads a Cursor into a list, and any other value casts the input
 * to ByteArray?.
 */
open class BurstCapture(@JvmField val mode: Int) {

    constructor(first: Int, second: Int) : this(22)

    constructor() : this(15)

    /**
     * Answers false whatever the arguments are.
     */
    fun O(first: Any?, second: Any?): Boolean {
        return false
    }

    fun clear(target: MutableCollection<*>) {
        target.clear()
    }

    fun apply(value: Any?): Any? {
        when (mode) {
            // Builds one Triple per row from columns 1 to 3; column 0 is never read.
            9 -> {
                // Columns: 1 = backend name, 2 = priority, 3 = Base64 extras
                val cursor = value as Cursor
                val contexts = ArrayList<Triple<String, ByteArray?, Int>>()
                while (cursor.moveToNext()) {
                    val backendName = cursor.getString(1)
                    // A null name stops the whole read and returns null, dropping rows already
                    // collected, after logging a warning.
                    if (backendName == null) {
                        Timber.w("Null backendName")
                        return null
                    }
                    val priority = cursor.getInt(2)
                    val encodedExtras = cursor.getString(3)
                    // Flag 0 is Base64.DEFAULT; a null column leaves extras null rather than an
                    // empty array.
                    val extras = if (encodedExtras != null) Base64.decode(encodedExtras, 0) else null
                    contexts.add(Triple(backendName, extras, priority))
                }
                return contexts
            }
            else -> return value as ByteArray?
        }
    }

    /**
     * Takes [count] shots and returns how many succeeded. The first shot is taken alone; unless
     * [sequentialOnly] is true the following ones are taken in parallel, failed ones are then
     * retried in shot order and any shots left over are taken one by one.
     */
    suspend fun captureBurst(
        count: Int,
        sequentialOnly: () -> Boolean,
        parallelHook: ParallelBurstHook,
        captureShot: suspend (Int) -> Result<Any?>,
        parallelOption: ParallelBurstOption,
        onShotCaptured: (Int, Any?) -> Unit,
        onShotFailed: (Int, BurstCaptureException) -> Unit,
        shotDelayMs: Long,
    ): Int {
        // A zero or negative count captures nothing and calls no callback.
        if (count <= 0) {
            return 0
        }
        // Shared with the parallel stage, so successes from every stage count toward the returned
        // total.
        val captured = AtomicInteger(0)
        coroutineContext.ensureActive()
        val firstResult = captureShot(1)
        val firstError = firstResult.exceptionOrNull()
        // A failed first shot is reported but never retried; unless the error is fatal, the burst
        // goes on with shot 2.
        if (firstError != null) {
            val failure = toBurstCaptureException(firstError)
            onShotFailed(1, failure)
            // Only errorCode is checked here; errors wrapped by toBurstCaptureException carry 0
            // and so never stop the burst this way.
            if (failure.errorCode == 3) {
                return captured.get()
            }
            var cause: Throwable? = failure
            var depth = 0
            // Walks at most 10 links of the cause chain, starting with the error itself, so a
            // cyclic chain cannot loop forever; a closed-camera message on any link ends the burst
            // instead of trying the remaining shots.
            while (cause != null && depth < 10) {
                val message = cause.message ?: ""
                if (message.contains("Camera is closed", ignoreCase = true) ||
                    message.contains("closed CameraGraph", ignoreCase = true) ||
                    message.contains("Camera not ready or closed", ignoreCase = true)
                ) {
                    return captured.get()
                }
                cause = cause.cause
                depth++
            }
        } else {
            captured.incrementAndGet()
            onShotCaptured(1, firstResult.getOrNull())
        }
        if (count == 1) {
            return captured.get()
        }

        // Starts at 2 and is handed to the parallel stage; the final loop starts from whatever
        // value it holds afterwards, and when sequentialOnly is true it stays 2, so every
        // remaining shot is taken one by one.
        val nextShot = Ref.IntRef()
        nextShot.element = 2
        val retryShots = ArrayList<Pair<Int, Any?>>()
        // sequentialOnly is evaluated once, here.
        if (!sequentialOnly()) {
            val semaphore = Semaphore(2)
            val started = AtomicBoolean(false)
            val aborted = AtomicBoolean(false)
            val failedShots = ConcurrentLinkedQueue<Pair<Int, Any?>>()
            // coroutineScope returns only after every child it started has completed, so captured,
            // aborted and failedShots are settled when read below.
            coroutineScope(
                ParallelBurstShots(
                    count, started, semaphore, nextShot, parallelOption, captured, onShotCaptured,
                    aborted, onShotFailed, parallelHook, failedShots, null
                )
            )
            // An abort flagged by the parallel stage skips both the retries and the sequential
            // tail.
            if (aborted.get()) {
                return captured.get()
            }
            // Sorting by shot number makes retries run in shot order, e.g. queued failures 5 and 3
            // are retried as 3 then 5.
            retryShots.addAll(failedShots.sortedWith(compareBy { it.first }))
        }

        val retryCount = retryShots.size
        // Each queued shot gets exactly one more attempt; a second failure is reported through
        // onShotFailed and not queued again.
        for (position in 0 until retryCount) {
            // Throws CancellationException between shots if the caller's job was cancelled.
            coroutineContext.ensureActive()
            val shot = retryShots[position].first
            val result = captureShot(shot)
            val error = result.exceptionOrNull()
            if (error != null) {
                val failure = toBurstCaptureException(error)
                onShotFailed(shot, failure)
                if (failure.errorCode == 3) {
                    return captured.get()
                }
                var cause: Throwable? = failure
                var depth = 0
                while (cause != null && depth < 10) {
                    val message = cause.message ?: ""
                    if (message.contains("Camera is closed", ignoreCase = true) ||
                        message.contains("closed CameraGraph", ignoreCase = true) ||
                        message.contains("Camera not ready or closed", ignoreCase = true)
                    ) {
                        return captured.get()
                    }
                    cause = cause.cause
                    depth++
                }
            } else {
                captured.incrementAndGet()
                onShotCaptured(shot, result.getOrNull())
            }
            // No pause after the last retry when no further shots follow
            if (!(position >= retryShots.lastIndex && nextShot.element > count || shotDelayMs <= 0L)) {
                delay(shotDelayMs)
            }
        }

        // The range is empty when nextShot already exceeds count; each shot here gets the same
        // fatal-error checks as above.
        for (shot in nextShot.element..count) {
            coroutineContext.ensureActive()
            val result = captureShot(shot)
            val error = result.exceptionOrNull()
            if (error != null) {
                val failure = toBurstCaptureException(error)
                onShotFailed(shot, failure)
                if (failure.errorCode == 3) {
                    return captured.get()
                }
                var cause: Throwable? = failure
                var depth = 0
                while (cause != null && depth < 10) {
                    val message = cause.message ?: ""
                    if (message.contains("Camera is closed", ignoreCase = true) ||
                        message.contains("closed CameraGraph", ignoreCase = true) ||
                        message.contains("Camera not ready or closed", ignoreCase = true)
                    ) {
                        return captured.get()
                    }
                    cause = cause.cause
                    depth++
                }
            } else {
                captured.incrementAndGet()
                onShotCaptured(shot, result.getOrNull())
            }
            // Pauses only between shots, so count 3 starting at shot 2 pauses once, after shot 2.
            if (shot < count && shotDelayMs > 0L) {
                delay(shotDelayMs)
            }
        }
        return captured.get()
    }

    /**
     * Runs [capture]; on EXIF corruption it switches to the software encoder and captures again,
     * and on other retryable failures it asks [shouldRetry] before capturing once more.
     */
    suspend fun captureWithRecovery(
        retryEnabled: () -> Boolean,
        softwareEncoderActive: () -> Boolean,
        capture: suspend () -> Result<Any?>,
        shouldRetry: suspend (Throwable) -> Boolean,
        switchToSoftwareEncoder: suspend () -> Boolean,
    ): Result<Any?> {
        // Makes at most three capture calls: the first, one retry, and one more after a switch to
        // the software encoder.
        val result = capture()
        val error = result.exceptionOrNull() ?: return result
        // EXIF recovery runs before the retryEnabled check, so it happens even with retries
        // disabled; it is skipped once the software encoder is active.
        if (!softwareEncoderActive() && isExifCorruption(error)) {
            Timber.w(
                error,
                "Hardware JPEG EXIF corruption detected; switching to software JPEG encoder and retrying"
            )
            // If the switch is refused, the original failure is returned without another capture.
            if (!switchToSoftwareEncoder()) {
                return result
            }
            return capture()
        }
        // Cancellation comes back as a failed Result and is not rethrown.
        if (!retryEnabled() || error is CancellationException) {
            return result
        }
        // A RetryableCaptureException skips every check below and goes straight to shouldRetry;
        // any other error must pass each check.
        if (error !is RetryableCaptureException) {
            val isBurstFailure = error is BurstCaptureException
            if (isBurstFailure && (error as BurstCaptureException).errorCode == 3) {
                return result
            }
            var cause: Throwable? = error
            var depth = 0
            while (cause != null && depth < 10) {
                val message = cause.message ?: ""
                if (message.contains("Camera is closed", ignoreCase = true) ||
                    message.contains("closed CameraGraph", ignoreCase = true) ||
                    message.contains("Camera not ready or closed", ignoreCase = true)
                ) {
                    return result
                }
                cause = cause.cause
                depth++
            }
            // Reached only with the software encoder already active, because otherwise EXIF
            // corruption was handled above; no second switch is attempted.
            if (isExifCorruption(error)) {
                return result
            }
            var storageCause: Throwable? = error
            var storageDepth = 0
            // A storage-full message on any of the first 10 links returns the failure without a
            // retry.
            while (storageCause != null && storageDepth < 10) {
                val message = storageCause.message ?: ""
                if (message.contains("No space left", ignoreCase = true) ||
                    message.contains("Insufficient storage", ignoreCase = true) ||
                    message.contains("Disk full", ignoreCase = true)
                ) {
                    return result
                }
                storageCause = storageCause.cause
                storageDepth++
            }
            // Only a BurstCaptureException gets past this point; any other type returns its
            // failure.
            val failure = (if (isBurstFailure) error as BurstCaptureException else null) ?: return result
            val code = failure.errorCode
            // Only errorCode 0 or 2 goes on to shouldRetry; code 1, for example, returns the first
            // failure.
            if (code != 2 && code != 0) {
                return result
            }
        }
        if (!shouldRetry(error)) {
            return result
        }
        val retried = capture()
        val retryError = retried.exceptionOrNull()
        // The retry's outcome is returned as is, unless it failed with EXIF corruption while
        // softwareEncoderActive() is false.
        if (retryError == null || softwareEncoderActive() || !isExifCorruption(retryError)) {
            return retried
        }
        if (!switchToSoftwareEncoder()) {
            return retried
        }
        return capture()
    }

    fun i(target: Any?, first: Int, second: Int) {
    }

    fun m(source: Any?, name: String, first: Any?, second: Any?): Any {
        throw IllegalArgumentException("This method should not be used.")
    }

    /**
     * The value must be an AutoCloseable, or the cast throws ClassCastException; Unit is returned after
     * closing, whatever the value was.
     */
    fun close(value: Any?): Any {
        (value as AutoCloseable).close()
        return Unit
    }

    companion object {
        /**
         * Nine pairs built from -1, 0 and 1 on two axes, plus one-axis horizontal and vertical
         * entries, each created once when the companion initializes.
         */
        @JvmField val BIAS_NEG_NEG = BiasAlignment(-1f, -1f)
        @JvmField val BIAS_ZERO_NEG = BiasAlignment(0f, -1f)
        @JvmField val BIAS_POS_NEG = BiasAlignment(1f, -1f)
        @JvmField val BIAS_NEG_ZERO = BiasAlignment(-1f, 0f)
        @JvmField val BIAS_ZERO_ZERO = BiasAlignment(0f, 0f)
        @JvmField val BIAS_POS_ZERO = BiasAlignment(1f, 0f)
        @JvmField val BIAS_NEG_POS = BiasAlignment(-1f, 1f)
        @JvmField val BIAS_ZERO_POS = BiasAlignment(0f, 1f)
        @JvmField val BIAS_POS_POS = BiasAlignment(1f, 1f)
        @JvmField val ONE_AXIS_NEG = BiasAlignment.Horizontal(-1f)
        @JvmField val ONE_AXIS_ZERO = BiasAlignment.Horizontal(0f)
        @JvmField val ONE_AXIS_POS = BiasAlignment.Horizontal(1f)
        @JvmField val OTHER_AXIS_NEG = BiasAlignment.Vertical(-1f)
        @JvmField val OTHER_AXIS_ZERO = BiasAlignment.Vertical(0f)
        @JvmField val OTHER_AXIS_POS = BiasAlignment.Vertical(1f)
        /**
         * One shared instance per mode from 2 to 13; in this class's apply, only MODE_9 behaves
         * differently from the others.
         */
        @JvmField val MODE_2 = BurstCapture(2)
        @JvmField val MODE_3 = BurstCapture(3)
        @JvmField val MODE_4 = BurstCapture(4)
        @JvmField val MODE_5 = BurstCapture(5)
        @JvmField val MODE_6 = BurstCapture(6)
        @JvmField val MODE_7 = BurstCapture(7)
        @JvmField val MODE_8 = BurstCapture(8)
        @JvmField val MODE_9 = BurstCapture(9)
        @JvmField val MODE_10 = BurstCapture(10)
        @JvmField val MODE_11 = BurstCapture(11)
        @JvmField val MODE_12 = BurstCapture(12)
        @JvmField val MODE_13 = BurstCapture(13)

        // Piecewise-linear lookup; values past the table are scaled by the last entry's ratio
        @JvmStatic
        fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val absValue = Math.abs(value)
            val sign = Math.signum(value)
            // sourceValues must be sorted ascending for binarySearch; the lookup uses the
            // magnitude and restores the sign at the end, so the curve is symmetric about zero.
            val found = Arrays.binarySearch(sourceValues, absValue)
            if (found >= 0) {
                return sign * targetValues[found]
            }
            // A miss returns -(insertion point) - 1, so upper is the first entry above absValue
            // and lower is the entry before it.
            val upper = -(found + 1)
            val lower = upper - 1
            // Past the table, the line through the origin and the last pair is extended: source
            // [0, 10, 20] and target [0, 100, 400] with value 30 give 400 / 20 * 30 = 600, and the
            // sign comes from value itself.
            if (lower >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                if (lastSource == 0f) {
                    return 0f
                }
                return lastTarget / lastSource * value
            }
            val startSource: Float
            val endSource: Float
            val startTarget: Float
            val endTarget: Float
            // Below the first entry, the segment starts at (0, 0).
            if (lower == -1) {
                endSource = sourceValues[0]
                endTarget = targetValues[0]
                startSource = 0f
                startTarget = 0f
            } else {
                startSource = sourceValues[lower]
                endSource = sourceValues[upper]
                startTarget = targetValues[lower]
                endTarget = targetValues[upper]
            }
            // With the same tables and value -15, upper is 2 and lower is 1, the fraction is 0.5,
            // and the result is -(300 * 0.5 + 100) = -250; the fraction is clamped to 0..1, and
            // duplicate entries give 0.
            val fraction = if (startSource == endSource) 0f else (absValue - startSource) / (endSource - startSource)
            return ((endTarget - startTarget) * Math.max(0f, Math.min(1f, fraction)) + startTarget) * sign
        }

        @JvmStatic
        fun extractPackedField(index: Int, packed: Long): Int {
            // Reads the 15 bits at index * 15, with index 0 to 3 in packFields' argument order, so
            // packFields(1, 2, 3, 4) read at index 1 gives 2; the mask drops the sign bits that
            // the arithmetic shr copies down.
            return (packed shr (index * 15)).toInt() and 0x7FFF
        }

        @JvmStatic
        fun toBurstCaptureException(error: Throwable): BurstCaptureException =
            error as? BurstCaptureException
                ?: BurstCaptureException(0, error.message ?: "Failed to capture burst photo", error)

        @JvmStatic
        fun isExifCorruption(error: Throwable?): Boolean {
            // Checks at most 10 links, starting with the error itself; a null error gives false.
            var current: Throwable? = error
            var depth = 0
            while (current != null && depth < 10) {
                val message = current.message ?: ""
                if (message.contains("Failed to update Exif data", ignoreCase = true) ||
                    message.contains("Invalid marker", ignoreCase = true) ||
                    message.contains("Failed to extract Exif", ignoreCase = true)
                ) {
                    return true
                }
                current = current.cause
                depth++
            }
            return false
        }

        // Four 15-bit fields; the top bit is always set
        @JvmStatic
        fun packFields(first: Int, second: Int, third: Int, fourth: Int): Long {
            // Each argument is masked to 15 bits, so 0x8001 is stored as 1; setting Long.MIN_VALUE
            // makes every result negative and never zero.
            return ((second and 0x7FFF).toLong() shl 15) or
                (first and 0x7FFF).toLong() or
                ((third and 0x7FFF).toLong() shl 30) or
                ((fourth and 0x7FFF).toLong() shl 45) or
                Long.MIN_VALUE
        }
    }
}
