/*
 * Default logout callback in RetrofitHelper; it runs nothing until setLogoutCallback installs a
 * real handler.
 */
package dk.dorviren.data.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }

    public final void run() {
    }
}
