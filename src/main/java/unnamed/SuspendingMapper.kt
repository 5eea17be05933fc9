/*
 * Receives values through j, converts each one according to caseIndex and passes the result to
 * delegate.j. Case 0 unwraps a u74: a wi3 rethrows its b, an sq0 forwards its b, and nb1, np4 or
 * nx2 raise an error. Case 1 turns a list of j30 into lq5.a results and drops the entries whose
 * call throws. The remaining cases read entries from an ou2 and fill in defaults where a key has
 * no value.
 */
package unnamed

import io.sentry.android.core.m0

/** Turns each upstream value into the value selected by [caseIndex] and forwards it to [delegate]. */
class SuspendingMapper(val delegate: he1<Any?>, val caseIndex: Int) : he1<Any?> {
    override suspend fun j(value: Any?) = suspendingOrCase(value)

    /**
     * caseIndex is read on every call. Any value other than 0 through 9, negatives included, lands
     * in the final branch, which reads extraLong.
     */
    private suspend fun SuspendingMapper.suspendingOrCase(value: Any?): Unit = when (caseIndex) {
        0 -> {
            when (val result = value as u74<Unit>) {
                is wi3<Unit> -> throw result.b
                is sq0 -> {
                    delegate.j(result.b)
                }

                is nb1, is np4, is nx2 -> {
                    // error throws IllegalStateException, so these kinds never reach the delegate.
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
        }

        1 -> {
            // Ids that cannot be turned into a camera identifier are logged and skipped
            delegate.j((value as List<j30>).mapNotNull { c ->
                val pipeId = c.a
                try {
                    lq5.a(pipeId, null, null)
                } catch (e: Exception) {
                    // Returning null makes mapNotNull drop this entry, so the forwarded list can
                    // be shorter than the input. An empty input forwards an empty list.
                    m0.q("PipePresenceSrc", "Failed to create CameraIdentifier for pipeId: $pipeId", e)
                    null
                }
            })
        }

        2 -> {
            // Case 2 builds one ConfigSnapshot per ou2. Each key that reads as null takes the
            // literal after ?:, so a missing burstCount gives 1 and a missing directoryName gives
            // DEFAULT_DCIM.
            val prefs = value as ou2
            val facingId = prefs.c(PreferenceKeys.facing) ?: "0"
            val modeCode = prefs.c(PreferenceKeys.mode) ?: 0
            // For minQualityLevel, videoQuality, floatingButtonSize and customPalette, a missing
            // number first becomes 0 or 1. A null from entryOrNullIn then yields the named entry.
            delegate.j(
                ConfigSnapshot(
                    facing = CameraFacing.entries.find {
                        // A stored facing id that matches no entry falls back to BACK, just as a
                        // missing one does. Mode works the same way with NORMAL.
                        it.id == facingId
                    } ?: CameraFacing.BACK,
                    mode = CaptureMode.entries.find {
                        it.code == modeCode
                    } ?: CaptureMode.NORMAL,
                    photoPrefix = prefs.c(PreferenceKeys.photoPrefix) ?: "IMG_",
                    videoPrefix = prefs.c(PreferenceKeys.videoPrefix) ?: "VID_",
                    directoryName = prefs.c(PreferenceKeys.directoryName) ?: "DEFAULT_DCIM",
                    enableQualityAdjustment = prefs.c(PreferenceKeys.enableQualityAdjustment) ?: false,
                    thermalThrottleThreshold = prefs.c(PreferenceKeys.thermalThrottleThreshold) ?: 3,
                    minQualityLevel = (prefs.c(PreferenceKeys.minQualityLevel) ?: 0).entryOrNullIn(QualityLevel.entries)
                        ?: QualityLevel.LOWEST,
                    enableHdr = prefs.c(PreferenceKeys.enableHdr) ?: true,
                    videoQuality = (prefs.c(PreferenceKeys.videoQuality) ?: 0).entryOrNullIn(VideoQuality.entries)
                        ?: VideoQuality.LOWEST,
                    enableAudio = prefs.c(PreferenceKeys.enableAudio) ?: true,
                    muteSound = prefs.c(PreferenceKeys.muteSound) ?: true,
                    maximizePerformance = prefs.c(PreferenceKeys.maximizePerformance) ?: true,
                    enableBurstCapture = prefs.c(PreferenceKeys.enableBurstCapture) ?: true,
                    enableEis = prefs.c(PreferenceKeys.enableEis) ?: false,
                    burstCount = prefs.c(PreferenceKeys.burstCount) ?: 1,
                    volumeKeyFunction = prefs.c(PreferenceKeys.volumeKeyFunction) ?: false,
                    floatingButtonSize = (prefs.c(PreferenceKeys.floatingButtonSize) ?: 0).entryOrNullIn(ButtonSize.entries)
                        ?: ButtonSize.SMALL,
                    customPalette = (prefs.c(PreferenceKeys.customPalette) ?: 1).entryOrNullIn(Palette.entries)
                        ?: Palette.DARK,
                    customFrameRate = prefs.c(PreferenceKeys.customFrameRate) ?: true,
                    targetAspectRatio = AspectRatio.fromValue(
                        prefs.c(PreferenceKeys.targetAspectRatio) ?: "auto",
                    ),
                    photoAspectRatio = AspectRatio.fromValue(
                        prefs.c(PreferenceKeys.photoAspectRatio) ?: "capture",
                    ),
                    userNickname = prefs.c(PreferenceKeys.userNickname) ?: "",
                )
            )
        }

        // Cases 3, 7, 8 and 9 forward the read as is, so the delegate can get null. Cases 4, 5, 6
        // and the final branch replace null with 0L or false.
        3 -> delegate.j(
            (value as ou2).c(PreferenceKeys.observedValue)
        )

        4 -> delegate.j(
            (value as ou2).c(PreferenceKeys.storedLong) ?: 0L
        )

        5 -> delegate.j(
            (value as ou2).c(PreferenceKeys.storedFlag) ?: false
        )

        6 -> delegate.j(
            (value as ou2).c(PreferenceKeys.extraFlag) ?: false
        )

        7 -> delegate.j(
            (value as ou2).c(PreferenceKeys.optionalValue)
        )

        8 -> delegate.j(
            (value as ou2).c(PreferenceKeys.auxiliaryValue)
        )

        9 -> delegate.j(
            (value as ou2).c(PreferenceKeys.additionalValue)
        )

        else -> delegate.j(
            (value as ou2).c(PreferenceKeys.extraLong) ?: 0L
        )
    }
}
