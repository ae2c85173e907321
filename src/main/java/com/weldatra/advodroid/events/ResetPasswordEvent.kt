/*
 * Event carrying credentials, an optional token and the endpoint for a password reset.
 */
package com.weldatra.advodroid.events

class ResetPasswordEvent(@JvmField val username: String?, @JvmField val password: String, @JvmField val token: String?, @JvmField val endPoint:String){

    /**
     * Delegates with token set to null.
     */
    constructor(username: String?, mPassword: String, endPoint: String) : this(username, mPassword, null, endPoint)

}
