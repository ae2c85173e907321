package com.weldatra.advodroid.events

class FlowNavigationEvent(val lookupCode: String){

    /**
     * Defaults to 0 when only a lookup code or a note is given.
     */
    var index = 0
    var note : String? = null

    constructor(lookupCode: String, index: Int): this(lookupCode){
        this.index = index
    }

    /**
     * Setting a note leaves the index at 0; no constructor sets both.
     */
    constructor(lookupCode: String, note: String?): this(lookupCode){
        this.note = note
    }
}
