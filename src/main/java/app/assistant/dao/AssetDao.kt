package app.assistant.dao

import androidx.lifecycle.LiveData
import app.profile.model.ProfileResponse

interface AssetDao : BaseDao<ProfileResponse> {

    /**
     * Looks up a profile by id and returns it as an e.b.p stream.
     */
    fun getById(id: String): e.b.p<ProfileResponse>

    fun getLiveById(id: String): LiveData<ProfileResponse>

}
