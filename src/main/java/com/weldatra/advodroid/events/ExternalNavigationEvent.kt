package com.weldatra.advodroid.events

class ExternalNavigationEvent(val url: String){
    /**
     * Stays null unless the two-argument constructor supplies a second URL.
     */
    var secondaryUrl: String? = null

    constructor(url: String, secondaryUrl: String?): this(url){
        this.secondaryUrl = secondaryUrl
    }

}
