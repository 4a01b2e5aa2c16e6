/*
 * Keeps session values in a private SharedPreferences file named after the app's package, using
 * splitties preference delegates. The static block first builds the property references, then
 * creates the single instance, then creates one delegate per property in the same order. Only the
 * configuration JSON, country code and auth token delegates are held in fields and used here. Each
 * read or write goes through a delegate together with its matching property reference, and
 * getConfiguration turns the stored JSON into a Configuration with Gson.
 */
package dk.brarono.dorviren.theme;

import com.google.gson.Gson;

import dk.dorviren.entities.config.Configuration;

public final class SessionPrefs extends splitties.preferences.Preferences {

   /**
    * Indexed by position: the accessors use index 0 for configurationJson, 2 for countryCode and 3
    * for authToken, so reordering the array breaks them.
    */
   static final kotlin.reflect.KProperty[] delegatedProperties;

   public static final SessionPrefs INSTANCE;

   private static final Gson gson;

   private static final splitties.preferences.Preferences.StringOrNullPref configurationJsonPref;

   private static final splitties.preferences.Preferences.StringOrNullPref countryCodePref;

   private static final splitties.preferences.Preferences.StringOrNullPref authTokenPref;

   /**
    * Parses on every call and returns a new object each time, or null when no JSON is stored.
    * Malformed JSON makes Gson throw instead of returning null.
    */
   public final Configuration getConfiguration() {
      String json = this.getConfigurationJson2();
      Configuration configuration = null;
      if (json != null) {
         configuration = gson.fromJson(json, Configuration.class);
      }
      return configuration;
   }

   private final String getConfigurationJson2() {
      return configurationJsonPref.getValue(this, delegatedProperties[0]);
   }

   public final String getAuthToken2() {
      return authTokenPref.getValue(this, delegatedProperties[3]);
   }

   public final void setCountryCode(String countryCode) {
      // Index 2 must stay the countryCode reference so that this delegate is paired with the right
      // property.
      countryCodePref.setValue(this, delegatedProperties[2], countryCode);
   }

   private SessionPrefs() {
      // Runs inside the static block, so the splitties application context must already be set up
      // when SessionPrefs is first used.
      super("prefs_session_" + splitties.init.AppCtxKt.getAppCtx().getPackageName(), false, android.content.Context.MODE_PRIVATE);
   }

   static {
      kotlin.jvm.internal.MutablePropertyReference1Impl configurationJsonRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "configurationJson", "getConfigurationJson()Ljava/lang/String;", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(configurationJsonRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl userJsonRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "userJson", "getUserJson()Ljava/lang/String;", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(userJsonRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl countryCodeRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "countryCode", "getCountryCode()Ljava/lang/String;", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(countryCodeRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl authTokenRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "authToken", "getAuthToken()Ljava/lang/String;", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(authTokenRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl authTimeoutValueRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "authTimeoutValue", "getAuthTimeoutValue()J", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(authTimeoutValueRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl usernameRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "username", "getUsername()Ljava/lang/String;", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(usernameRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl firebaseTokenRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "firebaseToken", "getFirebaseToken()Ljava/lang/String;", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(firebaseTokenRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl lastCloseTimeRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "lastCloseTime", "getLastCloseTime()J", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(lastCloseTimeRef);
      kotlin.jvm.internal.MutablePropertyReference1Impl systemVersionRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(SessionPrefs.class, "systemVersion", "getSystemVersion()I", 0);
      kotlin.jvm.internal.Reflection.mutableProperty1(systemVersionRef);
      // The array order matches the delegate calls below, one entry per property.
      delegatedProperties = new kotlin.reflect.KProperty[]{configurationJsonRef, userJsonRef, countryCodeRef, authTokenRef, authTimeoutValueRef, usernameRef, firebaseTokenRef, lastCloseTimeRef, systemVersionRef};
      SessionPrefs prefs = new SessionPrefs();
      INSTANCE = prefs;
      gson = new Gson();
      // Results are kept only for the three delegates that the methods above read or write; the
      // other calls create delegates that no field holds.
      configurationJsonPref = prefs.stringOrNullPref(null);
      prefs.stringOrNullPref(null);
      countryCodePref = prefs.stringOrNullPref(null);
      authTokenPref = prefs.stringOrNullPref(null);
      prefs.longPref(0L);
      prefs.stringOrNullPref(null);
      prefs.stringOrNullPref(null);
      prefs.longPref(0L);
      prefs.intPref(0);
   }
}
