/*
 * Builds object pools that wrap an inner c.g.k.d_2 with a factory (d_2) and a resetter (g_2), all
 * joined in e_2. Acquiring calls the inner b(), and a null result makes the factory create a new
 * instance. Releasing runs the resetter before passing the instance on to the inner a(). Instances
 * implementing f_2 get j().b(false) on acquire and j().b(true) on release. d() wraps a c.g.k.f_2
 * of the given size with a resetter that does nothing, and f() builds pools of ArrayLists that are
 * cleared on release.
 */
package com.bumptech.glide.r.l;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods form {@link c.g.k.d_2} instances.
 */
public final class a {
    /**
     * One resetter that does nothing, shared by every element type through the unchecked cast in
     * c().
     */
    private static final g_2<Object> a =
            new g_2<Object>() {
                @Override
                public void a(Object object) {
                    // Do nothing.
                }
            };

    public interface f_2 {
        c_2 j();
    }
    /** Implement to create new instances of the class the pool contains. */
    public interface d_2<T> {
        T a();
    }

    /** Implement to reset state in poolable instances before they are reused. */
    public interface g_2<T> {
        void a(T object);
    }

    /**
     * Used only by d(), so every pool built here is limited to f_2 types and gets the resetter
     * that does nothing.
     */
    private static <T extends f_2> c.g.k.d_2<T> a(
            c.g.k.d_2<T> pool, d_2<T> factory) {
        return b(pool, factory, c());
    }

    private static <T> c.g.k.d_2<T> b(
            c.g.k.d_2<T> pool, d_2<T> factory, g_2<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    /**
     * The cast holds because the shared resetter never touches its argument, so one instance
     * serves any T.
     */
    @SuppressWarnings("unchecked")
    private static <T> g_2<T> c() {
        return (g_2<T>) a;
    }

    /** Returns a {@link c.g.k.d_2}. */
    public static <T extends f_2> c.g.k.d_2<T> d(
            int size, d_2<T> factory) {
        return a(new c.g.k.f_2<T>(size), factory);
    }



    /** Returns a {@link c.g.k.d_2} for {@link List}s. */
    public static <T> c.g.k.d_2<List<T>> e() {
        return f(/*size=*/ 20);
    }

    /** Returns a {@link c.g.k.d_2} for {@link List}s. */
    public static <T> c.g.k.d_2<List<T>> f(int size) {
        return b(
                new c.g.k.f_2<List<T>>(size),
                new d_2<List<T>>() {
                    @Override
                    public List<T> a() {
                        return new ArrayList<>();
                    }
                },
                new g_2<List<T>>() {
                    @Override
                    public void a(List<T> object) {
                        // Clearing on release means a list handed out again by b() starts empty.
                        object.clear();
                    }
                });
    }

    /**
     * Fields: a creates instances when the inner pool has none, b resets released instances, and c
     * is the wrapped pool that stores them.
     */
    private static final class e_2<T> implements c.g.k.d_2<T> {
        private final d_2<T> a;
        private final g_2<T> b;
        private final c.g.k.d_2<T> c;

        e_2(c.g.k.d_2<T> pool, d_2<T> factory, g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T b() {
            T result = c.b();
            // A null from the inner b() is treated as an empty pool, so the caller always gets a
            // new or reused instance, never null.
            if (result == null) {
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof f_2) {
                ((f_2) result).j().b(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean a(T instance) {
            // The j().b(true) call and the resetter both run before the inner a(), whose boolean
            // result is returned unchanged.
            if (instance instanceof f_2) {
                ((f_2) instance).j().b(true /*isReleased*/);
            }
            b.a(instance);
            return c.a(instance);
        }
    }
}
