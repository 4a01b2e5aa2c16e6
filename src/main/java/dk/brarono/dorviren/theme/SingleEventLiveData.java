package dk.brarono.dorviren.theme;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Setting a value through setValue also sets the pending flag. The wrapper forwards to its observer only
 * when it can clear that flag.
 */
public final class SingleEventLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {

    private final AtomicBoolean pendingFlag = new AtomicBoolean(false);

    @Override
    public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        // Registration still goes ahead when hasActiveObservers() is true, and only a log line is written.
        if (hasActiveObservers()) {
            timber.log.Timber.w("Multiple observers registered but only one will be notified of changes.");
        }

        // Every registered observer is wrapped, and all wrappers share the single pending flag.
        super.observe(owner, new PendingObserver<T>(this, observer));
    }

    @Override
    public void setValue(T value) {
        // The flag is set before calling super.setValue, so the wrapper already sees it as true.
        this.pendingFlag.set(true);
        super.setValue(value);
    }

    // Delivers a value only once per set, clearing the pending flag
    private static final class PendingObserver<T> implements androidx.lifecycle.Observer<T> {

         final SingleEventLiveData<T> liveData;

         final androidx.lifecycle.Observer<? super T> observer;

         @Override
         public final void onChanged(T t) {
            // compareAndSet reads and clears the flag in one step, so only one wrapper forwards
            // each value. Later calls find the flag false and forward nothing.
            if (liveData.pendingFlag.compareAndSet(true, false)) {
                observer.onChanged(t);
            }

        }

        PendingObserver(SingleEventLiveData<T> liveData, androidx.lifecycle.Observer<? super T> observer) {

            this.liveData = liveData;
            this.observer = observer;
        }
    }
}
