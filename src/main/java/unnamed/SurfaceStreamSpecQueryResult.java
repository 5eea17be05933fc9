/*
 * Immutable result of a stream spec query: specs per use case, specs for attached surfaces, and a
 * maximum frame rate. equals, hashCode and toString treat it as a value.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SurfaceStreamSpecQueryResult {

    public final LinkedHashMap useCaseSpecs;

    public final LinkedHashMap attachedSpecs;

    public final int maxFrameRate;

    public SurfaceStreamSpecQueryResult(
            LinkedHashMap useCaseSpecs,
            LinkedHashMap attachedSpecs,
            int maxFrameRate
    ) {
        this.useCaseSpecs = useCaseSpecs;
        this.attachedSpecs = attachedSpecs;
        this.maxFrameRate = maxFrameRate;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SurfaceStreamSpecQueryResult)) return false;
        SurfaceStreamSpecQueryResult that = (SurfaceStreamSpecQueryResult) other;
        // Map equality ignores LinkedHashMap insertion order, so results with the same entries in
        // a different order are equal.
        if (this.useCaseSpecs.equals(that.useCaseSpecs)
                && this.attachedSpecs.equals(that.attachedSpecs)
                && this.maxFrameRate == that.maxFrameRate) {
            return true;
        } else {
            return false;
        }
    }

    @Override public int hashCode() {
        final int result;
        result = this.useCaseSpecs.hashCode();
        // Combines both map hashes and the rate with multiplier 31. This stays consistent with
        // equals because Map.hashCode also ignores entry order.
        return ((result * 31
                + this.attachedSpecs.hashCode()) * 31
                + Integer.hashCode(this.maxFrameRate));
    }

    @Override public String toString() {
        // The printed labels useCaseStreamSpecs, attachedSurfaceStreamSpecs and
        // maxSupportedFrameRate differ from the field names.
        return Reflect.appendAndClose(new StringBuilder("SurfaceStreamSpecQueryResult(useCaseStreamSpecs=")
                .append(this.useCaseSpecs)
                .append(", attachedSurfaceStreamSpecs=").append(this.attachedSpecs)
                .append(", maxSupportedFrameRate="), this.maxFrameRate, ')');
    }
}
