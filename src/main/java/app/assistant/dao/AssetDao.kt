package app.assistant.dao

import androidx.lifecycle.LiveData
import app.profile.model.ProfileResponse
import io.reactivex.Single

interface AssetDao : BaseDao<ProfileResponse> {

    /**
     * Looks up a profile by id and returns it as a Single stream.
     */
    fun getById(id: String): Single<ProfileResponse>

    fun getLiveById(id: String): LiveData<ProfileResponse>

}
