/*
 * Implements ok1.k as a switch on kind, where each case is an independent one-argument function.
 * Many cases only cast or null-check their argument and return uq4.a. Others build small values: a
 * hex string for a byte, a SpanPair or ItemPosition from a list, or a MutexGuard keyed by a
 * canonical path. One picks a TV or touch profile, and one passes the argument to every registered
 * observer. Checked exceptions from any case are rethrown unwrapped.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * A single function class standing in for many small lambdas; {@code kind} selects the behaviour.
 */
public final class DispatchingFunction implements ok1 {
  public final int kind;

  public DispatchingFunction(int i) {
    this.kind = i;
  }

  public DispatchingFunction(int i, VariantTag tag) {
    // Both arguments are ignored; this constructor always selects kind 25.
    this.kind = 25;
  }

  @Override public final Object k(Object obj) {
    try {
      switch (this.kind) {
        case 0: {
          SemanticsScope scope = (SemanticsScope) obj;
          float value = LayoutTokens.value;
          return uq4.a;
        }
        case 1:
          // True for any element that is not a DetachedElement.
          return !((TreeElement) obj instanceof DetachedElement);
        case 2:
          Byte b = (Byte) obj;
          // %02x on a Byte gives two lowercase hex digits, with negatives taken modulo 256; 10
          // gives "0a" and -1 gives "ff".
          return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
        case 3: {
          TextBlock block = (TextBlock) obj;
          int value = IntTokens.value;
          return uq4.a;
        }
        case 4:
          ((Releasable) obj).release();
          return uq4.a;
        case 5:
          ValueKey key = LocalValues.context;
          androidx.compose.runtime.internal.a composition = (androidx.compose.runtime.internal.a) obj;
          composition.getClass();
          // The Context is read from the composition under LocalValues.context. Devices with the
          // leanback feature get TvProfile.DEFAULT and all others get TouchProfile.DEFAULT.
          return ((Context) ValueReader.read(composition, key)).getPackageManager().hasSystemFeature("android.software.leanback") ? TvProfile.DEFAULT : TouchProfile.DEFAULT;
        case 6:
          SemanticsSetters.applyRole((SemanticsScope) obj, 0);
          return uq4.a;
        case 7:
          ((Candidate) obj).getClass();
          return Boolean.TRUE;
        case 8:
          ((SnapshotItem) obj).getClass();
          // Cases 8 and 9 null-check the item and then always throw ClassCastException.
          throw new ClassCastException();
        case 9:
          ((SnapshotItem) obj).getClass();
          throw new ClassCastException();
        case 10:
          ContextElement element = (ContextElement) obj;
          if (element instanceof kotlinx.coroutines.a) {
            // The element is returned only when it is a kotlinx.coroutines.a, otherwise null.
            return (kotlinx.coroutines.a) element;
          }
          return null;
        case 11:
          // Arrays are joined between brackets using a fresh kind-11 function for the elements, so
          // nested arrays are handled the same way. Other values use String.valueOf, which gives
          // "null" for null.
          return obj instanceof Object[] ? ArrayFormat.join((Object[]) obj, "[", "]", new DispatchingFunction(11), 25) : String.valueOf(obj);
        case 12:
          SemanticsSetters.applyMarker((SemanticsScope) obj);
          return uq4.a;
        case 13: {
          OverlayScope scope = (OverlayScope) obj;
          float value = OutlineTokens.value;
          return uq4.a;
        }
        case 14:
          File file = (File) obj;
          file.getClass();
          // Canonicalizing first makes different paths to the same file yield the same key. An
          // IOException from getCanonicalFile is rethrown unwrapped.
          String absolutePath = file.getCanonicalFile().getAbsolutePath();
          absolutePath.getClass();
          return new MutexGuard(absolutePath);
        case 15:
          Throwable th = (Throwable) obj;
          // The throwable is ignored; the debug line is written only when the CXCP tag allows
          // level 3, which is Log.DEBUG.
          if (LogUtil.isLoggable(3, "CXCP")) {
            Log.d("CXCP", "setTorchIfRequired: torch control completed");
          }
          return uq4.a;
        case 16:
          Throwable th2 = (Throwable) obj;
          if (LogUtil.isLoggable(3, "CXCP")) {
            Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
          }
          return uq4.a;
        case 17:
          ((InputRecord) obj).getClass();
          return uq4.a;
        case 18:
          // The lock is held for the whole loop, so the observer list cannot be changed under it
          // by code taking the same lock. Observers run one after another on this thread.
          synchronized (ObserverRegistry.lock) {
            List list = (List) ObserverRegistry.observers;
            int size = list.size();
            for (int i = 0; i < size; i++) {
              ((ok1) list.get(i)).k(obj);
            }
          }
          return uq4.a;
        case 19: {
          PointerScope scope = (PointerScope) obj;
          return uq4.a;
        }
        case 20:
          List list2 = (List) obj;
          // Only the first two elements are read as numbers; a shorter list makes List.get throw.
          return new SpanPair(((Number) list2.get(0)).intValue(), ((Number) list2.get(1)).intValue());
        case 21:
          ((Integer) obj).getClass();
          LineConfig config = LineDefaults.config;
          // Cases 21 to 23 null-check the integer and return fixed results: EmptyValues.EMPTY, -1
          // and null.
          return EmptyValues.EMPTY;
        case 22:
          ((Integer) obj).getClass();
          LineConfig config2 = LineDefaults.config;
          return -1;
        case 23:
          ((Integer) obj).getClass();
          return null;
        case 24:
          List list3 = (List) obj;
          // Builds an ItemPosition the same way case 20 builds a SpanPair, from elements 0 and 1.
          return new ItemPosition(((Number) list3.get(0)).intValue(), ((Number) list3.get(1)).intValue());
        case 25: {
          ChangeRecord record = (ChangeRecord) obj;
          return uq4.a;
        }
        case 26: {
          TickRecord record = (TickRecord) obj;
          return uq4.a;
        }
        case 27: {
          List items = (List) obj;
          return uq4.a;
        }
        case 28: {
          FrameRecord record = (FrameRecord) obj;
          return uq4.a;
        }
        default: {
          SemanticsScope scope = (SemanticsScope) obj;
          float value = SpacingTokens.value;
          return uq4.a;
        }
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
