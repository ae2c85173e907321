/*
 * Parcelable holder for the list of selected channel strings, passed between screens under the
 * "args" extra. Equality and hashing follow the list contents. The parcel carries only that list,
 * and CREATOR rebuilds it as an ArrayList.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import android.os.Parcel
import android.os.Parcelable

class SubmissionPublishChannelsModel : Parcelable {
    /**
     * May be null; equals, hashCode and parceling all accept a null list.
     */
    var selectedChannels: MutableList<String>? = null

    constructor(selectedChannels: MutableList<String>?) {
        this.selectedChannels = selectedChannels
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubmissionPublishChannelsModel) {
            return false
        }
        // Compares list contents in order, so two models with null lists are equal.
        return selectedChannels == other.selectedChannels
    }

    override fun hashCode(): Int {
        return selectedChannels?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SubmissionPublishChannelsModel(selectedChannels=" + selectedChannels + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is written as Parcel's null marker, and createStringArrayList reads it back
        // as null.
        out.writeStringList(selectedChannels)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmissionPublishChannelsModel> =
            object : Parcelable.Creator<SubmissionPublishChannelsModel> {
                override fun createFromParcel(parcel: Parcel): SubmissionPublishChannelsModel {
                    // Reads back exactly the single string list that writeToParcel wrote.
                    return SubmissionPublishChannelsModel(parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<SubmissionPublishChannelsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
