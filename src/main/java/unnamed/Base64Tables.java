package unnamed;

public abstract class Base64Tables {
   public static final byte[] STANDARD_ALPHABET;

   static {
      BytesCompanion companion = BytesCompanion.INSTANCE;
      // Standard Base64 alphabet of 64 symbols: index 0 is 'A' and index 63 is '/'.
      STANDARD_ALPHABET = Bytes.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
      // The URL-safe alphabet is encoded but its result is not kept.
      Bytes.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
