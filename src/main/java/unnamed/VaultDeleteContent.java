/*
 * Two-argument lambda whose kind picks one of two jobs over the captured list. Kind 0 is a
 * composable body that renders the vault delete confirmation, choosing the single or plural string
 * by list size. Any other kind treats the list as strings. Given a CharSequence and a start index,
 * it finds the earliest position where any of them occurs. It returns that position paired with
 * the matched string's length, or null when nothing matches.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.zalvano.camera7.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

public final class VaultDeleteContent implements Function2 {
    public final int kind;
    public final List $items;

    public VaultDeleteContent(int kind, List list) {
        this.kind = kind;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                // The low bits of the changed mask decide whether this group must run; otherwise
                // it is skipped.
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    String stringResource;
                    // Exactly one item uses the single-item string. Zero or several items use the
                    // plural string with the count as its format argument, so 3 items pass 3. The
                    // two branches use different replace-group keys, so switching between them
                    // replaces the emitted group instead of reusing it.
                    if (this.$items.size() == 1) {
                        composer.startReplaceGroup(-493299634);
                        stringResource = StringResources_androidKt.stringResource(R.string.vault_delete_confirm_single, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-493193800);
                        stringResource = StringResources_androidKt.stringResource(R.string.vault_delete_confirm_multiple, new Object[]{this.$items.size()}, composer, 0);
                        composer.endReplaceGroup();
                    }
                    ComposeCalls.plainText(stringResource, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Finds the first of the strings occurring at or after the start index; yields (index, length).
                CharSequence sequence = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                Collection strings = (Collection) this.$items;
                int size = strings.size();
                Pair result = null;
                Pair found;
                search: {
                    // A single candidate goes to Strings.indexOf with the start index unclamped.
                    // Only the multi-candidate scan below clamps a negative start to 0.
                    if (size == 1) {
                        String candidate = (String) CollectionsKt.single((Iterable) strings);
                        int index = StringsKt.indexOf(sequence, candidate, startIndex, false);
                        if (index >= 0) {
                            Integer position = index;
                            found = new Pair(position, candidate);
                        } else {
                            found = null;
                        }
                    } else {
                        startIndex = startIndex < 0 ? 0 : startIndex;
                        // The scan walks positions from startIndex toward sequence.length(),
                        // trying every candidate in iteration order at each position. An earlier
                        // position always wins, and at the same position the first listed
                        // candidate wins. Example: searching "a-bc" for [bc, b] from 0 fails at 0
                        // and 1, then matches bc at 2 and yields (2, 2).
                        IntProgression indices = IntProgression.Companion.fromClosedRange(startIndex, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = indices.getStep();
                        int last = indices.getLast();
                        // String receivers use String.regionMatches directly, and other
                        // CharSequences go through Strings.regionMatches with the same offsets.
                        if (isString) {
                            // If the start already lies past last, the loop is skipped and no
                            // match is reported.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = ((Iterable) strings).iterator();
                                    Object match;
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            match = null;
                                            break;
                                        }
                                        match = iterator.next();
                                        candidate = (String) match;
                                    } while (!candidate.regionMatches(0, (String) sequence, startIndex, candidate.length()));
                                    String matched = (String) match;
                                    if (matched != null) {
                                        Integer position = startIndex;
                                        found = new Pair(position, matched);
                                        break search;
                                    }
                                    // The loop exits only after testing last, so that position is
                                    // still examined.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                found = null;
                            } else {
                                found = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = ((Iterable) strings).iterator();
                                Object match;
                                String candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                    candidate = (String) match;
                                } while (!StringsKt.regionMatches(candidate, 0, sequence, startIndex, candidate.length(), false));
                                String matched = (String) match;
                                if (matched != null) {
                                    Integer position = startIndex;
                                    found = new Pair(position, matched);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            found = null;
                        } else {
                            found = null;
                        }
                    }
                }
                // With no match, including when the strings collection is empty, result stays
                // null.
                if (found != null) {
                    Object position = found.getFirst();
                    Integer length = ((String) found.getSecond()).length();
                    result = new Pair(position, length);
                }
                return result;
            }
        }
    }
}
