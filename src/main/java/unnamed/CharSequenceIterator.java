/*
 * Exposes a CharSequence as a java.text.CharacterIterator over indices 0 to endIndex with a single
 * mutable cursor. Position endIndex is the past-the-end state, where reads return DONE.
 */
package unnamed;

import java.text.CharacterIterator;

/**
 * CharacterIterator implementation that wraps a CharSequence.
 */
public final class CharSequenceIterator implements CharacterIterator {
    public final CharSequence sequence;
    /**
     * Exclusive end that is not checked against sequence.length(). No method reads charAt at or
     * beyond it.
     */
    public final int endIndex;
    public int position = 0;

    public CharSequenceIterator(CharSequence sequence, int endIndex) {
        this.sequence = sequence;
        this.endIndex = endIndex;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies the fields, so a clone shares the sequence but moves its own
            // cursor.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public char current() {
        return position == endIndex ? CharacterIterator.DONE : sequence.charAt(position);
    }

    @Override
    public char first() {
        position = 0;
        return current();
    }

    @Override
    public int getBeginIndex() {
        return 0;
    }

    @Override
    public int getEndIndex() {
        return endIndex;
    }

    @Override
    public int getIndex() {
        return position;
    }

    @Override
    public char last() {
        // On an empty range the cursor goes to endIndex, which is 0, and DONE is returned,
        // consistent with current().
        if (endIndex == 0) {
            position = endIndex;
            return CharacterIterator.DONE;
        } else {
            position = endIndex - 1;
            return sequence.charAt(position);
        }
    }

    @Override
    public char next() {
        // Clamps at the end: with endIndex 3 and position 2, next moves to 3 and returns DONE, and
        // further calls stay at 3.
        position++;
        if (position >= endIndex) {
            position = endIndex;
            return CharacterIterator.DONE;
        } else {
            return sequence.charAt(position);
        }
    }

    @Override
    public char previous() {
        // At the start, previous returns DONE without moving the cursor.
        if (position <= 0) {
            return CharacterIterator.DONE;
        } else {
            position--;
            return sequence.charAt(position);
        }
    }

    @Override
    public char setIndex(int idx) {
        // An index outside 0..endIndex is logged and answered with '\0', and the cursor stays put.
        // endIndex itself is accepted.
        if (idx > endIndex || idx < 0) {
            Logger.error("invalid position");
            return '\0';
        } else {
            position = idx;
            return current();
        }
    }
}
