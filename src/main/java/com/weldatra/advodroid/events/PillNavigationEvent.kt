/*
 * Event carrying the selected pill, its position and whether to animate.
 */
package com.weldatra.advodroid.events

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse

class PillNavigationEvent(val selectedPill: AuthenticationFlowResponse.Pill, val position: Int, val isAnimate: Boolean)
