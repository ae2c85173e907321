/*
 * Event keyed by a lookup code. It carries either an index, which defaults to 0, or a note, which
 * defaults to null, depending on the constructor used.
 */
package com.weldatra.advodroid.events

class FlowNavigationEvent(@JvmField val lookupCode: String){

    @JvmField var index = 0
    @JvmField var note : String? = null

    constructor(lookupCode: String, index: Int): this(lookupCode){
        this.index = index
    }

    constructor(lookupCode: String, note: String?): this(lookupCode){
        this.note = note
    }
}
