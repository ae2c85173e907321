/*
 * Event carrying a fingerprint verification result.
 */
package com.weldatra.advodroid.events

import app.consent.UiConstants

class FingerprintVerificationEvent(val currentStage: UiConstants.FingerprintResult)
