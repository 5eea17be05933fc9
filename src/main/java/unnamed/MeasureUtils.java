package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class MeasureUtils {
    public static Boolean isWatch;
    public static Boolean cachedFlagC;
    public static Boolean cachedFlagD;
    public static Boolean hasCnGoogle;

    /**
     * True for a watch that has the cn.google feature on an SDK level of 30 or more. Feature
     * lookups are cached in static fields after the first call.
     */
    public static boolean isWearOs(Context context) {
        PackageManager pm = context.getPackageManager();
        if (isWatch == null) {
            isWatch = pm.hasSystemFeature("android.hardware.type.watch");
        }
        boolean isWatch = MeasureUtils.isWatch;
        if (hasCnGoogle == null) {
            hasCnGoogle = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return isWatch && hasCnGoogle && Build.VERSION.SDK_INT >= 30;

    }

    /**
     * Picks the largest or smallest measurement; measurements 3, 5, 2 give 5 or 2. Empty keys
     * yield fallback. With pickLarger false, a NaN measurement replaces the result.
     */
    public static final float resolveMeasuredExtent(MeasureSource source, boolean pickLarger, MeasureKey[] keys, float fallback) {
        float result = Float.NaN;
        for (MeasureKey key : keys) {
            float measured = source.measure(key);
            if (Float.isNaN(result) || pickLarger == (measured > result)) {
                result = measured;
            }
        }
        return Float.isNaN(result) ? fallback : result;
    }
}
