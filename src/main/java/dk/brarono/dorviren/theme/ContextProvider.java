package dk.brarono.dorviren.theme;

import android.content.Context;

/**
 * Provides access to a Context.
 */

public interface ContextProvider {
    /**
     * Being its only abstract method, this can be supplied as a lambda.
     */
    Context getContext();
}
