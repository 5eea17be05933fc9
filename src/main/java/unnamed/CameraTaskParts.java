/*
 * The types that CameraTask's cases other than 2 name: a result launcher's registration (case 0),
 * a text field's binding (case 1), a drag that scrolls (case 3) and a text cursor's drawing
 * (default). These are Compose internals that no job of this app runs; they hold only what those
 * cases read and write, so that CameraTask, whose case 2 is the overlay's zoom slider, compiles.
 */
package unnamed;

import android.graphics.Paint;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

final class LauncherHolder {
    Object launcher;
}

final class ResultCallback {
    final int kind;
    final MutableState onResult;

    ResultCallback(int kind, MutableState onResult) {
        this.kind = kind;
        this.onResult = onResult;
    }
}

interface ResultContract {
}

interface ResultRegistry {
    Object register(String key, ResultContract contract, ResultCallback callback);
}

final class LauncherDisposer {
    final int kind;
    final LauncherHolder holder;

    LauncherDisposer(int kind, LauncherHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}

final class LayoutElement {
    String firstLabel;
    String secondLabel;
    final Map<Object, Object> locals = new HashMap<>();
}

final class NodeRef {
    LayoutElement node;
}

interface TextEditor {
}

interface FocusTarget {
}

interface InputService {
}

final class TextValue {
    long selection;
}

final class FieldBinding {
    TextValue value;
    TextEditor editor;
    FocusTarget focusTarget;
    Function1 onValueChange;
    String firstLabel;
    String secondLabel;
    InputService inputService;
}

final class Locals {
    static final Object inputService = new Object();
}

final class LocalLookup {
    static Object current(LayoutElement element, Object key) {
        return element.locals.get(key);
    }
}

final class PointerDelta {
    // x in the high 32 bits, y in the low 32 bits, each as float bits.
    final long packed;

    PointerDelta(long packed) {
        this.packed = packed;
    }

    PointerDelta plus(PointerDelta other) {
        float x = Float.intBitsToFloat((int) (packed >> 32)) + Float.intBitsToFloat((int) (other.packed >> 32));
        float y = Float.intBitsToFloat((int) packed) + Float.intBitsToFloat((int) other.packed);
        return new PointerDelta((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L);
    }
}

final class PointerChange {
    PointerDelta pending;
}

final class DragTracker {
    Object change;

    static PointerDelta pendingDelta(PointerChange change) {
        return change.pending;
    }

    void consume(PointerDelta delta) {
        ((PointerChange) change).pending = null;
    }
}

interface ScrollAxis {
    float project(long packed);

    float toScrollValue(float value);
}

final class FloatChecks {
    static boolean isNearZero(float value) {
        return Math.abs(value) < 1.0E-6F;
    }
}

final class CursorAnimation {
    MutableFloatState alpha;
}

final class FloatRect {
    final float left;
    final float top;
    final float right;
    final float bottom;

    FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

interface CursorRects {
    FloatRect cursorRect(int offset);
}

final class LayoutResult {
    CursorRects paragraphs;
}

interface LayoutHolder {
    LayoutResult layoutResult();
}

final class RangeConstants {
    static final int EMPTY = 0;
}

final class CursorDefaults {
    static final float WIDTH = 2.0F;
}

interface ColorFilterSpec {
}

final class PaintWrapper {
    final Object nativePaint = new Paint();
    ColorFilterSpec colorFilter;
    int blendMode = 3;

    void setStyle(int style) {
        ((Paint) nativePaint).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    void setColorFilter(ColorFilterSpec filter) {
        colorFilter = filter;
    }

    void setBlendMode(int mode) {
        blendMode = mode;
    }

    void setStrokeWidth(float width) {
        ((Paint) nativePaint).setStrokeWidth(width);
    }

    int getStrokeCap() {
        return ((Paint) nativePaint).getStrokeCap().ordinal();
    }

    void setStrokeCap(int cap) {
        ((Paint) nativePaint).setStrokeCap(Paint.Cap.values()[cap]);
    }

    int getStrokeJoin() {
        return ((Paint) nativePaint).getStrokeJoin().ordinal();
    }

    void setStrokeJoin(int join) {
        ((Paint) nativePaint).setStrokeJoin(Paint.Join.values()[join]);
    }

    void setFilterQuality(int quality) {
        ((Paint) nativePaint).setFilterBitmap(quality != 0);
    }
}

final class Paints {
    static PaintWrapper createPaint() {
        return new PaintWrapper();
    }
}

interface BrushSpec {
    void applyTo(float alpha, long size, PaintWrapper paint);
}

interface DrawCanvas {
    void drawLine(long start, long end, PaintWrapper paint);
}

final class DrawState {
    DrawCanvas canvas;
}

final class CanvasDrawer {
    final DrawState state = new DrawState();
    PaintWrapper strokePaint;
    long size;

    long size() {
        return size;
    }
}

abstract class CanvasScope {
    CanvasDrawer drawScope;

    abstract void drawContent();

    abstract float toPx(float dp);
}
