/*
 * Handles taps on a feed card: bookmarking, liking, acknowledging, opening comments or the likes
 * list, sharing, translating and toggling text and likes visibility. Most actions update the view
 * at once, record an analytics event through EventTracker, write the change locally through the
 * FeedActions repository and queue a background job to send it to the server. Many actions first
 * call tryAcquire on the injected ActionThrottle, so repeated taps can be refused. Sharing goes
 * through handleFeedAction, which may save the card background to a uri before launching the share
 * screen and refreshing the object and feed caches.
 */
package app.customviews

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.consent.AppPreferences
import app.consent.UiConstants
import app.analytics.event.EventData
import app.analytics.event.EventTracker
import app.submit.di.ContentType
import app.feedbinding.FeedItemViewModel
import app.feed.events.FeedUpdateEvent
import app.feed.FeedActions
import assistant.jobs.AssistantJobManagerProvider
import app.job.useraction.AcknowledgeNotificationJob
import app.job.useraction.ContentBookmarkJob
import app.job.useraction.LikeContentJob
import app.network.request.FeedApi
import app.programs.ActionThrottle
import app.programs.AppUtils
import app.programs.NetworkUtils
import app.programs.ObjectCache
import app.feed4.FeedHelper
import app.web.util.JsonUtils
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils

import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.CommentsWebViewActivity
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.contentlists.ContentListActivity
import com.weldatra.advodroid.customviews.LikeButton
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity
import com.weldatra.hhe.android.googleplay.R

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.apache.commons.lang3.StringUtils

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject
import timber.log.Timber

/**
 * Performs various user actions on a Feed item
 */
