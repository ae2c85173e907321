/*
 * Gson-mapped acknowledgement state for a feed item: labels for the prompt, required-action,
 * scroll and done states, when it was acknowledged, and an Action. It implements Parcelable with a
 * parcel form of a single int.
 */
package com.weldatra.advodroid.api.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Action

class Acknowledgement() : Parcelable {
    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("action_required_label")
    @Expose
    var actionRequiredLabel: String = ""
    @SerializedName("scroll_label")
    @Expose
    var scrollLabel: String = ""

    @SerializedName("acknowledged_at")
    @Expose
    var acknowledgedAt: String? = null

    @SerializedName("acked_label")
    @Expose
    var ackedLabel: String? = null

    @SerializedName("action")
    @Expose
    var action: Action? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the int 1 is written; no property values go into the parcel.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Acknowledgement> {
        override fun createFromParcel(parcel: Parcel): Acknowledgement {
            // Reads that int back so reads match writes, then returns a new instance with every
            // property at its default.
            parcel.readInt()
            return Acknowledgement()
        }

        override fun newArray(size: Int): Array<Acknowledgement?> {
            return arrayOfNulls(size)
        }
    }
}
