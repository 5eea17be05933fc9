/*
 * General holder whose four untyped fields mean different things depending on the constructor
 * used. It serves as a bounded pool guarded by a lock object, as a Paint wrapper whose setters
 * translate integer codes, or as a supplier that builds an audio encoder configuration. Each
 * method casts the fields as the matching constructor set them, so calling a pool method on a
 * Paint holder fails with ClassCastException.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import java.util.ArrayDeque;

public class PaintHolder implements ValueSupplier {
    public Object target;
    public int mode;
    public Object extra;
    public Object auxiliary;

    /**
     * In the pool form, mode is the capacity, extra is the lock, and target is a deque that
     * receives items at the front.
     */
    public PaintHolder(int mode, Releaser auxiliary){
        this.extra = new Object();
        this.mode = mode;
        this.target = new ArrayDeque<>(mode);
        this.auxiliary = auxiliary;
    }

    public PaintHolder(Paint paint){
        this.target = paint;
        // Starts mode at 3, so setBlendMode skips a first request for 3 and leaves the paint as it
        // was.
        this.mode = 3;
    }

    public PaintHolder(int mode, ProfileSource extra, SpecSource auxiliary, MimeTypeSource target){
        this.target = target;
        this.mode = mode;
        this.extra = extra;
        this.auxiliary = auxiliary;
    }

    public PaintHolder(){}

    public Object takeLast(){
        synchronized (this.extra) {
            // Items are added at the front, so this removes the oldest one; an empty deque throws
            // NoSuchElementException.
            return ((ArrayDeque)this.target).removeLast();
        }
    }

    public void recycle(Object item) throws Exception {
        Object evicted = null;
        synchronized (this.extra) {
            // At capacity the oldest item is evicted to make room. Eviction and insertion happen
            // in one hold of the lock, which is reentrant for the nested takeLast.
            if (((ArrayDeque)this.target).size() >= this.mode) {
                evicted = this.takeLast();
            }

            ((ArrayDeque)this.target).addFirst(item);
        }

        // The evicted item is closed outside the lock, and only when an auxiliary was given.
        if ((Releaser)this.auxiliary != null && evicted != null) {
            ((PooledItem)evicted).close();
        }

    }

    public static HandlerThread backgroundThread = null;
    public static Handler backgroundHandler = null;

    public static void incrementBucket(SparseIntArray sparseIntArray, long j) {
        if (sparseIntArray != null) {
            // Divides by one million, rounding half up: 1,499,999 lands in bucket 1 and 1,500,000
            // in bucket 2; negative values and a null array are ignored.
            int iRound = (int) ((500000 + j) / 1000000);
            if (j >= 0) {
                sparseIntArray.put(iRound, sparseIntArray.get(iRound) + 1);
            }
        }
    }

    public boolean isPoolEmpty() {
        synchronized (this.extra) {
            return ((ArrayDeque)this.target).isEmpty();
        }
    }

    /**
     * Scales 0..1 to 0..255 with round-half-even, so 0.5 becomes 128.
     */
    public void setAlpha2(float alpha) {
        ((Paint)this.target).setAlpha((int)Math.rint(alpha*255.0F));
    }

    public void setBlendMode(int blendMode) {
        // mode caches the last blend mode so that repeated identical calls do no work; from SDK 29
        // the platform blend mode is set, and earlier versions use a PorterDuff transfer mode.
        if (this.mode != blendMode) {
            this.mode = blendMode;
            Paint paint = (Paint)this.target;
            if (Build.VERSION.SDK_INT >= 29) {
                paint.setBlendMode(BlendModes.toBlendMode(blendMode));
            } else {
                PorterDuff.Mode mode = BlendModes.toPorterDuffMode(blendMode);
                paint.setXfermode(new PorterDuffXfermode(mode));
            }
        }

    }

    public void setColor2(long color) {
        ((Paint)this.target).setColor(ColorConversions.toArgb(color));
    }

    public void setColorFilter2(ColorFilterWrapper filter) {
        this.auxiliary = filter;
        ((Paint)this.target).setColorFilter(filter != null ? filter.filter : null);
    }

    /**
     * Any nonzero quality turns filtering on.
     */
    public void setFilterBitmap2(int filterQuality) {
        ((Paint)this.target).setFilterBitmap(!(filterQuality == 0));
    }

    public void setShader2(Shader shader) {
        this.extra = shader;
        ((Paint)this.target).setShader(shader);
    }

    /**
     * Codes 1 and 2 map to ROUND and SQUARE and any other value to BUTT, which matches
     * getStrokeCapType.
     */
    public void setStrokeCap2(int strokeCap) {
        ((Paint)this.target).setStrokeCap(strokeCap == 2 ? Paint.Cap.SQUARE : (strokeCap == 1 ? Paint.Cap.ROUND : (strokeCap == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT)));
    }

    /**
     * Codes 1 and 2 map to ROUND and BEVEL and anything else to MITER, which getStrokeJoinType
     * reverses.
     */
    public void setStrokeJoin2(int strokeJoin) {
        ((Paint)this.target).setStrokeJoin(strokeJoin == 0 ? Paint.Join.MITER : (strokeJoin == 2 ? Paint.Join.BEVEL : (strokeJoin == 1 ? Paint.Join.ROUND : Paint.Join.MITER)));
    }

    public void setStrokeWidth2(float strokeWidth) {
        ((Paint)this.target).setStrokeWidth(strokeWidth);
    }

    /**
     * Only 1 selects STROKE; every other code draws FILL.
     */
    public void setStyle2(int style) {
        ((Paint)this.target).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public int getStrokeCapType() {
        Paint.Cap cap2 = ((Paint)this.target).getStrokeCap();
        if (cap2 == null) {
            return 0;
        }
        switch (cap2) {
            case ROUND:
                return 1;
            case SQUARE:
                return 2;
            case BUTT:
            default:
                return 0;
        }
    }

    public int getStrokeJoinType() {
        Paint.Join join = ((Paint)this.target).getStrokeJoin();
        if (join == null) {
            return 0;
        }
        switch (join) {
            case BEVEL:
                return 2;
            case ROUND:
                return 1;
            case MITER:
            default:
                return 0;
        }
    }

    @Override
    public Object get() {
        EncoderProfile configResolver = (EncoderProfile)this.extra;
        // getClass forces a NullPointerException when extra is null, before any other work is
        // done.
        configResolver.getClass();
        String audioMime = (String)this.target;
        LogHelper.debug("AudioEncCfgDefaultRslvr", "Using fallback AUDIO bitrate");
        AudioSpec audioSpec = (AudioSpec)this.auxiliary;
        int bitrate = 156000;
        int channelCount = audioSpec.channelCount;
        int sampleRate = audioSpec.sampleRate;
        int scaledBitrate = BitrateScaler.scale(bitrate, channelCount, 2, sampleRate, 48000);
        AudioConfigBuilder builder = new AudioConfigBuilder(0);
        // profile is overwritten two lines later, so mode is the profile that takes effect.
        builder.profile = -1;
        builder.mimeType = audioMime;
        builder.profile = mode;
        builder.timebase = ClockBase.UPTIME;
        builder.channelCount = channelCount;
        builder.sourceFormat = audioSpec.sourceFormat;
        builder.sampleRate = sampleRate;
        builder.bitrate = scaledBitrate;
        return builder.build();
    }
}
