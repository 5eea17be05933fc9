/*
 * Immutable value object for a requested camera feature combination: mode, bit depth, video
 * capture, stabilization, Ultra HDR, high speed, feature-combo flags and a target frame-rate
 * range. copyWithOverrides builds a variant that always takes a new requiresFeatureComboQuery and,
 * depending on a mask, a new range. equals, hashCode and toString all cover the ten fields, so
 * instances compare by value.
 */
package unnamed;

import android.util.Range;

/**
 * Holds the settings for a camera's features.
 */
public final class FeatureSettings {
    public final int cameraMode;
    public final int requiredMaxBitDepth;
    public final boolean hasVideoCapture;
    public final StabilizationMode videoStabilization;
    public final boolean isUltraHdrOn;
    public final boolean isHighSpeedOn;
    public final boolean isFeatureComboInvocation;
    public final boolean requiresFeatureComboQuery;
    /**
     * An android.util.Range of frame rates. hashCode dereferences it directly, so it must be
     * non-null before hashing.
     */
    public final Range targetFpsRange;
    public final boolean isStrictFpsRequired;

    public FeatureSettings(
            int cameraMode,
            int requiredMaxBitDepth,
            boolean hasVideoCapture,
            StabilizationMode videoStabilization,
            boolean isUltraHdrOn,
            boolean isHighSpeedOn,
            boolean isFeatureComboInvocation,
            boolean requiresFeatureComboQuery,
            Range targetFpsRange,
            boolean isStrictFpsRequired
    ) {
        this.cameraMode = cameraMode;
        this.requiredMaxBitDepth = requiredMaxBitDepth;
        this.hasVideoCapture = hasVideoCapture;
        this.videoStabilization = videoStabilization;
        this.isUltraHdrOn = isUltraHdrOn;
        this.isHighSpeedOn = isHighSpeedOn;
        this.isFeatureComboInvocation = isFeatureComboInvocation;
        this.requiresFeatureComboQuery = requiresFeatureComboQuery;
        this.targetFpsRange = targetFpsRange;
        this.isStrictFpsRequired = isStrictFpsRequired;
    }

    /**
     * Every field is copied from self except requiresFeatureComboQuery, which always comes from
     * the argument, and targetFpsRange, which the mask decides. For example, mask 0x100 keeps
     * self.targetFpsRange even if a new range is passed, while mask 0 installs the passed range.
     * No other mask bit is read.
     */
    public static FeatureSettings copyWithOverrides(
            FeatureSettings self,
            boolean requiresFeatureComboQuery,
            Range targetFpsRange,
            int mask
    ) {
        int cameraMode = self.cameraMode;
        int requiredMaxBitDepth = self.requiredMaxBitDepth;
        boolean hasVideoCapture = self.hasVideoCapture;
        StabilizationMode videoStabilization = self.videoStabilization;
        boolean isUltraHdrOn = self.isUltraHdrOn;
        boolean isHighSpeedOn = self.isHighSpeedOn;
        boolean isFeatureComboInvocation = self.isFeatureComboInvocation;
        // Bit 0x100 of the mask keeps this instance's target FPS range.
        Range resolvedTargetFpsRange = (mask & 0x0100) != 0 ? self.targetFpsRange : targetFpsRange;
        boolean isStrictFpsRequired = self.isStrictFpsRequired;

        return new FeatureSettings(cameraMode, requiredMaxBitDepth, hasVideoCapture, videoStabilization, isUltraHdrOn, isHighSpeedOn, isFeatureComboInvocation, requiresFeatureComboQuery, resolvedTargetFpsRange, isStrictFpsRequired);
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, and the first difference returns false.
        // videoStabilization is compared by reference with !=, while the range goes through
        // EventEquality.equal.
        if (this == other) return true;
        if (!(other instanceof FeatureSettings)) return false;
        FeatureSettings that = (FeatureSettings) other;

        if (this.cameraMode != that.cameraMode) return false;
        if (this.requiredMaxBitDepth != that.requiredMaxBitDepth) return false;
        if (this.hasVideoCapture != that.hasVideoCapture) return false;
        if (this.videoStabilization != that.videoStabilization) return false;
        if (this.isUltraHdrOn != that.isUltraHdrOn) return false;
        if (this.isHighSpeedOn != that.isHighSpeedOn) return false;
        if (this.isFeatureComboInvocation != that.isFeatureComboInvocation) return false;
        if (this.requiresFeatureComboQuery != that.requiresFeatureComboQuery) return false;
        if (!EventEquality.equal(this.targetFpsRange, that.targetFpsRange)) return false;
        if (this.isStrictFpsRequired != that.isStrictFpsRequired) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds all ten fields in the same order as equals with multiplier 31, mixing direct
        // multiplication with the Compose and Reflect combine helpers. The final boolean is added
        // without a further multiply.
        int result = Integer.hashCode(this.cameraMode) * 31;
        result = Compose.combineInt(this.requiredMaxBitDepth, result, 31);
        result = Reflect.combineBool(result, 31, this.hasVideoCapture);
        // hashCode() is called on videoStabilization directly, so a null stabilization mode makes
        // hashing throw NullPointerException.
        result = (this.videoStabilization.hashCode() + result) * 31;
        result = Reflect.combineBool(result, 31, this.isUltraHdrOn);
        result = Reflect.combineBool(result, 31, this.isHighSpeedOn);
        result = Reflect.combineBool(result, 31, this.isFeatureComboInvocation);
        result = Reflect.combineBool(result, 31, this.requiresFeatureComboQuery);
        result = (this.targetFpsRange.hashCode() + result) * 31;
        result = Boolean.hashCode(this.isStrictFpsRequired) + result;
        return result;
    }

    @Override
    public String toString() {
        return "FeatureSettings(" +
                "cameraMode=" + cameraMode + ", " +
                "requiredMaxBitDepth=" + requiredMaxBitDepth + ", " +
                "hasVideoCapture=" + hasVideoCapture + ", " +
                "videoStabilization=" + videoStabilization + ", " +
                "isUltraHdrOn=" + isUltraHdrOn + ", " +
                "isHighSpeedOn=" + isHighSpeedOn + ", " +
                "isFeatureComboInvocation=" + isFeatureComboInvocation + ", " +
                "requiresFeatureComboQuery=" + requiresFeatureComboQuery + ", " +
                "targetFpsRange=" + targetFpsRange + ", " +
                "isStrictFpsRequired=" + isStrictFpsRequired + ")";
    }
}
