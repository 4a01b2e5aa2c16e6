/*
 * Default domain provider for RetrofitHelper; invoking it throws, so building a client before
 * setDomainProvider is called fails immediately.
 */
package dk.dorviren.data.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DomainMissing extends Lambda<String> implements Function0<String> {
    public static final DomainMissing INSTANCE = new DomainMissing();

    public  String invoke() {
        throw new RuntimeException("No domain provided to RetrofitHelper");
    }

    DomainMissing() {
        super(0);
    }
}
