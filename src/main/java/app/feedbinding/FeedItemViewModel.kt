/*
 * Supplies an observable view model for one feed card, plus the static binding adapters that data
 * binding calls to style the card's views. Setters of the color and like properties notify bound
 * views by property id, so a layout refreshes when they change; plain fields such as feed and
 * translated notify nothing. Each adapter receives a view and values from layout attributes, and
 * several read the Feed's attributes to choose visibility, a drawable and its tint. bindVisibility
 * keeps the target of an in-flight fade in a view tag, so repeated visibility changes on one view
 * must all go through it to stay consistent.
 */
package app.feedbinding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import app.feed4.FeedHelper
import app.ui.colors.UiUtils
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.customviews.LikeButton
import com.weldatra.hhe.android.googleplay.R
import org.apache.commons.lang3.StringUtils

/**
 * ViewModel for each FeedItem
 */

class FeedItemViewModel : BaseObservable() {


    /**
     * The bound item; while it is null the feed-based getters and refreshIconColor fall back or do
     * nothing. Assigning it sends no change notification.
     */
    var feed: Feed? = null

    // The numbers passed to notifyPropertyChanged are generated data binding property ids
    var isLiked: Boolean = false
        set(value) {
            field = value
            // Each notifying setter stores the value first and then notifies, so observers reading
            // the property see the new value.
            notifyPropertyChanged(91)
        }
    var commentColor: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(93)
        }
    var shareColor: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(94)
        }
    var overflowColor: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(133)
        }
    /**
     * The getter maps a stored Color.TRANSPARENT, which is also the initial 0, to the
     * android.R.color.transparent resource id rather than a color int; any other stored color is
     * returned as is. Unlike the other colors, its setter sends no change notification.
     */
    var color: Int = 0
        get() {
            return if (field == Color.TRANSPARENT) {
                android.R.color.transparent
            } else {
                field
            }
        }
        set(value) {
            field = value
        }
    var iconColor: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(149)
        }

    var translated: Boolean = false

    /** Whether the bound item shows an acknowledge button at all. */
    var acknowledgeVisible: Boolean = false

    fun setShowAcknowledgeButton(show: Boolean) {
        acknowledgeVisible = show
    }

    /** The card's background color, kept in color. */
    fun setBackgroundColor(backgroundColor: Int) {
        color = backgroundColor
    }

    /** Number of likes of the bound item; 0 without one. */
    fun getLikeCount(): Int = FeedHelper.getLikeCount(feed)

    /** True while the item asks for an acknowledgement that has not been given yet. */
    fun isAcknowledgeEnabled(): Boolean = feed?.enableAcknowledgeButton() ?: false

    /**
     * Without a feed this does nothing. Otherwise it passes the feed and the flag to
     * FeedHelper.setLiked and stores the like count of the returned feed in iconColor, whose
     * setter notifies bound views.
     */
    fun refreshIconColor(color: Boolean) {
        feed?.let {
            iconColor = FeedHelper.getLikeCount(FeedHelper.setLiked(it, color))
        }
    }


    companion object {

        @JvmStatic
        @BindingAdapter(value = ["bind_bookmark", "bind_book_color"])
        fun bindBookmark(bookmarkButton: ImageView, feed: Feed?, color: Int) {
            // The bookmark shows only when publicationState equals published; StringUtils.equals
            // tolerates a null state, but attributes must be non-null once a feed is present or
            // the !! throws.
            if (feed != null && StringUtils.equals("published", feed.attributes!!.publicationState)) {
                bookmarkButton.visibility = View.VISIBLE

                var bookmarkDrawable: Drawable?
                if (feed.attributes!!.isBookmarked) {
                    bookmarkDrawable = ContextCompat.getDrawable(bookmarkButton.context,
                            R.drawable.bookmark_on)
                } else {
                    bookmarkDrawable = ContextCompat.getDrawable(bookmarkButton.context,
                            R.drawable.bookmark)
                }
                if (bookmarkDrawable != null) {
                    // mutate() gives this view its own drawable state, so tinting does not recolor
                    // other views using the same resource.
                    UiUtils.tintDrawable(bookmarkDrawable.mutate(), color)
                    bookmarkButton.setImageDrawable(bookmarkDrawable)
                }
            } else {
                // A null feed or any other publication state hides the button and frees its space.
                bookmarkButton.visibility = View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_comment_count", "bind_comment_color"])
        fun bindCommentCount(tv_commentCounter: TextView, feed: Feed?, color: Int) {

            // The color is applied even when feed is null.
            tv_commentCounter.setTextColor(color)

            feed?.let {
                tv_commentCounter.text = it.commentCount

                // isNumeric accepts only digit strings, so null, empty, signed or decimal counts
                // keep the text but get no new content description; for "3" the description is the
                // comment_count_text plural for quantity 3.
                if (StringUtils.isNumeric(it.commentCount)) {
                    val commentCount = Integer.parseInt(it.commentCount)

                    tv_commentCounter.contentDescription = tv_commentCounter.resources.getQuantityString(
                            R.plurals.comment_count_text, commentCount, commentCount)
                }
            }

        }

        @JvmStatic
        @BindingAdapter(value = ["bind_reaction_count", "bind_reaction_color"])
        fun bindReaction(tv_reactionCounter: TextView, feed: Feed?, color: Int) {
            tv_reactionCounter.setTextColor(color)
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_shared_button", "bind_post_share", "share_color"])
        fun bindShare(sharedButton: ImageView, feed: Feed?, postShareColor: Int, color: Int) {

            // A null feed hides the button without touching its drawable.
            feed?.let {
                val appDrawable = ContextCompat.getDrawable(sharedButton.context,
                        R.drawable.share)
                // Only shareable items show and enable the button.
                if (feed.canShare) {
                    sharedButton.visibility = View.VISIBLE
                    sharedButton.isEnabled = true
                    // Items already shared to social networks are tinted with the follow_button
                    // color, others with postShareColor.
                    val drawablePostColor = if (feed.isSharedToSocialNetworks)
                        ContextCompat.getColor(sharedButton.context, R.color.follow_button) else postShareColor
                    appDrawable?.let { UiUtils.tintDrawable(it.mutate(), drawablePostColor!!) }
                } else {
                    sharedButton.isEnabled = false
                    sharedButton.visibility = View.GONE
                }
                // The drawable is set in both branches, so a hidden button still holds it,
                // untinted when the item cannot be shared.
                sharedButton.setImageDrawable(appDrawable)
            } ?: run { sharedButton.visibility = View.GONE }

        }

        @JvmStatic
        @BindingAdapter(value = ["bind_translate", "bind_translate_color"])
        fun bindTranslate(translateButton: ImageView, feed: Feed?, color: Int) {

            // Without a feed, attributes or drawable the button is left as it was; inside, it
            // refers to the attributes, not the feed.
            feed?.let {
                it.attributes?.let {
                    val appDrawable = ContextCompat.getDrawable(translateButton.context,
                            R.drawable.ic_translate)
                    // Translated items get the follow_button color, others the passed color.
                    appDrawable?.let { drawable ->
                        UiUtils.tintDrawable(drawable.mutate(), if (it.isTranslated) {
                            ContextCompat.getColor(translateButton.context, R.color.follow_button)
                        } else color)
                        translateButton.setImageDrawable(drawable)
                    }
                }
            }

        }


        @JvmStatic
        @BindingAdapter(value = ["bind_like", "liked"], requireAll = false)
        fun bindLike(likeButton: LikeButton, feed: Feed?) {
            // A null feed leaves the button unchanged; a feed with null attributes throws at the
            // !!.
            feed?.let {
                likeButton.setLike(it.attributes!!.isLiked, false)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_visibility", "show_hide_animation"], requireAll = false)
        fun bindVisibility(view: View, visibility: Int)  {

            // The tag holds the visibility a running fade is heading to and is cleared when it
            // ends, so a call during a fade compares against that target instead of the view's
            // temporary VISIBLE state.
            val oldFinalVisibility = view.getTag(R.id.finalVisibility) as Int?

            val currentVisibility = oldFinalVisibility ?: view.visibility

            // Requesting the state the view is already in or heading to does nothing, so repeated
            // binds do not restart the fade.
            if (currentVisibility == visibility) return

            // wasVisible is true when the requested visibility is VISIBLE, giving a fade-in; any
            // other value fades out.
            val wasVisible = visibility == View.VISIBLE
            // We need to make sure the view is going to be visible
            view.visibility = View.VISIBLE

            // A view that was not visible starts with alpha 0f
            // (i.e. INVISIBLE), a visible one with alpha 1f
            val preAnimateAlphaVal = if (currentVisibility != View.VISIBLE)
                0f
            else
                1f

            // The desired final alpha value (for non-visible animations use
            // 0f as this 'should' be the value used)
            val finalAlphaVal = if (wasVisible) 1f else 0f

            // An animation still in progress continues from the current alpha
            val startA = if (oldFinalVisibility != null) view.alpha else preAnimateAlphaVal

            //create Animator list
            val animatorList = ArrayList<ObjectAnimator>()
            // Example: a VISIBLE view asked for GONE with no tag fades alpha from 1f to 0f; if a
            // VISIBLE request arrives midway at alpha 0.4, the tag reads GONE, so the new fade
            // runs from 0.4 to 1f.
            val as0 = ObjectAnimator.ofFloat(view, View.ALPHA, startA, finalAlphaVal)
            // Auto-cancel stops any other running ObjectAnimator on this view's alpha when this
            // one starts, so only the newest request completes.
            as0.setAutoCancel(true)
            // Sets the visibility accordingly over the animation lifecycle
            as0.addListener(object : AnimatorListenerAdapter() {
                // Set on cancellation so the end callback, which Android also calls after a
                // cancel, does not apply a stale visibility.
                private var canceled: Boolean = false

                override fun onAnimationCancel(animation: Animator) {
                    this.canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The tag is cleared on every end, canceled or not.
                    view.setTag(R.id.finalVisibility, null)
                    if (!canceled) {
                        // Alpha returns to 1f before hiding, so a later plain visibility change
                        // shows the view fully opaque.
                        view.alpha = 1f
                        view.visibility = visibility
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    // Set the visibility tag for this animation to know what state
                    // the view is heading into.
                    view.setTag(R.id.finalVisibility, visibility)
                    view.visibility = View.VISIBLE
                }
            })
            animatorList.add(as0)

            // The set holds only this one animator and sets no duration, so the animator's default
            // duration applies.
            val animation = animatorList.toTypedArray()
            val `as` = AnimatorSet()
            `as`.playTogether(*animation)
            `as`.start()


        }

        @JvmStatic
        @BindingAdapter(value = ["bind_overflow", "bind_overflow_color"], requireAll = false)
        fun bindOverflow(overFlowButton: ImageView, feed: Feed?, color: Int) {

            // The overflow button shows for every state except archived; a null feed or attributes
            // makes it INVISIBLE, keeping its space, unlike the GONE used for bookmark and share.
            if (feed != null && feed.attributes != null && !StringUtils.equals("archived",
                            feed.attributes!!.publicationState)) {
                overFlowButton.visibility = View.VISIBLE
                val appDrawable = ContextCompat.getDrawable(overFlowButton.context,
                        R.drawable.more)
                if (appDrawable != null) {
                    // mutate() returns the same drawable instance, so the black tint and then
                    // color both act on this view's own copy.
                    UiUtils.tintDrawable(appDrawable.mutate(),
                            ContextCompat.getColor(overFlowButton.context, R.color.black))
                    UiUtils.tintDrawable(appDrawable, color)
                    overFlowButton.setImageDrawable(appDrawable)
                }
            } else {
                overFlowButton.visibility = View.INVISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_foreground"])
        fun bindForeground(view: View?, color: ColorDrawable) {
            // Only a FrameLayout gets the foreground; any other view, or null, is ignored. The
            // ripple takes the ColorDrawable's color and has no content or mask layer.
            if (view is FrameLayout) {
                val rippleDrawable = RippleDrawable(ColorStateList.valueOf(color.color), null, null)
                view.foreground = rippleDrawable
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_comment_icon"])
        fun bindCommentIcon(commentButton: ImageView, color: Int) {
            // Same two-step tint as the overflow icon: black on the mutated copy, then color.
            var commentDrawable = ContextCompat.getDrawable(commentButton.context, R.drawable.ic_comments)

            if (commentDrawable != null) {
                UiUtils.tintDrawable(commentDrawable.mutate(),
                        ContextCompat.getColor(commentButton.context, R.color.black))
                UiUtils.tintDrawable(commentDrawable, color)
                commentButton.setImageDrawable(commentDrawable)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_publish_color"])
        fun bindPublishedColor(publishedView: TextView, color: Int) {
            publishedView.setTextColor(color)
            // compoundDrawableTintList needs API 23; the loop below tints each present drawable
            // directly on every version, so older devices still get the color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                publishedView.compoundDrawableTintList = ColorStateList.valueOf(color)
            }
            // compoundDrawables always has four slots, left, top, right and bottom, with null
            // where none is set, hence the null check.
            val drawables = publishedView.compoundDrawables
            for (drawable in drawables) {
                drawable?.let { UiUtils.tintDrawable(it, color) }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind_publish_state"])
        fun bindPublishedState(tvStatus: TextView, feed: Feed?) {
            // Only a non-null state other than published sets the text to publicationStateString;
            // published items or missing data leave the text as it was.
            if (feed != null && feed.attributes != null && feed.attributes!!.publicationState != null
                    && !StringUtils.equals("published", feed.attributes!!.publicationState)) {
                tvStatus.text = feed.attributes!!.publicationStateString
            }
        }

    }

}
