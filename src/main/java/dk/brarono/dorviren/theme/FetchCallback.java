/*
 * Handles completion of a Firebase Remote Config fetch. On success it activates the fetched values
 * and, once activation succeeds, reads one boolean key and hands it to the callback. Any failed
 * step reports false instead. The value is also stored in the holder that the caller passes in.
 */
package dk.brarono.dorviren.theme;

final class FetchCallback<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final BooleanCallback callback;
    final kotlin.jvm.internal.Ref.BooleanRef fetchedHolder;
    final String key;
    final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    FetchCallback(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, kotlin.jvm.internal.Ref.BooleanRef fetchedHolder, String key, BooleanCallback callback) {
        this.remoteConfig = remoteConfig;
        this.fetchedHolder = fetchedHolder;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            com.google.android.gms.tasks.Task<Boolean> activation = this.remoteConfig.activate();
            activation.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Boolean>() {
                @Override
                public final void onComplete(com.google.android.gms.tasks.Task<Boolean> it) {
                    if (it.isSuccessful()) {
                        // The holder is written before the callback runs, so the holder and the
                        // reported result agree.
                        fetchedHolder.element = remoteConfig.getBoolean(key);
                        timber.log.Timber.d("Remote config for " + key + ": " + fetchedHolder.element);
                        callback.onResult(fetchedHolder.element);
                        return;
                    }
                    callback.onResult(false);
                }
            });
            return;
        }
        // A failed fetch skips activation entirely.
        this.callback.onResult(false);
    }
}
