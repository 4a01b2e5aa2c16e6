/*
 * Default request callback, which AuthInterceptor invokes after each response it receives; it does
 * nothing.
 */
package dk.dorviren.data.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    NoOpCallback() {
        super(0);
    }

    public final void run() {
    }
}
