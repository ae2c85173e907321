package app.programs

import android.content.Context
import android.net.Uri
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import app.consent.AppPreferences
import app.consent.UiConstants.ContentAction
import app.consent.UiConstants.FeedTab
import app.databinding.EmptyViewBinding as EmptyStateRowBinding
import app.databinding.EmptyViewBinding
import app.feed.viewmodel.EmptyStateViewModel
import app.glide.GlideImageLoader
import app.glide.NotifyingImageListener
import app.profile.model.FormField
import app.profile.model.ProfileResponse
import app.profile.view.ProfileFieldKey
import app.security.DeviceSecurity
import app.ui.colors.AvatarDrawables
import app.ui.colors.ColorUtils
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.login.authentication.LoginActivity
import com.weldatra.hhe.android.googleplay.R
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Shared utility methods for UI components.
 */
object AppUtils {



    /**
     * Returns true only when the user may perform the action; guest and registering modes both
     * show a toast and return false, so callers must stop on false.
     */
    @JvmStatic
    fun handleUserAction(userAction: ContentAction): Boolean {
        val context = WeldaTraApplication.getInstance()

        // If we are in Guest Mode.
        if (DeviceSecurity.isGuestMode(context)) {

            // Show an appropriate message.
            var message = ""
            // Actions with no guest-mode string leave the message empty, and the toast is still
            // shown with that empty text.
            when (userAction) {
                ContentAction.LIKE -> message = context.getString(R.string.guest_mode_like_tap)
                ContentAction.SHARE -> message = context.getString(R.string.guest_mode_share_tap)
                ContentAction.LIKES_LIST -> message =
                    context.getString(R.string.guest_mode_likes_list)
                ContentAction.COMMENTS -> message = context.getString(R.string.guest_mode_comments)
                else -> {
                }
            }
            ToastHelper.showToastText(context, message, Toast.LENGTH_SHORT)

            // Guest mode is checked before registering mode, so a device reporting both gets the
            // guest message.
            return false
        } else if (DeviceSecurity.isRegisteringMode(context)) {

            // Show an appropriate message.
            var message = ""
            when (userAction) {
                ContentAction.LIKE -> message = context.getString(R.string.registering_mode_like_tap)
                ContentAction.SHARE -> message =
                    context.getString(R.string.registering_mode_share_tap)
                ContentAction.LIKES_LIST -> message =
                    context.getString(R.string.registering_mode_likes_list)
                ContentAction.COMMENTS -> message =
                    context.getString(R.string.registering_mode_comments)
                else -> {
                }
            }
            ToastHelper.showToastText(context, message, Toast.LENGTH_SHORT)

            return false
        }

        return true
    }

    @JvmStatic
    fun showStateMessage(
        multiStateView: SCMultiStateView, headline: Int, buttonText: Int,
        imageRes: Int, message: String?, tab: FeedTab?
    ) {
        val context = multiStateView.context

        // New binding for the full-page state view
        val viewModel = EmptyStateViewModel()
        viewModel.run {
            this.headline = context.getString(headline)
            this.buttonText = context.getString(buttonText)
            this.imageRes = imageRes
            this.tab = tab
            this.message = message
        }

        val emptyStateBinding = EmptyViewBinding.inflate(LayoutInflater.from(multiStateView.context))
        emptyStateBinding.setStateModel(viewModel)

        // State index 2 is the slot this full-page empty view replaces; the true flag is passed
        // through to SCMultiStateView unchanged.
        multiStateView.setViewForState(emptyStateBinding.root, 2, true)
    }

    /**
     * Compares two strings; they also count as equal when StringUtils.isBlank holds
     * for both of them.
     *
     * @param left  The first String to compare, can be null
     * @param right The second String to compare, can be null
     * @return true if the strings considered equal; otherwise false
     */
    @JvmStatic
    fun areStringsEqual(left: String?, right: String?): Boolean {
        // Two nulls are equal through the == check; the StringUtils.isBlank branch also lets two
        // different strings compare equal when p holds for both.
        return left == right || StringUtils.isBlank(left) && StringUtils.isBlank(right)
    }

