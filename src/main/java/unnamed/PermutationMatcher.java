/*
 * Pairs an input list one-to-one with the registered matchers. It tries permutations in
 * lexicographic order until every pair is compatible, then returns the registered matchers
 * reordered to line up with the input positions. The work grows factorially with the number of
 * registered matchers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Matches a list of {@link BoxArgMatcher}s against the registered ones,
 * trying every permutation of the registered order.
 */
public final class PermutationMatcher {
    public final ArrayList items = new ArrayList();

    /**
     * Fills indices one depth at a time with each value below count that no earlier slot uses, and
     * stores a copy once the array is full; with count 3 it yields 012, 021, 102, 120, 201, 210.
     */
    public static void generatePermutations(ArrayList list, int count, int[] indices, int depth) {
        int candidate = 0;
        if (depth >= indices.length) {
            list.add(indices.clone());
            return;
        }
        while (candidate < count) {
            boolean used = false;
            for (int j = 0; j < depth; j++) {
                if (candidate == indices[j]) {
                    used = true;
                }
            }
            if (!used) {
                indices[depth] = candidate;
                generatePermutations(list, count, indices, depth + 1);
            }
            candidate++;
        }
    }

    public final void add(BoxArgMatcher boxArgExpressionMatcher) {
        this.items.add(boxArgExpressionMatcher);
    }

    public final List findMatchingPermutation(ArrayList list) {
        // An empty input returns an empty list even when matchers are registered; otherwise the
        // sizes must agree or the result is null.
        if (list.isEmpty()) {
            return new ArrayList();
        }
        if (list.size() != this.items.size()) {
            return null;
        }
        int size = this.items.size();
        ArrayList permutations = new ArrayList();
        generatePermutations(permutations, size, new int[size], 0);
        BoxArgMatcher[] boxArgExpressionMatcherArr = new BoxArgMatcher[list.size()];
        boolean found = false;
        Iterator it = permutations.iterator();
        loop1:
        while (it.hasNext()) {
            int[] nextArgs = (int[]) it.next();
            int allMatch = 1;
            int index = 0;
            while (true) {
                if (index < this.items.size()) {
                    if (nextArgs[index] >= list.size()) {
                        index++;
                        continue;
                    } else {
                        BoxArgMatcher boxArgExpressionMatcher = (BoxArgMatcher) this.items.get(index);
                        BoxArgMatcher boxArgExpressionMatcher2 = (BoxArgMatcher) list.get(nextArgs[index]);
                        boolean matches = false;
                        // A pair matches when the input's precision level is at most the
                        // registered one, the kinds are equal, and the variants are equal or
                        // either one is DEFAULT.
                        if (boxArgExpressionMatcher2.precision.level <= boxArgExpressionMatcher.precision.level && boxArgExpressionMatcher2.kind == boxArgExpressionMatcher.kind) {
                            if (!(boxArgExpressionMatcher.variant == VariantKind.DEFAULT ? true : boxArgExpressionMatcher2.variant == VariantKind.DEFAULT) && boxArgExpressionMatcher2.variant != boxArgExpressionMatcher.variant) {
                                matches = false;
                            } else {
                                matches = true;
                            }
                        }
                        // The first failing pair zeroes allMatch, which drops out to the next
                        // permutation.
                        allMatch &= matches ? 1 : 0;
                        if (allMatch != 0) {
                            // Stale entries from failed permutations do no harm because the
                            // successful permutation rewrites every slot. Example: items A, B with
                            // permutation 1, 0 put A in slot 1 and B in slot 0, giving B, A.
                            boxArgExpressionMatcherArr[nextArgs[index]] = (BoxArgMatcher) this.items.get(index);
                            index++;
                            continue;
                        }
                    }
                }
                if (allMatch != 0) {
                    found = true;
                    break loop1;
                }
                continue loop1;
            }
        }
        if (found) {
            return Arrays.asList(boxArgExpressionMatcherArr);
        }
        return null;
    }
}
