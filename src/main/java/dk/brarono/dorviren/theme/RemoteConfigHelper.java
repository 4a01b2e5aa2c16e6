package dk.brarono.dorviren.theme;

public final class RemoteConfigHelper {
    private long fetchedAt;
    private final String configKey = "hide_qr_code_for_active_debt_cases";

    /**
     * The key's boolean always comes back through the callback, and a failed fetch reports false.
     */
    private final void fetchAndActivate(String key, BooleanCallback booleanCallback) {
        kotlin.x.d.u configValue = new kotlin.x.d.u();
        com.google.firebase.remoteconfig.f_2 remoteConfig = com.google.firebase.remoteconfig.ktx.a.a(com.google.firebase.ktx.a.a);
        remoteConfig.p(com.google.firebase.remoteconfig.ktx.a.b(new kotlin.x.c.l_2() {
            @Override
            public Object r(Object settings) {
                ((com.google.firebase.remoteconfig.h_2.b) settings).g(fetchedAt);
                return kotlin.r.a;
            }
        }));
        remoteConfig.c().b(new FetchCallback(remoteConfig, configValue, key, booleanCallback));
    }

    public final void fetchRemoteConfig(BooleanCallback booleanCallback) {
        fetchAndActivate(this.configKey, booleanCallback);
    }
}