class FeedItemActions @JvmOverloads constructor(val contentSource : String?, val screenName : String?,
    val feedListId : String?, val useCache : Boolean, val subscriptions : CompositeDisposable?,
                      val fragment : Fragment? = null) {
    /**
     * Filled by the injection in init, like the other lateinit fields below; used when sharing to
     * refresh the cached feed entry.
     */
    @Inject
    lateinit var mCacheManager: CacheManager
    /**
     * Throttle whose tryAcquire, with a FAST_ACTION or MEDIUM_ACTION argument, decides whether an
     * action may run; a false result skips the whole action.
     */
    @Inject
    lateinit var  mEventQueue : ActionThrottle
    /**
     * Local repository for bookmark, like and translation changes; each returned Rx source only
     * runs once subscribed below.
     */
    @Inject
    lateinit var  mFeedsActionRepository : FeedActions
    /**
     * Supplies the job manager that takes the acknowledge, bookmark and like jobs.
     */
    @Inject
    lateinit var mApiJobManagerHandler : AssistantJobManagerProvider
    @Inject
    lateinit var apiClient : FeedApi
    init {
        // Must run before any method touches the lateinit fields, or Kotlin throws
        // UninitializedPropertyAccessException.
        WeldaTraApplication.getAppEntryPoint().inject(this)
    }

    /**
     * Searches for an ImageView with id background, first under the parent of the given layout and
     * then under its grandparent. If one is found, its drawable is saved to a uri on the io
     * scheduler and stored on feedItem.backgroundImageUri before the share screen opens; otherwise
     * the share screen opens at once. When subscriptions is null, the safe call skips its
     * argument, so the save and the launch in that branch never run.
     */
    fun shareWithBackground(feedItem : Feed, background: LinearLayout, type: UiConstants.ShareMenuType, position : String) {
        // The layout must have a parent and a grandparent; the casts throw if either is missing or
        // is not a View.
        val parentView = background.parent as View
        val grandParentView = parentView.parent as View
        var backgroundImage: ImageView? = parentView.findViewById(R.id.background)
        //fallback to the grandparent view
        if (backgroundImage == null) {
            backgroundImage = grandParentView.findViewById(R.id.background)
        }
        if (backgroundImage != null) {
            val mDrawable: Drawable? = backgroundImage.drawable
            subscriptions?.add(Completable.fromAction{feedItem.backgroundImageUri = UiUtils.saveDrawableToUri(WeldaTraApplication.getInstance().applicationContext, mDrawable, feedItem.feedItemId)}
                    .subscribeOn(Schedulers.io()).subscribe {
                        // No observeOn is applied, so this completion callback runs on the io
                        // scheduler's thread.
                        launchShareActivity(feedItem, type, position, background.context)
                    })
        } else {
            launchShareActivity(feedItem, type, position, background.context)
        }


    }
    /**
     * Does nothing for a null feed, or when the item does not enable the button, or when the
     * MEDIUM_ACTION throttle refuses. Otherwise it turns the button into a grey, disabled,
     * black-text control showing the acked label.
     */
    fun bindAcknowledgeButton(view : AppCompatButton, feedItem : Feed?) {
        if (feedItem != null) {
            if (feedItem.enableAcknowledgeButton() && mEventQueue.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                view.setBackgroundResource(R.drawable.bg_rounded_6dp_grey)
                view.text = feedItem.getAttributes().getAcknowledgement().ackedLabel
                view.isClickable = false
                view.isEnabled = false
                view.setTextColor(Color.BLACK)

                // The job is queued only when the acknowledgement has both an action and a
                // request, since it needs the request endpoint and method.
                if (feedItem.getAttributes().getAcknowledgement().action != null
                        && feedItem.getAttributes().getAcknowledgement().action!!
                        .request!= null) {
                    mApiJobManagerHandler
                            .getJobManager()
                            .addJob(AcknowledgeNotificationJob(feedItem.getAttributes().getAcknowledgement().action!!.request!!.endpoint,
                                    feedItem.getAttributes().getAcknowledgement().action!!.request!!.method,
                                    AssistantEvent.Type.TODO, feedItem))
                }
                // Only article content records the acknowledge event; enum identity with ===
                // matches equality here.
                if (feedItem.getAttributes().getContentType() === ContentType.ARTICLE) {
                    EventTracker.trackAcknowledge(feedItem.getId(), feedItem.feedItemId, feedItem.getAttributes().getContentType().getLabel())
                }
            }
        }

    }
    /**
     * Flips the bookmark state on the model at once, then fades the icon out and swaps in the new
     * drawable when the fade ends. Example: isBookmarked false gives bookmark_on, event
     * "ADV:Bookmark:tap", the bookmark announcement, setBookmark(id, true) and a job with true.
     * This method does not call the throttle.
     */
    fun toggleBookmark(iv_cardBackground: View, feedItem : Feed, color : Int, position: Int) {
        val isBookmarked = feedItem.getAttributes().isBookmarked
        val fadeOut = AnimationUtils.loadAnimation(iv_cardBackground.context, R.anim.fade_out)
        iv_cardBackground.startAnimation(fadeOut)
        val drawable = ContextCompat.getDrawable(iv_cardBackground.context,
                if (!isBookmarked) R.drawable.bookmark_on else R.drawable.bookmark)
        // Everything below uses !isBookmarked, the state captured before this write, so it all
        // refers to the new state.
        feedItem.getAttributes().isBookmarked = !isBookmarked
        val eventData = EventData(screenName, if (!isBookmarked) "ADV:Bookmark:tap" else "ADV:Unbookmark:tap",
                feedItem.getId(), feedItem.feedItemId, contentSource, null, position.toString(), feedListId, feedItem.isFeatured)
        EventTracker.trackReaction(eventData)
        if (drawable != null) {
            // mutate keeps the tint from spreading to other drawables that share the same resource
            // state.
            UiUtils.tintDrawable(drawable.mutate(), color)
        }
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                //No operation
            }

            override fun onAnimationEnd(animation: Animation) {
                (iv_cardBackground as ImageView).setImageDrawable(drawable)
            }

            override fun onAnimationRepeat(animation: Animation) {
                //No operation
            }
        })
        // The announcement is only sent when the accessibility service exists and is enabled;
        // otherwise the event is built and dropped.
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.text.add(iv_cardBackground.context.getString(if (!isBookmarked) R.string.bookmark else R.string.unbookmark))
        val accessibilityManager = iv_cardBackground.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            accessibilityManager.sendAccessibilityEvent(event)
        }
        // Local write of the new state; skipped entirely when subscriptions is null.
        subscriptions?.add(mFeedsActionRepository.setBookmark(feedItem.getAttributes().getFeedItemId(), !isBookmarked).subscribe())


        // Queues the server sync with account, session, both ids, the new state, the feed as JSON
        // and the tracking context.
        mApiJobManagerHandler.getJobManager().addJob(ContentBookmarkJob(AppPreferences.getCurrentAccountId()
                , AppPreferences.getSessionIdFromContext(iv_cardBackground.context)
                , feedItem.getAttributes().getFeedItemId()
                , feedItem.getAttributes().getId(), !isBookmarked,
                JsonUtils.objToString(feedItem), position.toString(), screenName, feedListId, contentSource))
    }

    /**
     * Runs only when the FAST_ACTION throttle and the COMMENTS user-action check both pass. The
     * feed is put into the shared ObjectCache under its attributes id before the comments screen
     * opens.
     */
    fun openComments(layout : View, feed : Feed , position : Int) {
        if (mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION) 
                && AppUtils.handleUserAction(UiConstants.ContentAction.COMMENTS)) {
            ObjectCache.getInstance().getCache().put(feed.getAttributes().getId(), feed)
            val intent : Intent ?  
            when (fragment) {
                null -> {
                    intent = CommentsWebViewActivity.createIntent(layout.context, feed.getAttributes().getId(),
                    feed.getAttributes().getFeedItemId(), "", "", "", "")
                    layout.context.startActivity(intent)
                }
                else -> {
                    intent = CommentsWebViewActivity.createIntent(layout.context, feed.getAttributes().getId(),
                    feed.getAttributes().getFeedItemId(), "", "", "", "")
                    // With a fragment, the result is sent to that fragment's onActivityResult
                    // under request code 1234; both branches build the same intent.
                    fragment.startActivityForResult(intent, 1234)
                }
            }
            EventTracker.trackReaction(
                    EventData()
                            .setLocation(screenName)
                            .setEventName("ADV:Comment:tap")
                            .setContentId(feed.getId())
                            .setFeedItemId(feed.feedItemId)
                            .setContentChannelId(contentSource)
                            .setPosition(position.toString())
                            .setProfileId(feedListId))
        }
    }

    /**
     * The button must be a LikeButton. Its state is toggled first, and likeBtn.isLiked is then
     * read as the new state for the announcement, icon colour, event, local write and job.
     * Example: an unliked card becomes liked, so it announces liked, tracks "like" and calls
     * likeFeed(id, true). When model.feed is null, its ids are passed on as null.
     */
    fun toggleLike(button: View, model: FeedItemViewModel, position: Int) {
    
         if (mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION) 
                 && AppUtils.handleUserAction(UiConstants.ContentAction.LIKE)) {
             val likeBtn: LikeButton = button as LikeButton
            likeBtn.toggleLike()
             val event = AccessibilityEvent.obtain()
             event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
             event.text.add(if (likeBtn.isLiked) likeBtn.context.getString(R.string.liked) else  likeBtn.context.getString(R.string.unlike))
             val accessibilityManager = likeBtn.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
             if (accessibilityManager != null && accessibilityManager.isEnabled) {
                 accessibilityManager.sendAccessibilityEvent(event)
             }
             // Recolours the icon to match the state just toggled.
             model.refreshIconColor(likeBtn.isLiked)
            EventTracker.trackReaction(
                    EventData()
                            .setLocation(screenName)
                            .setEventName("ADV:Reaction:tap")
                            .setContentId(model.feed?.getId())
                            .setFeatured(model.feed?.isFeatured ?: false)
                            .setFeedItemId(model.feed?.feedItemId)
                            .setContentChannelId(contentSource)
                            .setPosition(position.toString())
                            .setProfileId(feedListId)
                            .setReactionType(if (likeBtn.isLiked) "like" else "unlike")
                            .setReactionCount(FeedHelper.getLikeCount(model.feed).toString()))
            // Skipped when subscriptions is null; the job below is still queued.
            subscriptions?.add(mFeedsActionRepository.likeFeed(model.feed?.getAttributes()?.getFeedItemId(), likeBtn.isLiked).subscribe())
        mApiJobManagerHandler.getJobManager()
                     .addJob(LikeContentJob(AppPreferences.getCurrentAccountId()
                                                , AppPreferences.getSessionIdFromContext(likeBtn.context)
                                                , model.feed?.getAttributes()?.getFeedItemId(),
                 model.feed?.getAttributes()?.getId()
                                                , likeBtn.isLiked
                                                , JsonUtils.objToString(model.feed),
                 position, screenName, feedListId, contentSource))
        }
    }

    /**
     * Opens the LIKE section of the content list with the current like count as text and the
     * stored profile id. It runs only when the network check, the MEDIUM_ACTION throttle and the
     * LIKES_LIST check all pass.
     */
    fun openLikesList(tv_reactionCount: View, feedItem: Feed) {
        if (NetworkUtils.isNetworkAvailable(tv_reactionCount.context, true, false) 
                && mEventQueue.tryAcquire(ActionThrottle.MEDIUM_ACTION) 
                && AppUtils.handleUserAction(UiConstants.ContentAction.LIKES_LIST)) {
            val intent = ContentListActivity.createIntent(tv_reactionCount.context, feedItem.feedItemId, feedItem.id,
                    UiConstants.ListSection.LIKE, FeedHelper.getLikeCount(feedItem).toString(),
                    AppPreferences.getStoredProfileId(tv_reactionCount.context))
            tv_reactionCount.context.startActivity(intent)
        }
    }

    /**
     * The ContentCard tap is tracked even when handleFeedAction's throttle refuses the share.
     */
    fun openOverflowMenu(v_overFlowMenu : View, feedItem : Feed , background : LinearLayout ,position: Int) {
        handleFeedAction(v_overFlowMenu, feedItem, background, UiConstants.ShareMenuType.OVERFLOW_MENU, 
                position.toString())
        EventTracker.trackReaction(EventData(screenName, "ADV:ContentCard:tap",
                feedItem.id, feedItem.feedItemId  , contentSource,
                null, position.toString(), feedListId, feedItem.isFeatured))

    }

    /**
     * Gated by the network check and the SHARE user-action check. The share tap is tracked whether
     * or not the throttle inside handleFeedAction lets the share run.
     */
    fun shareFeed(v_shareIcon: View, feedItem: Feed, background: LinearLayout, position : Int) {
        if (NetworkUtils.isNetworkAvailable(v_shareIcon.context, true, false)
                && AppUtils.handleUserAction(UiConstants.ContentAction.SHARE)) {
            // Items not yet shared to social networks get the shared icon; the cast requires an
            // ImageView.
            if (!feedItem.isSharedToSocialNetworks) {
                (v_shareIcon as ImageView).setImageResource(R.drawable.ic_shared)
            }
            handleFeedAction(v_shareIcon, feedItem, background, UiConstants.ShareMenuType.SHARE_DRAWER,
                    position.toString())
            EventTracker.trackReaction(EventData(screenName, "ADV:ShareButton:tap",
                    feedItem.id, feedItem.feedItemId, contentSource,
                    null, position.toString(), feedListId, feedItem.isFeatured))
        }
    }

    /**
     * Switches the card between translated and original text. The direction is the opposite of
     * isTranslated: translating tints the icon blue, and reverting tints it black and then with
     * the given colour. A progress dialog stays up until the fetch ends.
     */
    fun translateFeed(view: ImageView, feedItem: Feed, color : Int) {
        if (NetworkUtils.isNetworkAvailable(view.context, true, false) 
                && mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
            val progressDialog = ProgressDialog(view.context)
            progressDialog.setMessage(view.context.getString(R.string.awaiting_awesomeness))
            progressDialog.show()
            val translate = !feedItem.getAttributes().isTranslated
            EventTracker.trackReaction(EventData().setLocation(screenName)
                    .setEventName(if (translate) "ADV:ContentCard:translate" 
                    else "ADV:ContentCard:untranslate")
                    .setContentId(feedItem.id)
                    .setFeedItemId(feedItem.feedItemId)
                    .setContentChannelId(contentSource)
                    .setFeatured(feedItem.isFeatured)
                    .setProfileId(feedListId))
            if (translate) {
                val blueColor = ContextCompat.getColor(view.context, R.color.blue_solid)
                UiUtils.tintDrawable(view.drawable.mutate(), blueColor)
            }else{
                UiUtils.tintDrawable(view.drawable.mutate(), Color.BLACK)
                UiUtils.tintDrawable(view.drawable.mutate(), color)
            }

            // The fetch runs on io and is observed on the main thread. Success posts a TRANSLATE
            // FeedUpdateEvent carrying the fetched feed as JSON, and failure shows the
            // api_404_error toast; both close the dialog.
            subscriptions?.add(mFeedsActionRepository.fetchFeed(feedItem.getAttributes().id, translate)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({feed -> Timber.d("feed translated")
                        EventBus.getDefault().post(FeedUpdateEvent(UiConstants.ContentAction.TRANSLATE, JsonUtils.objToString(feed), true))
                        progressDialog.cancel()
                    }, {
                        progressDialog.cancel()
                        ToastHelper.showLongToast(R.string.api_404_error)
                    }))
        }
    }
    /**
     * Stores the feed in ObjectCache and refreshes the feed cache before starting the share
     * screen. It may be called on the io thread from shareWithBackground.
     */
    fun launchShareActivity(feedItem: Feed, type: UiConstants.ShareMenuType?, position: String, context: Context) {
        val intent = ShareIntentBlankActivity.createIntent(context, feedItem.id, contentSource, 
                type, screenName, 
                position,
                feedListId)
        ObjectCache.getInstance().cache.put(feedItem.getAttributes().id, feedItem)
        mCacheManager.updateFeedCache(feedItem.getAttributes().id)
        context.startActivity(intent)
    }

    /**
     * Skips ids that are null, empty or whitespace; otherwise replaces any earlier entry under
     * that id.
     */
    fun cacheFeed(feedItem: Feed) {
        if (!StringUtils.isBlank(feedItem.getAttributes().id)) {
            ObjectCache.getInstance().cache.remove(feedItem.getAttributes().id)
            ObjectCache.getInstance().cache.put(feedItem.getAttributes().id, feedItem)
        }
    }
    /**
     * Refused when the MEDIUM_ACTION throttle says no. Otherwise it shares, then caches the feed
     * and refreshes the feed cache. When the background save runs, the caching here happens before
     * the asynchronous launch.
     */
    fun handleFeedAction(view: View, feed: Feed, background: LinearLayout, type: UiConstants.ShareMenuType, position: String) {
        if (mEventQueue.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
            shareWithBackground(feed, background, type, position)
            cacheFeed(feed)
            mCacheManager.updateFeedCache(feed.getAttributes().id)
        }
    }
    /**
     * Text becomes VISIBLE only when it is GONE and not blank; in every other case it becomes
     * GONE, so an INVISIBLE text turns GONE. Unless shouldHideLikes is true, likesList toggles
     * between GONE and VISIBLE, and view copies its new visibility.
     */
    fun updateViewVisibility(text: TextView?, view: View?, likesList: View?, shouldHideLikes: Boolean) {
        if (text != null) {
            text.visibility = if (text.visibility == View.GONE && StringUtils.isNotBlank(text.text)) View.VISIBLE else View.GONE
        }
        if (!shouldHideLikes && likesList != null) {
            likesList.visibility = if (likesList.visibility != View.GONE) View.GONE else View.VISIBLE
            if (view != null) {
                view.visibility = likesList.visibility
            }
        }
    }
}
