package dk.brarono.dorviren.theme;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Setting a value through m also sets the pending flag. The wrapper forwards to its observer only
 * when it can clear that flag.
 */
public final class SingleEventLiveData<T> extends androidx.lifecycle.u<T> {

    private final AtomicBoolean pendingFlag = new AtomicBoolean(false);

    @Override
    public void f(androidx.lifecycle.o owner, androidx.lifecycle.v<? super T> observer) {
        // Registration still goes ahead when e() is true, and only a log line is written.
        if (e()) {
            n.a.a.d("Multiple observers registered but only one will be notified of changes.");
        }

        // Every registered observer is wrapped, and all wrappers share the single pending flag.
        super.f(owner, new PendingObserver<T>(this, observer));
    }

    @Override
    public void m(T value) {
        // The flag is set before calling super.m, so the wrapper already sees it as true.
        this.pendingFlag.set(true);
        super.m(value);
    }

    // Delivers a value only once per set, clearing the pending flag
    private static final class PendingObserver<T> implements androidx.lifecycle.v<T> {

         final SingleEventLiveData<T> liveData;

         final androidx.lifecycle.v<? super T> observer;

         @Override
         public final void a(T t) {
            // compareAndSet reads and clears the flag in one step, so only one wrapper forwards
            // each value. Later calls find the flag false and forward nothing.
            if (liveData.pendingFlag.compareAndSet(true, false)) {
                observer.a(t);
            }

        }

        PendingObserver(SingleEventLiveData<T> liveData, androidx.lifecycle.v<? super T> observer) {

            this.liveData = liveData;
            this.observer = observer;
        }
    }
}
