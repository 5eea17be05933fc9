/*
 * A bit field sized to fit the given entries, which decodes an int into the entry whose code
 * matches the field's bits.
 */
package unnamed;

public final class EnumFlagField extends BitFlagField {
    public final CodedEntry[] entries;

    public EnumFlagField(int i, CodedEntry[] entries) {
        super(i, bitWidth(entries), 0, (byte) 0);
        this.entries = entries;
    }

    // Number of bits needed to store the highest entry index
    private static int bitWidth(CodedEntry[] entries) {
        if (entries == null) {
            ErrorLog.reportNullArgument("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
            throw null;
        }
        // Example: five entries give maxIndex 4, binary 100, whose highest set bit is 2, so the
        // width is 3; one or two entries leave the width at 1.
        int width = 1;
        int maxIndex = entries.length - 1;
        if (maxIndex != 0) {
            int i = 31;
            while (true) {
                if (i < 0) {
                    Releaser.fail(entries.getClass(), "Empty enum: ");
                    throw null;
                }
                if ((maxIndex & (1 << i)) != 0) {
                    width = i + 1;
                    break;
                }
                i--;
            }
        }
        return width;
    }

    public final Object findEntry(int i) {
        CodedEntry found = null;
        // Example: bitCount 3 and offset 2 give mask 28; input 22 yields (22 & 28) >> 2 = 5, so
        // the first entry with code 5 is returned, or null if none has it.
        int mask = ((1 << bitCount) - 1) << this.offset;
        findEntry:
        for (CodedEntry entry : this.entries) {
            if (entry.code() == ((i & mask) >> this.offset)) {
                found = entry;
                break findEntry;
            }
        }
        return found;
    }
}
