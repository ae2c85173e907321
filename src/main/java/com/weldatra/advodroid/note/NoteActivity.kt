/*
 * Shows one cached feed item full screen, opening with a slide-up animation and dismissed by
 * swiping down or going back. onCreate reads a feed id from the launching intent, looks the feed
 * up in ObjectCache and binds it, with a bottom action bar model, to the layout. After that, each
 * non-null update that the repository emits for the same item replaces the field and rebinds both
 * the layout and the action bar. When the feed enables acknowledgement, the button is styled and
 * the activity listens on the main thread for assistant events, restoring the button with an error
 * toast after a failed result.
 */
package com.weldatra.advodroid.note

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import com.weldatra.advodroid.activity.SwipeDismissActivity.SwipeDirection
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.hhe.android.googleplay.R
import app.consent.LandingAssets as ThemeColors
import app.feed.FeedRepositoryImpl
import app.customviews.FeedItemActions
import app.feedbinding.FeedItemViewModel
import app.databinding.FeedCardBinding2
import app.navigation.tabs.TabNavigator
import app.programs.ObjectCache
import app.ui.colors.ColorUtils
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@AndroidEntryPoint
class NoteActivity : Hilt_NoteActivity() {
    @Inject lateinit var mFeedRepository: FeedRepositoryImpl
    /**
     * Starts as the cached copy named by the intent and is replaced by each non-null repository
     * update; it stays null when the id is missing, blank or not cached, and then the status bar
     * tint and all bindings are skipped.
     */
    private var feed: Feed? = null
    private lateinit var mViewBinding: FeedCardBinding2
    /**
     * Passed to FeedItemActions so that its subscriptions are collected in this activity's
     * container.
     */
    val disposables = CompositeDisposable()

    override fun getSwipeDirection(): SwipeDirection {
        return SwipeDirection.DOWN
    }

    override fun isSwipeDismissEnabled() = true

    /**
     * As task root there is no earlier activity to return to, so the screen finishes and opens the
     * default tab; otherwise normal back handling returns to the previous screen with the
     * slide-down exit.
     */
    fun exitNote() {
        if (isTaskRoot) {
            finish()
            TabNavigator.launchDefaultTab(this)
        } else {
            // Calls the superclass directly, because this class's own onBackPressed routes back
            // here and would recurse.
            super.onBackPressed()
            overridePendingTransition(0, R.anim.slide_down)
        }
    }

    fun loadFeedFromIntent(intent: Intent) {
        val feedId = intent.getStringExtra("feed_id")
        // A null or blank id leaves feed untouched; an id with no cache entry sets it to null
        // through the nullable cast.
        if (feedId != null && !feedId.isBlank()) {
            feed = ObjectCache.getInstance().cache[feedId] as Feed?
        }
    }

    /**
     * Uses the feed loaded in onCreate to tint the status bar with the feed's border color.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        feed?.let {
            UiUtils.setTransparentStatusBar(window, it.attributes.intBorderColor)
            // The light-status-bar flag exists only from API 23 (M), so older versions get the
            // color alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val flags = window.decorView.systemUiVisibility
                // Status bar icons must contrast with the border color: dark icons on a light
                // color, light icons on a dark one.
                window.decorView.systemUiVisibility = if (ColorUtils.isLightColor(it.attributes.intBorderColor)) {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // Masking with the inverted bit clears only that flag and keeps every other
                    // visibility flag already set.
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    override fun onBackPressed() {
        exitNote()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This entry animation is the counterpart of the slide_down used when exiting.
        overridePendingTransition(R.anim.slide_up, R.anim.hold)

        loadFeedFromIntent(intent)

        // The layout and the back click are set up before the null check, so the screen still
        // shows and can be closed without a feed.
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_note)

        mViewBinding.avatarImage.setOnClickListener { onBackButtonClick(this, it) }
        mViewBinding.titleText.movementMethod = ScrollingMovementMethod()

        // Everything below needs a feed; with none, the layout stays unbound.
        val feedLocal = feed ?: return

        mViewBinding.feed = feed

        // Each intent extra may be null if the launcher did not supply it.
        val feedItemActions = FeedItemActions(intent.getStringExtra("channel_id"),
                                                intent.getStringExtra("location"),
                                                intent.getStringExtra("profile_id"),
                                                true,
                                                disposables)

        val bottomActionBar = FeedItemViewModel()
        bottomActionBar.feed = feedLocal
        bottomActionBar.overflowColor = Color.WHITE
        bottomActionBar.iconColor = feedLocal.reactionCounts?.likes ?: 0
        bottomActionBar.commentColor = R.color.black
        bottomActionBar.shareColor = R.color.black_10_fade
        bottomActionBar.isLiked = false
        bottomActionBar.setBackgroundColor(resources.getColor(R.color.white))
        bottomActionBar.setShowAcknowledgeButton(feedLocal.showAcknowledgeButton())

        mViewBinding.postModel = bottomActionBar
        mViewBinding.userModel = feedItemActions

        // The observer follows this activity's lifecycle; null emissions are ignored so the last
        // feed stays on screen, and postModel is assigned again so the layout rebinds to the
        // updated model.
        mFeedRepository.observeFeed(feedLocal.feedItemId)
            .observe(this) { newFeed ->
                if (newFeed == null) {
                    return@observe
                }
                feed = newFeed
                mViewBinding.feed = feed
                bottomActionBar.feed = feed
                mViewBinding.postModel = bottomActionBar
            }

        // The event subscription is made only for feeds that enable acknowledgement, so onEvent
        // can fire only for them.
        if (feedLocal.enableAcknowledgeButton()) {
            updateAcknowledgeButton()
            EventBus.getDefault().register(this)
        }
    }

    // Updates the acknowledge button based on the ackInfo of the feed
    fun updateAcknowledgeButton(){
        // A missing acknowledgement label leaves the button without text.
        val ackText = feed?.attributes?.acknowledgement?.label
        val backgroundCompound: Drawable? = mViewBinding.moreMenu.actionButton.background

        if (backgroundCompound != null) {
            val filterAccent = ThemeColors.getCacheColorAccent(this)
            // MULTIPLY tints the existing background with the accent color, and the same drawable
            // is assigned back to the button.
            backgroundCompound.setColorFilter(PorterDuffColorFilter(filterAccent, PorterDuff.Mode.MULTIPLY))
            mViewBinding.moreMenu.actionButton.background = backgroundCompound
        }

        mViewBinding.moreMenu.actionButton.text = ackText
        mViewBinding.moreMenu.actionButton.isClickable = true
        mViewBinding.moreMenu.actionButton.isEnabled = true
        mViewBinding.moreMenu.actionButton.setTextColor(resources.getColor(R.color.white))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AssistantEvent<Boolean>) {
        if (event.type != AssistantEvent.Type.TODO) return

        if (!event.payload) {
            ToastHelper.showShortToast(R.string.api_404_error)
            updateAcknowledgeButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens only in onCreate, so the screen keeps its events until it is gone.
        EventBus.getDefault().unregister(this)
    }

    private fun onBackButtonClick(activity: NoteActivity, view: View) {
        activity.onBackPressed()
    }
}
