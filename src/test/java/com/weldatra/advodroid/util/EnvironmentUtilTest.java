package com.weldatra.advodroid.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentUtilTest {

    @Test
    public void robolectricCountsAsTestRunSoDeviceOnlyStartupIsSkipped() {
        assertTrue(EnvironmentUtil.isTestRun());
    }
}
