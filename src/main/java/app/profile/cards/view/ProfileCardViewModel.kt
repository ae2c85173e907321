/*
 * Backs the profile header card through Android data binding. bindProfileData takes one
 * ProfileResponse and spreads it over observable properties, and their setters notify bound views.
 * The companion's static binding adapters then render those values: read-more text, the name with
 * a private-profile lock, a group's field view, shimmer loading state and phone-linked field text.
 * fieldGroups is the one list property whose setter reshapes its input, dropping blank fields and
 * empty non-link groups. Unlike the other setters, it sends no change notification.
 */
package app.profile.cards.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.consent.AppPreferences
import app.consent.UiConstants
import app.customviews.ReadMoreConfig
import app.userprofile.card.ProfileListCard
import app.profile.model.FieldGroup
import app.profile.model.FormField
import app.profile.model.ProfileResponse
import app.profile.view.FieldType
import app.profile.view.FieldViewFactory
import app.profile.view.ProfileSection
import app.web.util.ActionStrings.decode
import app.ui.colors.UiUtils
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.facebook.shimmer.ShimmerFrameLayout
import com.weldatra.hhe.android.googleplay.R
import org.apache.commons.lang3.StringUtils

class ProfileCardViewModel(shortListType: UiConstants.CardType) : ProfileListCard() {
    init {
        // The card type passed in is stored in the inherited mShortLisType field before any data
        // is bound.
        mShortLisType = shortListType
    }

    /**
     * Only bindProfileData assigns this, and it notifies observers right after storing it.
     */
    var profileData: ProfileResponse? = null
        private set

    /**
     * Each setter below stores the value and then calls notifyPropertyChanged with its own fixed
     * id, so observers bound to that id refresh.
     */
    var name: String? = null
        set(name) {
            field = name
            notifyPropertyChanged(120)
        }
    var avatar: AvatarInfo? = null
        set(avatar) {
            field = avatar
            notifyPropertyChanged(12)
        }
    var isPrivateProfile = false
        set(isPrivateProfile) {
            field = isPrivateProfile
            notifyPropertyChanged(135)
        }
    var mainInfoGroup: FieldGroup? = null
        set(mainInfoGroup) {
            field = mainInfoGroup
            notifyPropertyChanged(139)
        }
    /**
     * Reshapes the incoming groups in place. Each group's fields list is replaced by one without
     * null or blank values, and a group is kept only if fields remain or its type is in linkTypes.
     * Example: a group with values "" and "Paris" keeps one field, while a link group whose fields
     * are all blank still survives. The passed FieldGroup objects themselves are modified and
     * added.
     */
    var fieldGroups: List<FieldGroup>? = null
        set(fieldGroups) {
            if (fieldGroups != null) {
                val groups = ArrayList<FieldGroup>()
                for (group in fieldGroups) {
                    group.fields = group.fields?.filter {
                       !it.value.isNullOrBlank()
                    }

                    // filter out sections without fields
                    if (!group.fields.isNullOrEmpty() || linkTypes.contains(group.type)) {
                        groups.add(group)
                    }
                }
                field = groups
            } else {
                field = null
            }
        }
    var pronouns: String? = null
        set(pronouns) {
            field = pronouns
            notifyPropertyChanged(144)
        }

