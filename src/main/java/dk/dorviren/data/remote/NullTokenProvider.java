/*
 * Default token provider. It returns null, so AuthInterceptor sends no Authorization header until
 * setTokenProvider is called.
 */
package dk.dorviren.data.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullTokenProvider extends Lambda<String> implements Function0<String> {
        public static final NullTokenProvider INSTANCE = new NullTokenProvider();

        @Override
        public final String invoke() {
            return null;
        }

        NullTokenProvider() {
            super(0);
        }
    }
