/*
 * Pairs a Source with a timestamp in milliseconds, both held in mutable public fields.
 */
package unnamed;

public final class TimedSource extends BaseRecord {
   public Source source;

   public long timestampMillis;
}
