/*
 * ThreadLocal in which kind picks what each thread gets on its first get(): a frame dispatch
 * context tied to the thread's looper, a SimpleDateFormat, a Random, a handler dispatcher, a
 * DecimalFormat or other values. SimpleDateFormat and DecimalFormat are not thread-safe, so giving
 * each thread its own instance lets callers format without locking.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
  public final int kind;

  public ThreadLocalFactory(int kind) {
    super();
    this.kind = kind;
  }

  @Override public final Object initialValue() {
    switch (kind) {
      case 0:
        {
          // Read only for its side effect of initialising FrameDispatcher's static state.
          Object companion = FrameDispatcher.companion;
          Choreographer choreographer = Choreographer.getInstance();
          Looper looper = Looper.myLooper();
          DispatchContext context;
          // Without a looper no dispatcher is built: the problem is reported and this branch
          // yields null.
          if (looper != null) {
            // Handler.createAsync sends asynchronous messages, which synchronization barriers in
            // the looper do not hold back.
            Handler handler = Handler.createAsync(looper);
            FrameDispatcher dispatcher = new FrameDispatcher(choreographer, handler);
            context = Contexts.combine(dispatcher, dispatcher.clock);
          } else {
            Logger.stateError("no Looper on this thread");
            context = null;
          }
          return context;
        }
      case 1:
        {
          Locale locale = Locale.US;
          // HTTP-date style pattern in US English. Non-lenient parsing rejects out-of-range
          // fields, and the zone is set to TimeZones.gmt to match the literal GMT suffix.
          DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
          format.setLenient(false);
          format.setTimeZone(TimeZones.gmt);
          return format;
        }
      case 2:
        {
          Locale locale = Locale.US;
          return new SimpleDateFormat("yyyy:MM:dd", locale);
        }
      case 3:
        {
          Locale locale = Locale.US;
          return new SimpleDateFormat("HH:mm:ss", locale);
        }
      case 4:
        {
          Locale locale = Locale.US;
          return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", locale);
        }
      case 5:
        return new Random();
      case 6:
        {
          HandlerDispatcher dispatcher;
          // The main thread reuses the shared main dispatcher, any other looper thread gets a new
          // Handler-backed dispatcher, and a thread without a looper gets null.
          if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatcher = MainHandlers.mainDispatcher();
          } else if (Looper.myLooper() != null) {
            Looper looper = Looper.myLooper();
            Handler handler = new Handler(looper);
            dispatcher = new HandlerDispatcher(handler);
          } else {
            dispatcher = null;
          }
          return dispatcher;
        }
      case 7:
        {
          // ROOT symbols keep '.' as the decimal separator in every locale. The pattern prints up
          // to 16 fraction digits and drops trailing zeros, so 2.50 formats as 2.5 and 2.0 as 2.
          DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
          return new DecimalFormat("#.################", symbols);
        }
      case 8:
        return new io.sentry.util.i();
      default:
        // Any other kind starts each thread at the boxed Long 0.
        return 0L;
    }
  }
}
