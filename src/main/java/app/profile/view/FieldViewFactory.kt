/*
 * Turns a FieldGroup into a view tree. createGroupView fills in defaults and calls createGroup,
 * which hands the group to GroupViewBuilder. With it goes a lambda that calls back into
 * getViewByType for each field. getViewByType picks a sub-factory by comparing the field's type
 * string with FieldType values. For any other type it returns null, and GroupViewBuilder then
 * leaves that field out. A new sub-factory instance is made on every call, and none of these
 * factories holds fields.
 */
package app.profile.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.profile.ActionListener as UserProfileClickHandler
import app.profile.model.FormField as Field
import app.profile.model.FieldGroup
import app.userprofile.di.OrgChartCallbacks as EditProfileActionListener

class FieldViewFactory {

    fun createGroup(group: FieldGroup, isEditing: Boolean, fragmentGroupModel: EditProfileActionListener?, actionListener: UserProfileClickHandler?, context: Context): ViewGroup {
        // The trailing lambda has the FieldViewBuilder shape and just re-enters getViewByType, so
        // GroupViewBuilder never looks at field types itself.
        return GroupViewBuilder().buildGroup(
            group, isEditing, fragmentGroupModel, actionListener, context
        ) { viewField, sectionName, _context, _isEditing, groupModel, listener ->
            getViewByType(viewField, sectionName, _context, _isEditing, groupModel, listener)
        }
    }

    // Called by GroupViewBuilder for each child Field — delegates to the sub-factories
    fun getViewByType(
        viewField: Field,
        sectionName: String?,
        context: Context,
        isEditing: Boolean,
        fragmentGroupModel: EditProfileActionListener?,
        actionListener: UserProfileClickHandler?
    ): View? = when (viewField.type) {

        // Telephone, email, date and plain text share one factory, which branches on the type
        // again inside getViewForType.
        FieldType.TELEPHONE.value,
        FieldType.EMAIL.value,
        FieldType.DATE.value,
        FieldType.TEXT.value -> {
            TextViewFactory().getViewForType(
                viewField, sectionName, context, isEditing, fragmentGroupModel, actionListener
            )
        }

        FieldType.SWITCHER.value -> {
            SwitcherViewFactory().createView(
                viewField, sectionName, context, isEditing, fragmentGroupModel
            )
        }

        // Select also goes to TextViewFactory. There it gets a touch handler that reports taps to
        // onSubordinateClick instead of allowing typing.
        FieldType.SELECT.value -> {
            TextViewFactory().getViewForType(
                viewField, sectionName, context, isEditing, fragmentGroupModel, actionListener
            )
        }

        FieldType.TEXT_AREA.value -> {
            TextAreaViewFactory().createView(
                viewField, sectionName, context, isEditing, fragmentGroupModel
            )
        }

        else -> null
    }

    // Entry point with defaults — delegates to createGroup
    fun createGroupView(
        viewGroup: FieldGroup,
        context: Context,
        isEditing: Boolean = false,
        fragmentGroupModel: EditProfileActionListener? = null,
        actionListener: UserProfileClickHandler? = null
    ): View {
        // The argument order differs from createGroupView, because createGroup takes context last.
        return createGroup(viewGroup, isEditing, fragmentGroupModel, actionListener, context)
    }
}
