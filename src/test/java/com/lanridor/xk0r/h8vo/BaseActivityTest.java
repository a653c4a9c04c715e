/*
 * Checks BaseActivity's static click guard, shared by every screen: isRapidClick answers false and
 * records the time when the last accepted click is 501 ms old or older, and true at 499 ms or
 * less.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void oneFiveHundredMillisecondWindowForEveryScreen() {
        // This class does not extend AppTest, so it resets the shared static field itself.
        BaseActivity.lastDebounceTime = 0;
        assertFalse(BaseActivity.isRapidClick());
        long accepted = BaseActivity.lastDebounceTime;
        // A second click anywhere within 500 ms is refused and does not move the window on.
        assertTrue(BaseActivity.isRapidClick());
        assertEquals(accepted, BaseActivity.lastDebounceTime);
        // Moving the stored time back probes both sides of the 500 ms edge without waiting.
        BaseActivity.lastDebounceTime = System.currentTimeMillis() - 499;
        assertTrue(BaseActivity.isRapidClick());
        BaseActivity.lastDebounceTime = System.currentTimeMillis() - 501;
        assertFalse(BaseActivity.isRapidClick());
    }
}
