/*
 * Rate-limits repeated actions per ThrottleKey. One shared instance remembers when each key was
 * last tried, and tryAcquire allows an action only once more than the key's interval has passed.
 * Keys match on id and interval together, so constants with equal intervals still keep separate
 * windows.
 */
package app.programs;

import java.util.HashMap;
import java.util.Objects;

public class ActionThrottle {

    public static final ThrottleKey FAST_ACTION = new ThrottleKey(1, 550);
    public static final ThrottleKey MEDIUM_ACTION = new ThrottleKey(2, 800);
    public static final ThrottleKey SLOW_ACTION = new ThrottleKey(3, 2000);
    public static final ThrottleKey FAST_ACTION_ALT = new ThrottleKey(4, 550);
    public static final ThrottleKey INSTANT_ACTION = new ThrottleKey(5, 150);
    public static final ThrottleKey SLOW_ACTION_ALT = new ThrottleKey(6, 2000);

    public static ActionThrottle instance;

    public HashMap<ThrottleKey, Long> lastFiredTimes = new HashMap<>();

    private ActionThrottle() {}

    public static ActionThrottle getInstance() {
        if (instance == null) {
            instance = new ActionThrottle();
        }

        return instance;
    }

    /**
     * Same as tryAcquire: true (and the action counted) when the key's interval has passed.
     */
    public boolean isAllowed(ThrottleKey key) {
        return tryAcquire(key);
    }

    public boolean tryAcquire(ThrottleKey key) {
        Long lastFiredTime = lastFiredTimes.get(key);
        // A key's first use is always allowed. With 550 ms, a call 550 ms after the last one is
        // denied and one at 551 ms is allowed, because the test is strictly greater.
        boolean allowAction = (lastFiredTime == null) || ((System.currentTimeMillis() - lastFiredTime) > key.intervalMs);

        // The time is stored whether or not the action was allowed. Calls that keep coming inside
        // the interval therefore keep moving the window forward and stay denied.
        lastFiredTimes.put(key, System.currentTimeMillis());
        return allowAction;
    }

    public static class ThrottleKey {
        public int id;
        public long intervalMs;

        public ThrottleKey(int id, long intervalMs) {
            this.id = id;
            this.intervalMs = intervalMs;
        }

        public long getIntervalMs() {
            return intervalMs;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof ThrottleKey)) {
                return false;
            }

            ThrottleKey that = (ThrottleKey) o;
            return (this.id == that.id && this.intervalMs == that.intervalMs);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.id, this.intervalMs);
        }
    }
}
