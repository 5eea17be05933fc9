/*
 * A Function1 whose invoke body is chosen by variant, with the five captured objects cast
 * differently in each case. Case 0 registers a result launcher and returns a disposer; case 1
 * fills a FieldBinding from captured text state and an optional layout element. Case 2 maps a
 * slider position in [0,1] to a camera zoom ratio, snaps near 1x with a haptic tick, and pushes
 * the result to state holders and the camera session. Case 3 accumulates pointer drag deltas into
 * a scroll offset. The default case draws a text cursor line over the drawn content.
 */
package unnamed;

import android.graphics.Paint;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.camera.core.CameraControl;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import timber.log.Timber;

public final class CameraTask implements Function1 {
   // Selects which captured body runs in run().
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   /**
    * The meaning of first through fifth depends on the variant, and callers must pass objects of
    * the types that case casts to.
    */
   public CameraTask(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Stores the snap state in fifth, position in third and ratio in fourth, which matches the
    * casts in case 2.
    */
   public CameraTask(CaptureOverlayController controller, State zoomRange, MutableState snapState, MutableFloatState positionState, MutableFloatState ratioState) {
      this.variant = 2;
      this.first = controller;
      this.second = zoomRange;
      this.fifth = snapState;
      this.third = positionState;
      this.fourth = ratioState;
   }

   @Override
   public final Object invoke(Object arg) {
      // The fields are copied to locals up front, and each case casts only the ones it uses.
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      float strokeWidth = 1.0F;
      Object found = null;
      boolean handled = true;
      InputService service = null;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch(variant) {
      case 0: {
         LauncherHolder holder = (LauncherHolder)first;
         // The launcher is stored on the holder, and the returned disposer is built over that same
         // holder.
         ResultCallback callback = new ResultCallback(0, (MutableState)fifth);
         holder.launcher = ((ResultRegistry)second).register((String)third, (ResultContract)fourth, callback);
         return new LauncherDisposer(0, holder);
      }
      case 1: {
         // The element may be null, and then both labels and the input service end up null.
         LayoutElement element = ((NodeRef)second).node;
         FieldBinding binding = (FieldBinding)arg;
         binding.value = (TextValue)first;
         binding.editor = (TextEditor)third;
         binding.focusTarget = (FocusTarget)fourth;
         binding.onValueChange = (Function1)fifth;
         String label;
         if (element != null) {
            label = element.firstLabel;
         } else {
            label = null;
         }

         binding.firstLabel = label;
         if (element != null) {
            label = element.secondLabel;
         } else {
            label = null;
         }

         binding.secondLabel = label;
         if (element != null) {
            service = (InputService)LocalLookup.current(element, Locals.inputService);
         }

         binding.inputService = service;
         return unit;
      }
      case 2: {
         CaptureOverlayController controller = (CaptureOverlayController)first;
         State zoomRange = (State)second;
         MutableState snapState = (MutableState)fifth;
         MutableFloatState positionState = (MutableFloatState)third;
         MutableFloatState ratioState = (MutableFloatState)fourth;
         // The argument is the raw slider position. It is clamped to [0,1] before the ratio is
         // worked out.
         float position = ((Float)arg).floatValue();
         List zoomStops = ZoomUtils.zoomStops;
         float minRatio = ((ZoomState)zoomRange.getValue()).minRatio;
         float maxRatio = ((ZoomState)zoomRange.getValue()).maxRatio;
         float clamped = RangesKt.coerceIn(position, 0.0F, 1.0F);
         float target;
         // A non-positive minimum falls back to a ratio of 1. An empty or inverted range (max <=
         // min) gives the minimum, and so do levels at or below 0; levels at or above 1 give the
         // maximum.
         if (minRatio <= 0.0F) {
            target = 1.0F;
         } else if (!(maxRatio <= minRatio)) {
            double level = RangesKt.coerceIn(clamped, 0.0F, 1.0F);
            if (level > 0.0) {
               if (level >= 1.0) {
                  target = maxRatio;
               } else {
                  ArrayList segments = ZoomUtils.buildZoomSegments(minRatio, maxRatio);
                  Iterator iterator = segments.iterator();

                  Object candidate;
                  // Finds the first segment whose end is at or beyond the level. If there is none,
                  // candidate becomes null and the last segment is used.
                  do {
                     if (!iterator.hasNext()) {
                        candidate = found;
                        break;
                     }

                     candidate = iterator.next();
                  } while(level > ((ZoomSegment)candidate).endFraction);

                  ZoomSegment segment = (ZoomSegment)candidate;
                  if (segment == null) {
                     segment = (ZoomSegment)CollectionsKt.last(segments);
                  }

                  // Example: a segment spanning 0.5 to 1.0 with ratios 1 to 4, at level 0.75,
                  // gives t = 0.5 and 4^0.5 * 1 = 2, which is then clamped to [min,max]. A
                  // zero-width segment just yields its start ratio.
                  double span = segment.endFraction - segment.startFraction;
                  if (span <= 0.0) {
                     target = (float)segment.startZoom;
                  } else {
                     // Interpolates geometrically between the segment's start and end ratios.
                     target = RangesKt.coerceIn((float)(Math.pow(segment.endZoom / segment.startZoom, RangesKt.coerceIn((level - segment.startFraction) / span, 0.0, 1.0)) * segment.startZoom), minRatio, maxRatio);
                  }
               }
            } else {
               target = minRatio;
            }
         } else {
            target = minRatio;
         }

         ZoomResult result;
         // Snapping applies only when the range straddles 1x (min below 0.99, max above 1.01).
         // Example: min 0.5, max 10 and a target of 1.02 give a ratio of exactly 1.0, and the
         // position is recomputed from interpolateZoom.
         if (minRatio > 0.0F && minRatio < 0.99F && maxRatio > 1.01F && 0.96F <= target && target <= 1.04F) {
            result = new ZoomResult(1.0F, ZoomUtils.interpolateZoom(1.0F, minRatio, maxRatio), true);
         } else {
            result = new ZoomResult(target, clamped, false);
         }

         boolean snapped = result.snapped;
         // snapState still holds the previous value at this point, so the tick fires only on
         // entering the snap, not on every move within it.
         if (snapped && !((Boolean)snapState.getValue()).booleanValue()) {
            HapticFeedback feedback = controller.feedback;
            if (feedback.enabled) {
               Vibrator vibrator = (Vibrator)feedback.vibrator.getValue();
               if (vibrator != null && vibrator.hasVibrator()) {
                  try {
                     int sdk = Build.VERSION.SDK_INT;
                     VibrationEffect effect;
                     // API 29+ uses tickEffect; older devices get an 8 ms one-shot at amplitude
                     // 48.
                     if (sdk >= 29) {
                        effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
                     } else {
                        effect = VibrationEffect.createOneShot(8L, 48);
                     }

                     // API 33+ passes VibrationAttributes with the touch usage. Older versions use
                     // AudioAttributes with CONTENT_TYPE_SONIFICATION (4) and
                     // USAGE_ASSISTANCE_SONIFICATION (13).
                     if (sdk >= 33) {
                        VibrationAttributes attributes = VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH);
                        attributes.getClass();
                        vibrator.vibrate(effect, attributes);
                     } else {
                        vibrator.vibrate(effect, (new AudioAttributes.Builder()).setContentType(4).setUsage(13).build());
                     }
                  } catch (Exception e) {
                     // Vibration failures are logged and swallowed, so the zoom update below still
                     // runs.
                     Timber.e(e);
                  }
               }
            }
         }

         // The snap flag and position are always written, but the ratio is pushed only on a change
         // larger than 0.001, which avoids repeated camera calls during small drags.
         snapState.setValue(snapped);
         positionState.setFloatValue(result.position);
         float current = ratioState.getFloatValue();
         float ratio = result.ratio;
         if (Math.abs(ratio - current) > 0.001F) {
            ratioState.setFloatValue(ratio);
            StringBuilder message = new StringBuilder("setZoomRatio ");
            message.append(ratio);
            Timber.d(message.toString());
            CameraSession session = controller.cameraSession;
            // The session leaves linear mode and stores the ratio after clamping it to its own
            // zoom state. The camera receives it only when cameraControl is present.
            session.linearMode = false;
            float applied = ((ZoomState)session.zoomState.getValue()).clampRatio(ratio);
            session.currentZoomRatio = applied;
            CameraControl control = session.cameraControl;
            if (control != null) {
               control.setZoomRatio(applied);
            }
         }

         return unit;
      }
      case 3: {
         DragTracker tracker = (DragTracker)first;
         Ref.ObjectRef totalRef = (Ref.ObjectRef)second;
         Ref.FloatRef offsetRef = (Ref.FloatRef)third;
         ScrollAxis axis = (ScrollAxis)fourth;
         Ref.BooleanRef movedRef = (Ref.BooleanRef)fifth;
         // The argument is the previous offset, and the moved flag becomes true when the new
         // offset differs from it by more than the near-zero check allows.
         float previous = ((Float)arg).floatValue();
         // A null delta means there is no pending movement; the holders are left untouched and
         // false is returned.
         PointerDelta delta = DragTracker.pendingDelta((PointerChange)tracker.change);
         if (delta != null) {
            tracker.consume(delta);
            // totalRef carries the sum of all deltas across calls, and the offset is always
            // projected from that total rather than from the single delta.
            PointerDelta total = ((PointerDelta)totalRef.element).plus(delta);
            totalRef.element = total;
            offsetRef.element = axis.toScrollValue(axis.project(total.packed));
            movedRef.element = !FloatChecks.isNearZero(offsetRef.element - previous);
         }

         if (delta == null) {
            handled = false;
         }

         return handled;
      }
      default: {
         CursorAnimation cursor = (CursorAnimation)first;
         OffsetMapping translator = (OffsetMapping)second;
         TextValue value = (TextValue)third;
         LayoutHolder layoutHolder = (LayoutHolder)fourth;
         BrushSpec brush = (BrushSpec)fifth;
         CanvasScope scope = (CanvasScope)arg;
         // The content is drawn first so that the cursor paints on top of it.
         scope.drawContent();
         CanvasDrawer drawer = scope.drawScope;
         float alpha = cursor.alpha.getFloatValue();
         // Zero alpha (blink off) skips all cursor drawing.
         if (alpha != 0.0F) {
            long selection = value.selection;
            int emptyRange = RangeConstants.EMPTY;
            // The high 32 bits of the packed selection are taken as an offset and mapped into
            // transformed-text space.
            int offset = translator.originalToTransformed((int)(selection >> 32));
            LayoutResult layout = layoutHolder.layoutResult();
            FloatRect rect;
            if (layout != null) {
               rect = layout.paragraphs.cursorRect(offset);
            } else {
               // Without a layout the cursor rect is all zeros, so the line is drawn at the origin
               // with zero height.
               rect = new FloatRect(0.0F, 0.0F, 0.0F, 0.0F);
            }

            // The width is floored to whole pixels with a minimum of 1, so for example 0.7 px
            // stays 1 and 2.6 px becomes 2.
            float measured = (float)Math.floor(scope.toPx(CursorDefaults.WIDTH));
            if (!(measured < 1.0F)) {
               strokeWidth = measured;
            }

            // The centre ends up as max(min(left + half, width - half), half), keeping the stroke
            // inside the drawing width. Example: a 2 px stroke at left 0 in a 100 px area gives
            // centre 1.
            float half = strokeWidth / 2;
            float centerX = rect.left + half;
            float maxX = Float.intBitsToFloat((int)(drawer.size() >> 32)) - half;
            if (centerX > maxX) {
               centerX = maxX;
            }

            if (!(centerX < half)) {
               half = centerX;
            }

            // Odd stroke widths are centred on a half pixel to stay crisp.
            float lineX;
            // Example: a 1 px stroke centred at 10.3 gives floor 10 + 0.5 = 10.5; an even width
            // rounds the centre to the nearest whole pixel.
            if ((int)strokeWidth % 2 == 1) {
               lineX = (float)Math.floor(half) + 0.5F;
            } else {
               lineX = (float)Math.rint(half);
            }

            // Each point packs the x float's bits into the high 32 bits and the y float's bits
            // into the low 32 bits.
            long start = (long)Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(rect.top) & 4294967295L;
            long end = (long)Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(rect.bottom) & 4294967295L;
            DrawCanvas canvas = drawer.state.canvas;
            PaintWrapper paint = drawer.strokePaint;
            // The stroke paint is created once and cached on the drawer, then reused on later
            // frames.
            if (paint == null) {
               paint = Paints.createPaint();
               paint.setStyle(1);
               drawer.strokePaint = paint;
            }

            // Each paint property below is written only when it differs from the current value, so
            // frames that repeat the same settings avoid redundant paint updates.
            Paint nativePaint = (Paint)paint.nativePaint;
            brush.applyTo(alpha, drawer.size(), paint);
            if (!Intrinsics.areEqual(paint.colorFilter, null)) {
               paint.setColorFilter(null);
            }

            if (paint.blendMode != 3) {
               paint.setBlendMode(3);
            }

            if (nativePaint.getStrokeWidth() != strokeWidth) {
               paint.setStrokeWidth(strokeWidth);
            }

            if (nativePaint.getStrokeMiter() != 4.0F) {
               nativePaint.setStrokeMiter(4.0F);
            }

            if (paint.getStrokeCap() != 0) {
               paint.setStrokeCap(0);
            }

            if (paint.getStrokeJoin() != 0) {
               paint.setStrokeJoin(0);
            }

            if (!nativePaint.isFilterBitmap()) {
               paint.setFilterQuality(1);
            }

            canvas.drawLine(start, end, paint);
         }

         return unit;
      }
      }
   }
}
