/*
 * Event carrying the current biometric prompt stage.
 */
package com.weldatra.advodroid.events

import app.consent.UiConstants

class DeviceSessionGuardEvent(val currentStage: UiConstants.BiometricPromptStage)
