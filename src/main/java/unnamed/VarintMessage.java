/*
 * Protocol-buffer-lite style message with two optional int32 fields numbered 1 and 2. Presence is
 * tracked in bits 1 and 2 of bitField, and unrecognized fields are kept as raw bytes. The parsing
 * constructor reads tags until end of input, while serialization writes only the fields that are
 * present, followed by the unknown bytes. The serialized size is memoized after its first
 * computation.
 */
package unnamed;

import java.io.IOException;

public final class VarintMessage extends LiteMessage {
   public static final MessageParser PARSER = new MessageParser(0);
   public static final VarintMessage defaultInstance = new VarintMessage();
   public int bitField;
   public int firstValue;
   public byte memoizedIsInitialized;
   public int memoizedSize;
   public int secondValue;
   public final ByteData unknownFields;

   static {
      defaultInstance.firstValue = 0;
      defaultInstance.secondValue = 0;
   }

   public VarintMessage() {
      // A value of -1 marks both memo fields as not yet computed.
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = ByteData.EMPTY;
   }

   public VarintMessage(VarintMessageBuilder builder) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      this.unknownFields = builder.unknownFields;
   }

   public VarintMessage(CodedReader input) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSize = -1;
      try {
         this.firstValue = 0;
         this.secondValue = 0;
         ByteOutput unknownOutput = new ByteOutput();
         CodedWriter unknownWriter = CodedWriter.newInstance(unknownOutput, 1);
         boolean done = false;

         while(!done) {
            try {
               try {
                  // Tags combine field number and wire type as (field << 3) | type, so 8 is field
                  // 1 and 16 is field 2, both varints.
                  int tag = input.readTag();
                  if (tag != 0) {
                     if (tag == 8) {
                        this.bitField |= 1;
                        this.firstValue = input.readInt32();
                        continue;
                     }

                     if (tag == 16) {
                        this.bitField |= 2;
                        this.secondValue = input.readInt32();
                        continue;
                     }

                     // Unrecognized fields are copied into unknownWriter so they survive
                     // re-serialization. Tag 0 or a false result from skipField ends the loop.
                     boolean skipped = input.skipField(tag, unknownWriter);
                     if (skipped) {
                        continue;
                     }
                  }

                  done = true;
                  continue;
               } catch (InvalidMessageException e) {
                  // The partially parsed message is attached to the exception so callers can
                  // inspect what was read.
                  e.unfinishedMessage = this;
                  throw e;
               } catch (IOException e) {
                  InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
                  wrapped.unfinishedMessage = this;
                  throw wrapped;
               }
            } catch (Throwable failure) {
               try {
                  // Unknown bytes are captured even on failure, so the unfinished message carries
                  // them as well.
                  unknownWriter.flush();
               } catch (IOException ignored) {
               } finally {
                  this.unknownFields = unknownOutput.toByteData();
               }

               throw failure;
            }
         }

         try {
            unknownWriter.flush();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownOutput.toByteData();
         }
      } catch (Throwable failure) {
         // Any failure is rethrown as-is, without wrapping.
         throw sneakyThrow(failure);
      }
   }

   @Override
   public final boolean isInitialized() {
      byte state = this.memoizedIsInitialized;
      if (state == 1) {
         return true;
      } else {
         // There are no required fields, so the check always succeeds and simply records 1.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final int getSerializedSize() {
      // Example: with only firstValue = 5 present, the size is 1 tag byte + 1 varint byte = 2,
      // plus the unknown bytes.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         int fieldsSize;
         if ((this.bitField & 1) == 1) {
            fieldsSize = CodedWriter.computeInt32Size(1, this.firstValue);
         } else {
            fieldsSize = 0;
         }

         size = fieldsSize;
         if ((this.bitField & 2) == 2) {
            size = fieldsSize + CodedWriter.computeInt32Size(2, this.secondValue);
         }

         size += this.unknownFields.size();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final MessageBuilder newBuilderForType() {
      return new VarintMessageBuilder(0);
   }

   @Override
   public final MessageBuilder toBuilder() {
      VarintMessageBuilder builder = new VarintMessageBuilder(0);
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final void writeTo(CodedWriter output) {
      // Computes and caches the size before any field is written.
      this.getSerializedSize();
      if ((this.bitField & 1) == 1) {
         output.writeInt32(1, this.firstValue);
      }

      if ((this.bitField & 2) == 2) {
         output.writeInt32(2, this.secondValue);
      }

      output.writeRaw(this.unknownFields);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic erasure makes this cast unchecked at run time, so the original Throwable
      // propagates unchanged, and the declared return type lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }
}