    @JvmStatic
    fun parseDate(dateString: String?, dateFormat: String?): Date? {
        // The shared ISO formatter is set to UTC on every call, so a "...Z" string is read as
        // UTC. The formatter is shared and mutated, so
        // calls from several threads can interfere.
        isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        var date: Date? = null
        try {
            // A null or blank pattern falls back to the ISO pattern yyyy-MM-dd'T'HH:mm:ss'Z'; any
            // other value is used as a SimpleDateFormat pattern with the default locale.
            if (dateFormat == null || dateFormat.isBlank()) {
                date = isoDateFormat.parse(dateString)
            } else {
                date = SimpleDateFormat(dateFormat).parse(dateString)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * Inflates an empty-state row and binds it to a model built from the given
     * values. The button and secondary texts are only set when showButton is true.
     */
    @JvmStatic
    fun buildItemBinding(
        context: Context?, imageRes: Int, headline: String?,
        buttonText: String?, secondaryText: String?, showButton: Boolean
    ): EmptyStateRowBinding {
        val itemBinding = EmptyStateRowBinding.inflate(LayoutInflater.from(context))

        val model = EmptyStateViewModel()
        model.imageRes = imageRes
        model.headline = headline
        // Without showButton both the button text and the secondary text stay unset on the model.
        if (showButton) {
            model.buttonText = buttonText
            model.secondaryText =
                secondaryText
        }
        // Fixed defaults: empty message, iconRes -1 and tab UNKNOWN; buildItemBindingWithOptions
        // overwrites all three afterwards.
        model.message = ""
        model.iconRes = -1
        model.tab = FeedTab.UNKNOWN

        itemBinding.setStateModel(model)

        return itemBinding
    }

    @JvmStatic
    fun buildSimpleItemBinding(
        context: Context?,
        imageRes: Int,
        headline: String?,
        buttonText: String?,
        showButton: Boolean
    ): EmptyStateRowBinding {
        return buildItemBinding(context, imageRes, headline, buttonText, null, showButton)
    }

    @JvmStatic
    fun buildItemBindingWithOptions(
        context: Context?, imageRes: Int, loading: Boolean,
        headline: String?, buttonText: String?, showButton: Boolean,
        message: String?, tab: FeedTab?, iconRes: Int
    ): EmptyStateRowBinding {
        // Secondary text is always null here; only the extra options are applied over the base
        // model.
        val emptyMessage = buildItemBinding(context, imageRes, headline, buttonText, null, showButton)
        val model = emptyMessage.stateModel
        model?.message = message
        model?.tab = tab
        model?.iconRes = iconRes
        model?.loading = loading

        // The same model instance is assigned back, so the binding is notified of the changed
        // fields.
        emptyMessage.stateModel = model
        return emptyMessage
    }

    @JvmStatic
    fun buildPasswordRulesMessage(rules: List<String?>?): String? {
        // Null or empty rules give null, not a header with nothing under it.
        if (rules == null || rules.isEmpty()) {
            return null
        }

        val str = StringBuilder()

        // Set header.
        str.append(WeldaTraApplication.getInstance().getResources().getString(R.string.password_rules_header) + "\n")

        // Set each rule.
        for (rule in rules) {
            // Each rule goes on its own line as a tab-indented dash item; a null rule is appended
            // as the text "null".
            str.append("\n\t- " + rule)
        }

        return str.toString()
    }

    @JvmStatic
    fun getProfileDisplayName(userProfile: ProfileResponse): String {
        val sb = StringBuilder()

        val profile = userProfile.profile
        var value = profile?.name
        if (!value.isNullOrBlank()) {
            sb.append(value).append(" ")
        }

        value = profile?.pronouns
        if (!value.isNullOrBlank()) {
            sb.append(value).append(" ")
        }

        // Name and pronouns are each followed by a space, so "Ana" with "she/her" gives "Ana
        // she/her " with a trailing space; when neither is set the result is "".
        value = sb.toString()
        if (value.isBlank()) {
            value = ""
        }

        sb.setLength(0)
        return value
    }

    /**
     * Returns a string representing the reaction's user name. It starts with
     * checking preferredName, then the composition of firstName lastName, and
     * finally displayName. If none are found, returns a string from the resources
     * indicating that the user is unknown.
     *
     * @param reaction          a Reaction object
     * @param lastNameInitial   indicator of whether to use only the first
     * character of the reaction user's last name
     * @return A string representing a valid name of the reaction's user.
     */
    @JvmStatic
    fun getReactionUserName(reaction: ReactionsResponse.Reaction?, lastNameInitial: Boolean): String {
        // Order: preferredName, then firstName plus lastName, then displayName, then the
        // unknown-user string.
        val sb = StringBuilder()

        if (reaction != null) {
            if (!reaction.preferredName.isNullOrBlank()) {
                sb.append(reaction.preferredName)
            } else {
                if (!reaction.firstName.isNullOrBlank()) {
                    sb.append(reaction.firstName).append(" ")
                }
                if (!reaction.lastName.isNullOrBlank()) {
                    // With lastNameInitial, "Smith" becomes "S"; the first name keeps its trailing
                    // space, giving "Ann S".
                    sb.append(
                        if (lastNameInitial)
                            reaction.lastName!!.substring(0, 1).uppercase(Locale.getDefault())
                        else
                            reaction.lastName
                    )
                }
            }

            // displayName is used only when the earlier fields produced nothing but blanks.
            if (sb.isBlank() && !reaction.displayName.isNullOrBlank()) {
                sb.append(reaction.displayName)
            }
        }

        var value = sb.toString()
        if (value.isBlank()) {
            value = WeldaTraApplication.getInstance().getResources()
                    .getString(R.string.unknown_user_name)
        }

        sb.setLength(0)
        return value
    }

    @JvmStatic
    fun matchesContextValue(fieldValue: String?, context: Context): Boolean {
        return areStringsEqual(
            fieldValue,
            AppPreferences.getStoredProfileId(context)
        )
    }

    @JvmStatic
    fun <T> areListsEqual(list1: List<T>?, list2: List<T>?, compare: (T, T) -> Boolean):
            Boolean {
        // Two nulls count as equal and one null as unequal; after that, lists of equal size are
        // compared pairwise in order.
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null) return false
        if (list1.size != list2.size) return false
        return list1.zip(list2).all { (a, b) -> compare(a, b) }
    }

    @JvmStatic
    fun collectChangedFields(
        oldFields: List<FormField>?,
        newFields: List<FormField>?,
        compare: (FormField, FormField) -> Boolean
    ): Map<String, String> {
        // Null new fields give no changes. Null old fields make every named new field count as
        // changed.
        if (newFields == null) return emptyMap()
        val result = mutableMapOf<String, String>()
        if (oldFields == null) {
            for (field in newFields) {
                val name = field.name
                if (!name.isNullOrBlank()) {
                    result[name] = field.value ?: ""
                }
            }
            return result
        }
        // zip pairs the lists by position and stops at the shorter one, so fields past that length
        // are ignored. Blank or null names are skipped, and a null value is stored as "".
        oldFields.zip(newFields).forEach { (old, new) ->
            if (!compare(old, new)) {
                new.name?.takeIf { it.isNotBlank() }?.let {
                    result[it] = new.value ?: ""
                }
            }
        }
        return result
    }

    /**
     * Load an avatar in an ImageView.
     *
     * @param avatar ImageView to load avatar in
     * @param info provided for color-based avatars
     * @param imageUrl if provided is used in place of the url of info
     */
    @JvmStatic
    fun loadAvatar(avatar: ImageView, info: AvatarInfo?, imageUrl: String?) {
        var imageSrc: Any? = imageUrl
        val defaultDrawable = R.drawable.default_avatar
        var avatarColor =
                ContextCompat.getColor(avatar.getContext(), R.color.article_card_overlay)
        var initials: String? = null
        var displayGlide = true

        // A non-blank imageUrl overrides info entirely. Otherwise a valid info.url is loaded, then
        // colour plus initials, then the default drawable.
        if (imageUrl == null || imageUrl.isBlank()) {
            if (info != null) {
                if (StringUtils.isNotBlank(info.url) && NetworkUtils.isValidUrl(info.url)) {
                    imageSrc = info.url
                } else {
                    if (StringUtils.isNotBlank(info.color)) {
                        avatarColor = ColorUtils.parseColorOr(
                                info.color,
                                R.color.article_card_overlay, avatar.context
                        )
                        initials = info.initials

                        //If no initials are specified, use the default
                        displayGlide = initials == null || initials.isBlank()
                    }
                    imageSrc = defaultDrawable
                }
            } else {
                imageSrc = defaultDrawable
            }
        }

        if (displayGlide) {
            if (avatar.getBackground() != null) {
                // mutate() keeps the tint from spreading to other views that share the same
                // background drawable.
                UiUtils.tintDrawable(avatar.getBackground().mutate(), avatarColor)
            }

            GlideImageLoader.buildRequest(
                avatar.getContext(),
                imageSrc ?: defaultDrawable,
                object : NotifyingImageListener<Drawable>() {
                    override fun notifyLoadFailed() {
                        Timber.d("Error loading image")
                    }
                }
            )
                .error(Glide.with(avatar.getContext()).load(defaultDrawable).circleCrop())
                .circleCrop()
                .into(avatar)
        } else {
            // Reached only when a colour and non-blank initials were set, so initials is non-null
            // here; the text radius is half of profile_width.
            avatar.setImageDrawable(
                AvatarDrawables.getInstance()
                    .newBuilder().setSize(4).build()
                    .createDrawable(
                        initials!!,
                        avatarColor,
                        avatar.getResources().getDimensionPixelSize(R.dimen.profile_width) / 2
                    )
            )
        }
    }



    /**
     * Load an AvatarInfo in an ImageView.
     *
     * @param avatarView ImageView to load avatar in
     * @param info provided for color-based avatars
     */
    @JvmStatic
    fun loadAvatarInfo(avatarView: ImageView, info: AvatarInfo?) = loadAvatar(avatarView, info, null)

    @JvmStatic
    fun openHomeScreen(context: Context) {
        // Guest mode goes to login and registering mode opens the feed tab; any other mode starts
        // nothing.
        if (DeviceSecurity.isGuestMode(context)) {
            context.startActivity(LoginActivity.newIntent(context))
        } else if (DeviceSecurity.isRegisteringMode(context)) {
            context.startActivity(MainActivity.createIntentForTab(context, "feed"))
        }
    }
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    val fieldFormatter: (FormField) -> String? = BirthdayFormatter

    /**
     * When the app last handed control to a call or screen outside it, in milliseconds.
     */
    var lastApiCallAt: Long = 0L
        private set

    @JvmStatic
    fun setLastApiCallTime() {
        lastApiCallAt = System.currentTimeMillis()
    }

    /**
     * Parses a link into a Uri; a blank link gives null.
     */
    @JvmStatic
    fun getUri(url: String?): Uri? = if (url.isNullOrBlank()) null else Uri.parse(url)

    private object BirthdayFormatter: (FormField) -> String? {
        override fun invoke(field: FormField): String? {
            return field.value?.let {
                if (it.isNotBlank()) {
                    // Only yyyy-MM-dd values are formatted; other values give null. Birthdate
                    // shows as "Jan 05, 1990", other fields as "January 1990".
                    val isDate = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$", Pattern.CASE_INSENSITIVE).matcher(it).matches()
                    if (isDate) {
                        if (field.name == ProfileFieldKey.BIRTHDATE.value) {
                            DateFormats.formatDate(DateFormats.parseDate(it), "MMM dd, yyyy")
                        } else {
                            DateFormats.formatDate(DateFormats.parseDate(it), "MMMM yyyy")
                        }
                    } else null
                } else null
            }
        }
    }
}
