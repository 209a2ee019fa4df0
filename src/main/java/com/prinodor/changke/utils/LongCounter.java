/*
 * Counts up across threads with an AtomicLong: incrementAndGet rereads and retries compareAndSet
 * until its swap wins, pausing about a nanosecond after each lost one.
 */
package com.prinodor.changke.utils;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

public class LongCounter {
    private final AtomicLong value = new AtomicLong(0L);

    public long getValue() {
        return value.get();
    }

    public boolean compareAndSet(long expected, long newValue) {
        if (value.compareAndSet(expected, newValue)) {
            return true;
        } else {
            LockSupport.parkNanos(1); // back-off
            return false;
        }
    }

    public long incrementAndGet() {
        for (; ; ) {
            long current = getValue();
            // A value changed by another thread after the read fails the swap; the next pass
            // starts from the new value.
            long next = current + 1;
            if (compareAndSet(current, next)) {
                return next;
            }
        }
    }

}
