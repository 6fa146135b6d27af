package unnamed;

/**
 * A value computed once, on the first {@link #get}, from that call's parameters.
 */
public abstract class LazyValue<T> {
    /**
     * Volatile, so the value written before computed is set is visible to readers that skip the
     * lock.
     */
    private volatile boolean computed;
    private T value;

    protected abstract T compute(Object[] params);

    public T get(Object... params) {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = compute(params);
                    computed = true;
                }
            }
        }
        return value;
    }
}