    /**
     * These group types stay visible even with no non-blank fields; the array holds only the link
     * section value.
     */
    val linkTypes = arrayOf(ProfileSection.LINK.value)
    var statusMessage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(169)
        }

    override fun getCardType(): String? {
        return null
    }

    /**
     * Compares the inherited profileId with the stored one. StringUtils.equals is null-safe, so it
     * returns true when both are null and false when only one is.
     */
    fun isCurrentUser(context: Context): Boolean {
        return StringUtils.equals(profileId, AppPreferences.getStoredProfileId(context))
    }

    /**
     * Call this with a fresh response to refresh the card. A null response clears name, avatar,
     * status, pronouns and groups and marks the profile as not private. mainInfoGroup is replaced
     * only when profileFields is present; otherwise it keeps its earlier value.
     */
    fun bindProfileData(profileData: ProfileResponse?) {
        this.profileData = profileData
        notifyPropertyChanged(137)

        name = profileData?.profile?.name
        avatar = profileData?.profile?.avatar
        statusMessage = profileData?.profile?.statusMessage
        profileData?.profile?.profileFields?.let {
            // Wraps the top-level profile fields in a group named after the main-info section, so
            // they can be bound like any other FieldGroup.
            mainInfoGroup = FieldGroup(null, ProfileSection.MAIN_INFO.value, null, null, it, null, null)
        }
        pronouns = profileData?.profile?.pronouns
        // Goes through the filtering setter, so blank fields and empty non-link groups are removed
        // here.
        fieldGroups = profileData?.groups
        // Comparing with true turns a missing profile into false.
        isPrivateProfile = profileData?.profile?.isPrivateProfile == true
    }

    companion object {
        /**
         * Convenient method for setting the text with a read more button.
         */
        @JvmStatic
        @BindingAdapter("readMoreText", "defaultCollapsedSize")
        fun bindReadMore(textView: TextView, text: String?, defaultSize: Int) {
            val builder = ReadMoreConfig.Builder()

            // A non-positive size falls back to 10: 0 or -3 give 10, while 40 stays 40.
            val collapsedDefault = if (defaultSize <= 0) 10 else defaultSize
            val config = builder
                .setCollapsedLength(collapsedDefault, 1)
                .setReadMoreText(textView.context.resources.getString(R.string.read_more))
                .setReadLessText(textView.context.resources.getString(R.string.read_less))
                .setReadMoreColor(Color.BLUE)
                .setReadLessColor(Color.BLUE)
                .setUnderline(false)
                .setShowIcon(false)
                .setClickable(true)
                .build()

            // The text is trimmed before decoding; a null text stays null when passed to decode.
            config.applyTo(textView, decode(text?.trim(), ProfileCardViewModel.javaClass.simpleName))
        }

        /**
         * Show the name of the profile, with a lock icon on the left when the profile is private.
         */
        @JvmStatic
        @BindingAdapter("nameTag", "privateProfile")
        fun bindNameTag(nameTv: TextView, name: String?, isPrivateProfile: Boolean) {
            val context = nameTv.context
            // The else branch clears any lock left by an earlier binding of this same view.
            if (isPrivateProfile) {
                // The lock is tinted white and placed in the left slot, before the name.
                val lockDrawable = ContextCompat.getDrawable(context, R.drawable.login_password_editor)
                UiUtils.tintDrawable(lockDrawable, ContextCompat.getColor(context, R.color.white))
                nameTv.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null)
            } else {
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            nameTv.text = name
        }

        @JvmStatic
        @BindingAdapter("fieldGroup", "isLast")
        fun bindFieldGroup(layout: ViewGroup, group: FieldGroup?, isLast: Boolean) {
            // Nothing happens for the last item or a null group. Old children are removed only
            // when the factory returns a view, so a null result keeps the previous content.
            if (!isLast && group != null) {
                FieldViewFactory().createGroupView(group, layout.context)
                    ?.also {
                        layout.removeAllViews()
                        layout.addView(it)
                    }
            }
        }

        @JvmStatic
        @BindingAdapter("shimmer")
        fun bindShimmer(multiStateView: SCMultiStateView, willShow: Boolean) {
            // The view for state 3 must exist, because the !! throws otherwise; nothing changes if
            // it has no shimmerLayout child.
            val priorityView = multiStateView.getView(3)!!
            priorityView.findViewById<View>(R.id.shimmerLayout)?.also {
                if (willShow) {
                    (it as ShimmerFrameLayout).startShimmerAnimation()
                    // Showing also moves the view to state 0; hiding only stops the animation and
                    // leaves the state as it is.
                    multiStateView.viewState = 0
                } else {
                    (it as ShimmerFrameLayout).stopShimmerAnimation()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("fieldText")
        fun bindFieldText(textView: TextView, formField: FormField?) {
            // A null field leaves whatever text the view already had.
            if (formField == null) {
                return
            }

            textView.text = formField.resolveDisplayText()

            // Only telephone fields get tel: links, matched with the platform phone pattern and
            // filters. The link movement method makes those spans tappable.
            if (FieldType.TELEPHONE.value == formField.type) {
                Linkify.addLinks(
                    textView,
                    Patterns.PHONE,
                    "tel:",
                    Linkify.sPhoneNumberMatchFilter,
                    Linkify.sPhoneNumberTransformFilter
                )
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
