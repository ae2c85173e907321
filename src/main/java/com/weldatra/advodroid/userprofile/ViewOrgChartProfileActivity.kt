/*
 * Profile screen variant whose factory builds a launch Intent carrying the target user's ID under
 * the "user_id" extra.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent

class ViewOrgChartProfileActivity : UserProfileActivity() {

    companion object {

        fun createIntent(context: Context?, userId: String?) =
            Intent(context, ViewOrgChartProfileActivity::class.java).also {
                it.putExtra("user_id", userId)
            }
    }
}
