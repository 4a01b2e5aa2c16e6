/*
 * Fetches Firebase Remote Config and reports one fixed boolean key through a callback. Activation
 * and the value lookup happen in FetchCallback.
 */
package dk.brarono.dorviren.theme;

public final class RemoteConfigHelper {
    private long fetchedAt;
    private final String configKey = "hide_qr_code_for_active_debt_cases";

    private final void fetchAndActivate(String key, BooleanCallback booleanCallback) {
        // A fresh holder is made for each call, so separate fetches never share a result slot.
        kotlin.jvm.internal.Ref.BooleanRef configValue = new kotlin.jvm.internal.Ref.BooleanRef();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(com.google.firebase.ktx.Firebase.INSTANCE);
        remoteConfig.setConfigSettingsAsync(com.google.firebase.remoteconfig.ktx.RemoteConfigKt.remoteConfigSettings(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object settings) {
                ((com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder) settings).setMinimumFetchIntervalInSeconds(fetchedAt);
                return kotlin.Unit.INSTANCE;
            }
        }));
        remoteConfig.fetch().addOnCompleteListener(new FetchCallback(remoteConfig, configValue, key, booleanCallback));
    }

    public final void fetchRemoteConfig(BooleanCallback booleanCallback) {
        fetchAndActivate(this.configKey, booleanCallback);
    }
}
