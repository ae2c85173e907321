/*
 * Static-only access point whose private constructor blocks instances. isEnabled returns
 * DeviceSessionGuardManager.canUseFingerprintLogin() on every call, so the answer is never cached
 * here.
 */
package com.weldatra.advodroid.security;

import app.devicesessionguard.injection.DeviceSessionGuardManager;

/**
 * Process-level switch for the session guard: whether the app lock applies at all on this device
 * for the signed-in program.
 */
public class SessionGuardManager {

    private SessionGuardManager() {
    }

    public static boolean isEnabled() {
        return DeviceSessionGuardManager.canUseFingerprintLogin();
    }
}
