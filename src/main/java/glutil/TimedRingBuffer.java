package glutil;

/**
 * Fixed capacity of 10. head is the oldest entry's index and size is the count of stored entries.
 */
public final class TimedRingBuffer<V> {
    public long[] times = new long[10];
    public V[] values = (V[]) new Object[10];
    public int size;
    public int head;
    public final V poll(long time, boolean nearest) {
        V result = null;
        long delta = Long.MAX_VALUE;
        while (size > 0) {
            long remaining = time - times[head];
            // takes entries up to time; unless nearest is set, also a later entry closer than the last taken one
            if (remaining >= 0 || !nearest && -remaining < delta) {
                Assertions.checkState(size > 0);
                result = values[head];
                values[head] = null;

                // Each taken entry is removed, but only the last one taken is returned.
                head = (head + 1) % values.length;
                size--;
            } else {
                return result;
            }
            // Example: at time 100 with entries at 90 and 105, nearest unset: the first is taken
            // (delta 10), then 105 too, since 5 < 10.
            delta = remaining;
        }
        return result;
    }
}
