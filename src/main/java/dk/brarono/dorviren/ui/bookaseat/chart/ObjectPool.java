package dk.brarono.dorviren.ui.bookaseat.chart;

import java.util.ArrayDeque;

/**
 * A pool of reusable objects, so the chart does not allocate a point for every conversion. It is
 * filled with copies made by the prototype and grows by a share of its first size whenever it runs
 * empty.
 */
public final class ObjectPool<T extends ObjectPool.Poolable> {
    /**
     * An object the pool can hold; instantiate makes a fresh one of the same kind.
     */
    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }

    private final ArrayDeque<T> free = new ArrayDeque<>();
    private final T prototype;
    private final int capacity;
    private float replenishPercentage = 1.0F;

    private ObjectPool(int capacity, T prototype) {
        this.capacity = capacity;
        this.prototype = prototype;
        replenish(capacity);
    }

    public static <T extends Poolable> ObjectPool<T> create(int capacity, T prototype) {
        return new ObjectPool<>(capacity, prototype);
    }

    /**
     * The share of the first size added when the pool runs empty, between 0 and 1; at least one
     * object is always added.
     */
    public void setReplenishPercentage(float percentage) {
        this.replenishPercentage = Math.max(0.0F, Math.min(1.0F, percentage));
    }

    public synchronized T get() {
        if (this.free.isEmpty()) {
            replenish(Math.max(1, (int) (this.capacity * this.replenishPercentage)));
        }
        return this.free.pop();
    }

    public synchronized void recycle(T object) {
        this.free.push(object);
    }

    @SuppressWarnings("unchecked")
    private void replenish(int count) {
        for (int i = 0; i < count; i++) {
            this.free.push((T) this.prototype.instantiate());
        }
    }
}
