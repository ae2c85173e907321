/*
 * Event recording a connection state transition from previousState to newState.
 */
package com.weldatra.advodroid.events

import app.shared.core.network.state.ConnectionState

class ConnectivityChangeEvent(val previousState: ConnectionState, val newState: ConnectionState){

    /**
     * Only a DISCONNECTED to CONNECTED change counts here; any other pair, including CONNECTED to
     * CONNECTED, returns false.
     */
    fun isReconnected() = previousState == ConnectionState.DISCONNECTED && newState == ConnectionState.CONNECTED
}
