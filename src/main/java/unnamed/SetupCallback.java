/*
 * Finishes loading for a LoaderHolder. A failure is forwarded to the owner's onLoadFailed. A
 * success stores the MetadataSource and builds a SpanProcessor from the owner's span factory and
 * glyph check. It then runs the platform's excluded sequences through that processor. Finally it
 * marks the owner loaded and posts the queued callbacks to its handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

public final class SetupCallback extends LoadCallback {
  public final LoaderHolder holder;

  public SetupCallback(LoaderHolder loaderHolder) {
    this.holder = loaderHolder;
  }

  @Override public final void onError(Throwable th) {
    holder.owner.onLoadFailed(th);
  }

  @Override public final void onSuccess(MetadataSource source) {
    LoaderHolder loaderHolder = holder;
    loaderHolder.repository = source;
    Object shared = SpanProcessor.SHARED;
    MetadataSource repository = loaderHolder.repository;
    TextProcessorHost host = loaderHolder.owner;
    IndexedFactory spanFactory = host.spanFactory;
    GlyphCheck glyphCheck = host.glyphCheck;
    Set exclusions;
    // API 34 and above take exclusions from ModernExclusions, older versions from
    // LegacyExclusions.
    if (Build.VERSION.SDK_INT >= 34) {
      exclusions = ModernExclusions.load();
    } else {
      exclusions = LegacyExclusions.load();
    }
    SpanProcessor processor = new SpanProcessor();
    processor.spanFactory = spanFactory;
    processor.repository = repository;
    processor.glyphCheck = glyphCheck;
    if (!exclusions.isEmpty()) {
      // Each excluded code point sequence is run through the processor
      for (int[] codePoints : (Set<int[]>) exclusions) {
        // Each entry is an int array of code points. It becomes a String, and the whole string is
        // processed with a fresh collector.
        String text = new String(codePoints, 0, codePoints.length);
        ExclusionCollector collector = new ExclusionCollector(text, 0);
        processor.process(text, 0, text.length(), 1, true, collector);
      }
    }
    // The processor is stored only after all exclusions have been processed.
    loaderHolder.processor = processor;
    TextProcessorHost host2 = loaderHolder.owner;
    ArrayList arrayList = new ArrayList();
    ((ReadWriteLock) host2.lock).writeLock().lock();
    try {
      host2.loadState = 1;
      arrayList.addAll(host2.pending);
      host2.pending.clear();
    } finally {
      ((ReadWriteLock) host2.lock).writeLock().unlock();
    }
    host2.handler.post(new CallbackDispatch(arrayList, host2.loadState, null));
  }
}
