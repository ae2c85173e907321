/*
 * Event carrying a target url and an optional secondaryUrl that defaults to null.
 */
package com.weldatra.advodroid.events

class ExternalNavigationEvent(@JvmField val url: String){
    @JvmField var secondaryUrl: String? = null

    constructor(url: String, secondaryUrl: String?): this(url){
        this.secondaryUrl = secondaryUrl
    }

}
