/*
 * Configures the process's default EventBus at start-up, so every later EventBus.getDefault() call
 * gets a bus with these settings.
 */
package com.weldatra.advodroid.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Start-up work that has to happen before any screen exists.
 */
public class StartupUtil {

    private StartupUtil() {
    }

    /**
     * Installs the app-wide EventBus: events nobody listens to are dropped quietly, and a
     * subscriber that throws is logged instead of crashing the poster. Only the first call has an
     * effect.
     */
    public static void init() {
        try {
            // This must run before the first getDefault call; otherwise a default bus already
            // exists with the library's own settings, and these settings are lost.
            EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .installDefaultEventBus();
        } catch (org.greenrobot.eventbus.EventBusException alreadyInstalled) {
            // EventBus.getDefault() was already used; keep that instance.
        }
    }
}
