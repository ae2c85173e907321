package app.userprofile.avatar

import android.net.Uri
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import app.profile.ActionListener
import app.userprofile.di.OrgChartCallbacks
import app.profile.model.FieldGroup
import app.profile.model.ProfileResponse
import app.profile.view.FieldViewFactory
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.hhe.android.googleplay.BR

/**
 * Bindable holder for a profile, its field groups and its avatar.
 */
class OrgChartViewModel : BaseObservable() {

    var profile: ProfileResponse? = null

    var name: String? = null
    var title: String? = null
    var subtitle: String? = null

    var ids: Set<String>? = null
        set(value) {
            field = value
            // The property id is spelled hasSubordiates; any getter marked @Bindable must match
            // this exact spelling, or the binding classes won't generate.
            notifyPropertyChanged(BR.hasSubordiates)
        }

    var subordinates: List<FieldGroup>? = null

    var avatar: AvatarInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatar)
        }
    var photoUri: Uri? = null

    /**
     * A null profile leaves every field as it was, so this can't be used to clear the view model.
     */
    fun bindProfile(profile: ProfileResponse?) {
        if (profile == null) {
            return
        }

        // Only profile and avatar raise change events; name, title, subtitle, subordinates and
        // photoUri change silently, so bindings show them only on a full rebind.
        this.profile = profile
        notifyPropertyChanged(BR.profile)

        name = profile.profile?.name
        title = profile.profile?.statusMessage
        subtitle = profile.profile?.pronouns

        // Copy the profile's groups into a new list
        val subordinates = mutableListOf<FieldGroup>()
        // When groups is null, let returns null but also still runs, so subordinates becomes an
        // empty list, never null.
        profile.groups?.let {
            subordinates.addAll(it)
        }.also { this.subordinates = subordinates }

        // This assignment goes through the setter, so it raises the avatar change event.
        avatar = profile.profile?.avatar
    }


    companion object {

        /**
         * Binds the group list.
         *
         * @param layout The container [ViewGroup] that will hold the rendered list.
         * @param subordinates The groups to render.
         * @param callbacks Callbacks for handling user interactions with items.
         */
        @BindingAdapter("subordinates", "subordinateCallbacks")
        @JvmStatic
        fun bindList(layout: ViewGroup, subordinates: List<FieldGroup>?, callbacks: OrgChartCallbacks?) {
            // The container is cleared first, so binding the list again replaces the old groups.
            layout.removeAllViews()
            addSubordinateViews(layout, subordinates, callbacks)
        }

        /**
         * Binds a single item.
         *
         * @param layout The container [ViewGroup] that will hold the rendered item.
         * @param fieldGroup The [FieldGroup] to be bound.
         * @param callbacks The callbacks for handling user interactions with the item.
         */
        @BindingAdapter("subordinate", "subordinateActionListener")
        @JvmStatic
        fun bindItem(layout: ViewGroup, fieldGroup: FieldGroup?, callbacks: ActionListener?) {
            setSubordinateView(layout, fieldGroup, callbacks)
        }

        /**
         * Creates a view for each item in the list and adds it to the container.
         *
         * @param listContainer The container [ViewGroup] that will hold the rendered list items.
         * @param subordinates The groups to be added.
         * @param callbacks The callbacks for handling user interactions within the list
         */
        private fun addSubordinateViews(listContainer: ViewGroup, subordinates: List<FieldGroup>?, callbacks: OrgChartCallbacks?) {
            // A null list adds nothing and leaves the container's existing children in place.
            subordinates?.forEach { item ->
                val subordinateView = FieldViewFactory()
                    .createGroupView(item, context = listContainer.context, true, callbacks)
                // Items without a view are skipped
                subordinateView?.run {
                    // The index in the container can differ from the index in the list once any
                    // item is skipped.
                    listContainer.addView(this)
                }
            }
        }

        /**
         * Replaces the content of a parent viewgroup with the view for a single item.
         *
         * @param container The container [ViewGroup] that will hold the rendered view.
         * @param subordinate The [FieldGroup] for the view.
         * @param callback The callbacks for handling user interactions.
         */
        private fun setSubordinateView(container: ViewGroup, subordinate: FieldGroup?, callback: ActionListener?) {
            // A null group, or one the factory can't render, keeps the old content rather than
            // clearing it.
            val subordinateView =
                subordinate?.let { FieldViewFactory()
                    .createGroupView(it, context = container.context, false, null, callback) }
            subordinateView?.run {
                // Clearing first keeps the container at exactly one child.
                container.removeAllViews()
                container.addView(this)
            }
        }
    }
}
