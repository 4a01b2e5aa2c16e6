/*
 * Wraps a Kotlin no-argument function so it can be passed where an AlertDialogs.RateListener is
 * expected. The function runs on onRateNow, and two wrappers are equal when they hold equal
 * functions.
 */
package dk.brarono.dorviren.availablebookings;

import dk.brarono.dorviren.theme.AlertDialogs;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a RateListener.
final class Function0Listener implements AlertDialogs.RateListener, FunctionAdapter {
    private final Function0 function;

    Function0Listener(Function0 function) {
        this.function = function;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onRateNow() {
        // Invokes the function; the not-null check throws if it returns null, so the wrapped
        // function must return a non-null value.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AlertDialogs.RateListener && obj instanceof FunctionAdapter && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public int hashCode() {
        return this.function.hashCode();
    }
}
