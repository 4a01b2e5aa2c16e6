/*
 * Does nothing when invoked. AuthInterceptor installs it as the logout callback after a 401, so
 * later 401s run no further logout handler.
 */
package dk.dorviren.data.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogoutAction extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    public static final LogoutAction INSTANCE = new LogoutAction();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    LogoutAction() {
        super(0);
    }

    public final void run() {
    }
}
