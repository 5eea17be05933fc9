package com.zalvano.spycamera.service

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.BurstCapture
import unnamed.BurstCaptureException
import unnamed.ParallelBurstOption

class BurstCaptureRulesTest {
    private fun burst(count: Int, fails: (shot: Int, attempt: Int) -> String?): Triple<Int, List<Int>, List<Int>> {
        val attempts = mutableListOf<Int>()
        val failed = mutableListOf<Int>()
        val shot: suspend (Int) -> Result<Any?> = { n ->
            attempts += n
            val message = fails(n, attempts.count { it == n })
            if (message == null) Result.success(n) else Result.failure(IllegalStateException(message))
        }
        val captured = runBlocking {
            BurstCapture().captureBurst(count, { false }, {}, shot, ParallelBurstOption(shot), { _, _ -> }, { n, _ -> failed += n }, 0L)
        }
        return Triple(captured, attempts, failed)
    }

    @Test
    fun parallelFailuresAreRetriedOnceInShotOrderAndOnlyASecondFailureIsReported() {
        val (captured, attempts, failed) = burst(5) { shot, attempt -> if (shot == 5 || (shot == 3 && attempt == 1)) "busy" else null }
        assertEquals(4, captured)
        assertEquals(listOf(3, 5), attempts.drop(5))
        assertEquals(listOf(5), failed)
    }

    @Test
    fun aClosedCameraEndsTheBurstAtOnce() {
        val (captured, attempts, failed) = burst(5) { _, _ -> "Camera is closed" }
        assertEquals(0, captured)
        assertEquals(listOf(1), attempts)
        assertEquals(listOf(1), failed)
        // In the parallel stage too: shot 2 aborts it once shot 3, already started beside it, ends;
        // no retries and no sequential tail follow.
        val (capturedLater, attemptsLater, failedLater) = burst(6) { shot, _ -> if (shot == 2) "closed CameraGraph" else null }
        assertEquals(2, capturedLater)
        assertEquals(listOf(1, 2, 3), attemptsLater)
        assertEquals(listOf(2), failedLater)
    }

    @Test
    fun exifCorruptionSwitchesToTheSoftwareEncoderAndAFullDiskIsNotRetried() = runBlocking {
        var software = false
        var captures = 0
        val exif = BurstCapture().captureWithRecovery({ false }, { software }, {
            captures++
            if (software) Result.success("jpeg") else Result.failure(IllegalStateException("Failed to update Exif data"))
        }, { true }, { software = true; true })
        assertEquals("jpeg", exif.getOrNull())
        assertEquals(2, captures)

        captures = 0
        val full = BurstCapture().captureWithRecovery({ true }, { false }, {
            captures++
            Result.failure(BurstCaptureException(0, "No space left on device", null))
        }, { true }, { false })
        assertEquals("No space left on device", full.exceptionOrNull()?.message)
        assertEquals(1, captures)
    }
}
