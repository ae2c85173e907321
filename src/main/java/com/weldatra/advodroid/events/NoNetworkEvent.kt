package com.weldatra.advodroid.events

/**
 * Posted when an action could not start because there is no connection.
 */
class NoNetworkEvent
