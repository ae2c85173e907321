/*
 * Gson wrapper whose "data" field holds a ProfileResponse, or null when absent.
 */
package com.weldatra.advodroid.api.model

import app.profile.model.ProfileResponse
import com.google.gson.annotations.SerializedName

class ProfileDataResponse {

    @SerializedName("data")
    var data: ProfileResponse? = null

}
