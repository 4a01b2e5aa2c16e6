/*
 * Gives out process-wide int ids from one AtomicInteger. The first call returns 1, and concurrent
 * callers never get the same value.
 */
package com.dorviren.firebase;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    public static final IdGenerator instance = new IdGenerator();
    private static final AtomicInteger counter = new AtomicInteger(0);

    private IdGenerator() {}

    public final int nextId() {
        return counter.incrementAndGet();
    }
}
