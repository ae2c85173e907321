/*
 * Inflates the switch row for a boolean field and binds the field and the callbacks to the
 * layout's data-binding variables. What the switch shows, and how a toggle is reported, is decided
 * by that layout's bindings. The callbacks object goes into the variable named fieldValue.
 */
package app.profile.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.EditProfileSwitchBinding
import app.profile.model.FormField as Field
import app.userprofile.di.OrgChartCallbacks as EditProfileActionListener

class SwitcherViewFactory {

    fun createView(
        viewField: Field,
        sectionName: String?,
        context: Context,
        isEditing: Boolean,
        callbacks: EditProfileActionListener?
    ): View {
        val binding = EditProfileSwitchBinding.inflate(LayoutInflater.from(context))
        binding.settingsField = viewField
        binding.fieldValue = callbacks
        return binding.root
    }
}
