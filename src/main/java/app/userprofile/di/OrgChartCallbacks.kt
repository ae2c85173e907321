package app.userprofile.di

import android.view.View
import app.feed.events.ViewBounds
import app.profile.model.FormField
import com.weldatra.advodroid.ui.common.DatePickerFragment.OnDateSetListener

/**
 * Callbacks for user interactions with the rendered field views.
 */
interface OrgChartCallbacks {
    /**
     * Called when an item is toggled.
     */
    fun onItemToggled(view: View, isChecked: Boolean, field: FormField)

    /**
     * Called when a retry is requested.
     */
    fun onRetry()

    /**
     * The bounds of the tapped view are passed along with the photo field.
     */
    fun onAvatarClick(viewBounds: ViewBounds?, photoField: FormField?)

    /**
     * The caller hands in the listener that receives the chosen date.
     */
    fun onDateSelected(dateField: FormField?, lastFetched: Int, listener: OnDateSetListener)

    fun onProfileClick(profileField: FormField)

    fun onSubordinateClick(field: FormField)
}
