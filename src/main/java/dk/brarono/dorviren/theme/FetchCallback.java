package dk.brarono.dorviren.theme;

/**
 * Completion listener for the fetch task. It keeps the config, key and callback so the nested
 * listener can read the value once the second task completes.
 */
final class FetchCallback<TResult> implements com.google.android.gms.tasks.c_2<Void> {
    final BooleanCallback callback;
    final kotlin.x.d.u fetchedHolder;
    final String key;
    final com.google.firebase.remoteconfig.f_2 remoteConfig;

    FetchCallback(com.google.firebase.remoteconfig.f_2 remoteConfig, kotlin.x.d.u fetchedHolder, String key, BooleanCallback callback) {
        this.remoteConfig = remoteConfig;
        this.fetchedHolder = fetchedHolder;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void a(final com.google.android.gms.tasks.g_2<Void> task) {
        if (task.p()) {
            com.google.android.gms.tasks.g_2 activation = this.remoteConfig.b();
            // The key is read only inside this listener, so the read waits until the task returned
            // at the line above has completed.
            activation.b(new com.google.android.gms.tasks.c_2<Boolean>() {
                @Override
                public final void a(com.google.android.gms.tasks.g_2<Boolean> it) {
                    if (task.p()) {
                        FetchCallback fetchCallback = FetchCallback.this;
                        // The value is stored in the holder before it is logged and passed to the
                        // callback, so both see the same value.
                        fetchCallback.fetchedHolder.f = fetchCallback.remoteConfig.e(fetchCallback.key);
                        n.a.a.a("Remote config for " + FetchCallback.this.key + ": " + FetchCallback.this.fetchedHolder.f);
                        FetchCallback fetchCallback2 = FetchCallback.this;
                        fetchCallback2.callback.onResult(fetchCallback2.fetchedHolder.f);
                        return;
                    }
                    FetchCallback.this.callback.onResult(false);
                }
            });
            return;
        }
        // A failed fetch reports false without starting the second task.
        this.callback.onResult(false);
    }
}
