package com.weldatra.advodroid.events

/**
 * Posted once a sign-in completed and the session is stored.
 */
class LoginSuccessfulEvent
