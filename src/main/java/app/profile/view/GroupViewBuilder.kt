/*
 * Builds the container for one field group and fills it with child views from the caller's
 * FieldViewBuilder, in the order of the fields list. Which layout is used depends first on the
 * section and then on the editing flag. The main-info section always gets a plain styled
 * LinearLayout. Other sections use ProfileGroupBinding when read-only and EditProfileGroupBinding
 * when editing. If the builder returns null for a field, nothing is added for it.
 */
package app.profile.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.EditProfileGroupBinding
import app.databinding.ProfileGroupBinding
import app.profile.ActionListener as UserProfileClickHandler
import app.profile.model.FormField as Field
import app.profile.model.FieldGroup
import app.userprofile.di.OrgChartCallbacks as EditProfileActionListener
import androidx.appcompat.view.ContextThemeWrapper
import com.weldatra.hhe.android.googleplay.R

// Type for the callback to FieldViewFactory that builds the view of one field
typealias FieldViewBuilder = (
    viewField: Field,
    sectionName: String?,
    context: Context,
    isEditing: Boolean,
    fragmentGroupModel: EditProfileActionListener?,
    actionListener: UserProfileClickHandler?
) -> View?

class GroupViewBuilder {

    fun buildGroup(
        group: FieldGroup,
        isEditing: Boolean,
        fragmentGroupModel: EditProfileActionListener?,
        actionListener: UserProfileClickHandler?,
        context: Context,
        getChildByType: FieldViewBuilder
    ): ViewGroup {
        return when {
            // This check runs first, so main info never uses either binding layout, even when
            // isEditing is true.
            group.name == ProfileSection.MAIN_INFO.value -> {
                // ContextThemeWrapper wraps the context with the container style before the layout is built from
                // it.
                val container = LinearLayout(ContextThemeWrapper(context, R.style.VerticalFullWidthContainer))
                // A null fields list leaves the container empty instead of failing.
                group.fields?.forEach { viewField ->
                    getChildByType(viewField, group.name, context, isEditing, fragmentGroupModel, actionListener)
                        ?.let { container.addView(it) }
                }
                container
            }

            !isEditing -> {
                val binding = ProfileGroupBinding.inflate(LayoutInflater.from(context))
                binding.viewModel = group
                group.fields?.forEach { viewField ->
                    getChildByType(viewField, group.name, context, isEditing, fragmentGroupModel, actionListener)
                        ?.let { binding.footer.addView(it) }
                }
                // A tap on the item container reports the whole group, not a single field. With no
                // actionListener the tap does nothing.
                binding.itemContainer.setOnClickListener { view ->
                    actionListener?.onGroupClick(view, group)
                }
                // binding.root is typed as View, so this cast is needed to return a ViewGroup; it
                // throws if the layout's root is not a ViewGroup.
                binding.root as ViewGroup
            }

            else -> {
                val binding = EditProfileGroupBinding.inflate(LayoutInflater.from(context))
                binding.profileModel = group
                // The edit layout gets the callbacks as its groupModel variable, and every child
                // built below gets the same callbacks.
                binding.groupModel = fragmentGroupModel
                group.fields?.forEach { viewField ->
                    getChildByType(viewField, group.name, context, isEditing, fragmentGroupModel, actionListener)
                        ?.let { binding.containerLayout.addView(it) }
                }
                binding.root as ViewGroup
            }
        }
    }
}
