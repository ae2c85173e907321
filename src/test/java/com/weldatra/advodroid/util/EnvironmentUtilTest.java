/*
 * Confirms that EnvironmentUtil.isTestRun returns true inside a Robolectric test run.
 */
package com.weldatra.advodroid.util;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentUtilTest {

    @Test
    public void robolectricCountsAsTestRunSoDeviceOnlyStartupIsSkipped() {
        assertTrue(EnvironmentUtil.isTestRun());
    }
}
