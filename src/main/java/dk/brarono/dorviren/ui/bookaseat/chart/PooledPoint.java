/*
 * A mutable float point taken from a shared pool of 32, so repeated transforms don't allocate new
 * points. obtain and copy take a point from the pool and recycle returns it, so callers must stop
 * using a point once they have recycled it.
 */
package dk.brarono.dorviren.ui.bookaseat.chart;

public class PooledPoint extends ObjectPool.Poolable {
    private static final ObjectPool<PooledPoint> pool = ObjectPool.create(32, new PooledPoint(0.0F, 0.0F));
    public float x;
    public float y;

    public static PooledPoint obtain() {
        return pool.get();
    }

    public static PooledPoint obtain(float x, float y) {
        // Both fields are set because the point from the pool is not reset here.
        PooledPoint result = pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static PooledPoint copy(PooledPoint point) {
        PooledPoint result = pool.get();
        result.x = point.x;
        result.y = point.y;
        return result;
    }

    public static void recycle(PooledPoint point) {
        pool.recycle(point);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new PooledPoint(0.0F, 0.0F);
    }

    static {
        // Runs once when the class loads, before any obtain call can reach the pool. New points
        // for the pool come from instantiate.
        pool.setReplenishPercentage(0.5F);
    }

    public PooledPoint() {
    }

    public PooledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
