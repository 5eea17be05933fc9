/*
 * Compose's and Kotlin's own calls under the names that VolumeActionComposables gives them, each
 * handing straight on to the real one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/** A callback with no argument. */
interface Action extends Function0<Unit> {
}

/** A callback with one argument. */
interface Callback extends Function1<Object, Unit> {
}

/** A suspending call with one argument: invoke(argument, continuation). */
interface CoroutineInvoker extends Function2<Object, Object, Object> {
}

/** Composer.Empty: what rememberedValue gives for a slot that holds nothing yet. */
final class ComposerDefaults {
    static final Object EMPTY = Composer.Companion.getEmpty();
}

final class StateUtils {
    static MutableState mutableState(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    static State observeState(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }
}

final class ComposableLambdas {
    /** A remembered, tracked composable lambda (a Function2 or, with a parameter, a Function3). */
    @SuppressWarnings("unchecked")
    static <T> T composableLambda(int key, Object block, Composer composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
