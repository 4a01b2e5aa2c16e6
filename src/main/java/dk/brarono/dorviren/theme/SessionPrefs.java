package dk.brarono.dorviren.theme;

import com.google.gson.Gson;

import dk.dorviren.entities.config.Configuration;

/**
 * Session-level preferences. The storage name is built from the package name, giving each package
 * its own set.
 */
public final class SessionPrefs extends m.d.a {

   /**
    * Entries follow the order built in the static block. The accessors depend on these indices: 0
    * is configurationJson, 2 is countryCode and 3 is authToken.
    */
   static final kotlin.a0.g_2[] delegatedProperties;

   public static final SessionPrefs INSTANCE;

   private static final Gson gson;

   private static final m.d.a.c_2 configurationJsonPref;

   private static final m.d.a.c_2 countryCodePref;

   private static final m.d.a.c_2 authTokenPref;

   public final Configuration getConfiguration() {
      String json = this.getConfigurationJson2();
      Configuration configuration = null;
      // When no JSON is stored, null is returned without calling Gson.
      if (json != null) {
         configuration = gson.fromJson(json, Configuration.class);
      }
      return configuration;
   }

   private final String getConfigurationJson2() {
      return configurationJsonPref.a(this, delegatedProperties[0]);
   }

   public final String getAuthToken2() {
      return authTokenPref.a(this, delegatedProperties[3]);
   }

   public final void setCountryCode(String countryCode) {
      countryCodePref.b(this, delegatedProperties[2], countryCode);
   }

   private SessionPrefs() {
      // The name passed up is "prefs_session_" followed by the package name.
      super("prefs_session_" + splitties.init.a.b().getPackageName(), false, 0, 6, null);
   }

   static {
      kotlin.x.d.o configurationJsonRef = new kotlin.x.d.o(SessionPrefs.class, "configurationJson", "getConfigurationJson()Ljava/lang/String;", 0);
      kotlin.x.d.w.d(configurationJsonRef);
      kotlin.x.d.o userJsonRef = new kotlin.x.d.o(SessionPrefs.class, "userJson", "getUserJson()Ljava/lang/String;", 0);
      kotlin.x.d.w.d(userJsonRef);
      kotlin.x.d.o countryCodeRef = new kotlin.x.d.o(SessionPrefs.class, "countryCode", "getCountryCode()Ljava/lang/String;", 0);
      kotlin.x.d.w.d(countryCodeRef);
      kotlin.x.d.o authTokenRef = new kotlin.x.d.o(SessionPrefs.class, "authToken", "getAuthToken()Ljava/lang/String;", 0);
      kotlin.x.d.w.d(authTokenRef);
      kotlin.x.d.o authTimeoutValueRef = new kotlin.x.d.o(SessionPrefs.class, "authTimeoutValue", "getAuthTimeoutValue()J", 0);
      kotlin.x.d.w.d(authTimeoutValueRef);
      kotlin.x.d.o usernameRef = new kotlin.x.d.o(SessionPrefs.class, "username", "getUsername()Ljava/lang/String;", 0);
      kotlin.x.d.w.d(usernameRef);
      kotlin.x.d.o firebaseTokenRef = new kotlin.x.d.o(SessionPrefs.class, "firebaseToken", "getFirebaseToken()Ljava/lang/String;", 0);
      kotlin.x.d.w.d(firebaseTokenRef);
      kotlin.x.d.o lastCloseTimeRef = new kotlin.x.d.o(SessionPrefs.class, "lastCloseTime", "getLastCloseTime()J", 0);
      kotlin.x.d.w.d(lastCloseTimeRef);
      kotlin.x.d.o systemVersionRef = new kotlin.x.d.o(SessionPrefs.class, "systemVersion", "getSystemVersion()I", 0);
      kotlin.x.d.w.d(systemVersionRef);
      // The order of this array fixes the indices the accessors use. Inserting or reordering an
      // entry shifts them.
      delegatedProperties = new kotlin.a0.g_2[]{configurationJsonRef, userJsonRef, countryCodeRef, authTokenRef, authTimeoutValueRef, usernameRef, firebaseTokenRef, lastCloseTimeRef, systemVersionRef};
      // The instance is created before gson and the preference fields are assigned. All of them
      // are set before the static block finishes.
      SessionPrefs prefs = new SessionPrefs();
      INSTANCE = prefs;
      gson = new Gson();
      configurationJsonPref = m.d.a.h(prefs, null, 1, null);
      // This result and the later unnamed results are not kept in fields. Only configurationJson,
      // countryCode and authToken are reachable through this class.
      m.d.a.h(prefs, null, 1, null);
      countryCodePref = m.d.a.h(prefs, null, 1, null);
      authTokenPref = m.d.a.h(prefs, null, 1, null);
      prefs.f(0L);
      m.d.a.h(prefs, null, 1, null);
      m.d.a.h(prefs, null, 1, null);
      prefs.f(0L);
      prefs.e(0);
   }
}
