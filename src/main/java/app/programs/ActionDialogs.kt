/*
 * Static entry points that each forward their arguments unchanged to one PushRegistrationHelper
 * method; only the consent path adds a value of its own, a region-dependent token.
 */
package app.programs

import android.content.Context
import android.content.Intent
import app.playservices.PushRegistrationHelper
import com.weldatra.hhe.android.googleplay.R

class ActionDialogs {

    companion object {

        fun showConsentDialog(context : Context, checkActionConsumer: androidx.core.util.Consumer<Int?>,
                              positiveButtonText : String, negativeButtonText : String) {
            // The key resource is read only when NetworkUtils.isChinaRegion() returns true; every
            // other region passes an empty token to initPlayServices.
            val token = if (NetworkUtils.isChinaRegion()) context.getString(R.string.baidu_key) else ""
            PushRegistrationHelper.initPlayServices(context,
                    checkActionConsumer, positiveButtonText, negativeButtonText, token)
        }

        fun showSettings(context: Context) {
            PushRegistrationHelper.prepare(context)

        }

        fun handleIntent(intent: Intent, context: Context) {
            PushRegistrationHelper.startRegistrationService(intent, context)

        }

        fun checkPermissions(context: Context) {
            PushRegistrationHelper.installProvider(context)

        }
    }
}
