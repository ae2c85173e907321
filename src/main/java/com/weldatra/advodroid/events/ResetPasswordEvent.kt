package com.weldatra.advodroid.events

class ResetPasswordEvent(val username: String?, val mPassword: String, val token: String?, val endPoint:String){

    /**
     * This overload leaves the token null.
     */
    constructor(username: String?, mPassword: String, endPoint: String) : this(username, mPassword, null, endPoint)

}
