// Stand-in for Splitties' Preferences (splitties-preferences is not served by the registry): a
// SharedPreferences file whose delegated properties are stored under their property names.
package splitties.preferences;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import splitties.init.AppCtxKt;

public abstract class Preferences {
    private final SharedPreferences prefs;

    /**
     * availableAtDirectBoot is ignored; Splitties then opens device-protected storage.
     */
    protected Preferences(String name, boolean availableAtDirectBoot, int mode) {
        prefs = AppCtxKt.getAppCtx().getSharedPreferences(name, mode);
    }

    protected final StringOrNullPref stringOrNullPref(String defaultValue) {
        return new StringOrNullPref(defaultValue);
    }

    /**
     * Unlike Splitties, this and intPref ignore the default and return empty delegates.
     */
    protected final LongPref longPref(long defaultValue) {
        return new LongPref();
    }

    protected final IntPref intPref(int defaultValue) {
        return new IntPref();
    }

    public final class StringOrNullPref {
        private final String defaultValue;

        StringOrNullPref(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getValue(Preferences thisRef, KProperty<?> property) {
            return prefs.getString(property.getName(), defaultValue);
        }

        public void setValue(Preferences thisRef, KProperty<?> property, String value) {
            prefs.edit().putString(property.getName(), value).apply();
        }
    }

    public final class LongPref {
    }

    public final class IntPref {
    }
}
