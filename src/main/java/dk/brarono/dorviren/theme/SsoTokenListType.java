/*
 * Captures the ArrayList<SsoToken> type so Gson can rebuild stored SSO token lists.
 */
package dk.brarono.dorviren.theme;

import com.google.gson.reflect.TypeToken;

import dk.dorviren.entities.SsoToken;

import java.util.ArrayList;

public final class SsoTokenListType extends TypeToken<ArrayList<SsoToken>> {
    SsoTokenListType() {
    }
}
