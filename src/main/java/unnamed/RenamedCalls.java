/*
 * Compose's and Kotlin's own calls under the names that VolumeActionComposables gives them, each
 * handing straight on to the real one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A callback with no argument. */
interface Action extends Function0<Unit> {
}

/** A callback with one argument. */
interface Callback extends Function1<Object, Unit> {
}

/** Composer.Empty: what rememberedValue gives for a slot that holds nothing yet. */
final class ComposerDefaults {
    static final Object EMPTY = Composer.Companion.getEmpty();
}

final class ComposableLambdas {
    /** A remembered, tracked composable lambda (a Function2 or, with a parameter, a Function3). */
    @SuppressWarnings("unchecked")
    static <T> T composableLambda(int key, Object block, Composer composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
