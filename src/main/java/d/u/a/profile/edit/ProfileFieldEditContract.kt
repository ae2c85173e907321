/*
 * Opens the full-text profile field editor for one FormField and returns the edited field.
 * createIntent remembers the field it sent, and parseResult copies the returned value back into
 * that same object. Callers holding the original therefore see the edit without using the result.
 * The contract instance must stay the same between launch and result for that copy to happen.
 */
package d.u.a.profile.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.profile.model.FormField
import com.weldatra.advodroid.userprofile.UserProfileEditFulltextActivity

class ProfileFieldEditContract : ActivityResultContract<FormField, FormField>() {

    /**
     * Set in createIntent; parseResult updates it only when it was set on this same contract
     * instance.
     */
    lateinit var inField: FormField

    override fun createIntent(context: Context, field: FormField): Intent {
        // Stored so parseResult can write the edited value back into the caller's object.
        this.inField = field
        val intent = Intent(context, UserProfileEditFulltextActivity::class.java)
        intent.putExtra("user_field", field)
        intent.putExtra("use_slide_animations", true)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FormField? {
        var returnedField: FormField? = null
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK result is read. Any other code returns null and leaves inField
            // unchanged.
            returnedField = intent?.getSerializableExtra("user_field") as FormField?
            if (this::inField.isInitialized) {
                // Copies only value, not the whole object, then signals the change so listeners on
                // the original field react.
                this.inField.value = returnedField?.value
                this.inField.notifyChange()
            }
        }
        return returnedField
    }
}
