/*
 * Checks the ActionThrottle instance from getInstance: a key is granted once and refused on an
 * immediate second try, while a different key is still granted.
 */
package app.programs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionThrottleTest {

    @Test
    public void secondTapWithinIntervalIsRefusedAndOtherKeysStayFree() {
        ActionThrottle throttle = ActionThrottle.getInstance();
        // The first tryAcquire for a key returns true and a repeat inside the interval returns
        // false.
        assertTrue(throttle.tryAcquire(ActionThrottle.SLOW_ACTION));
        assertFalse(throttle.tryAcquire(ActionThrottle.SLOW_ACTION));
        // Same interval, other id: a distinct key.
        assertTrue(throttle.tryAcquire(ActionThrottle.SLOW_ACTION_ALT));
    }
}
