/*
 * Shows one feed item in a WebView. loadContent picks inline welcome-video HTML, a video URL or
 * embed, the item's authenticated content URL, or its link or background image. onCreate reads the
 * ids from saved state or the intent, takes the Feed from the shared ObjectCache by feed_id and
 * binds a FeedItemViewModel kept current from feedRepository, all before super.onCreate. For
 * articles a scroll callback counts vertical scrolls and the deepest offset, which onStop turns
 * into read depth and time spent. The acknowledge button is enabled once the page reaches its end
 * or fits on screen, and AssistantEvents record or re-enable it.
 */
package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Navigation;
import com.weldatra.advodroid.customviews.NestedWebView;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.LandingAssets;
import app.analytics.event.EventTracker;
import app.assistant.ActionDispatcher;
import app.submit.di.ContentType;
import app.feed.FeedRepositoryImpl;
import app.databinding.AppBarWebBinding;
import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import app.programs.NetworkUtils;
import app.programs.ObjectCache;
import app.feed4.FeedHelper;
import app.ui.colors.ToastHelper;
import app.web.util.ApiHeaders;
import app.web.util.UrlParams;
import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedWebViewActivity extends WebViewActivity {
    /**
     * True while inline media started by loadContent is playing, so onStop pairs each
     * onInlineMediaStarted with onInlineMediaStopped.
     */
    public boolean usingInlineContent;
    /**
     * Set in onCreate; onStop subtracts it to get seconds spent on an article.
     */
    public long startTimeMillis;
    /**
     * Called for each repository update; a null feed is ignored so the screen keeps the last item
     * shown.
     */
    private void onFeedLoaded(FeedItemViewModel viewModel, Feed feed) {
        if (feed != null) {
            this.feed = feed;
            viewModel.setFeed(feed);
            binding.setWebViewModel(viewModel);
        }
    }

    public AppBarWebBinding binding;
    public View customView;

    /**
     * The extra keys must match those read in onCreate; the html, title and url extras are not
     * read by this class.
     */
    public static Intent createIntent(Context context, String id,
                                      String channelId, String profileId, String position, String location,
                                      String extraHtml, String extraTitle, String extraUrl) {
        Intent intent = new Intent(context, FeedWebViewActivity.class);
        intent.putExtra("feed_id", id);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("extra_html", extraHtml);
        intent.putExtra("extra_title", extraTitle);
        intent.putExtra("extra_url", extraUrl);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("position", position);
        intent.putExtra("location", location);
        return intent;
    }

    @Override
    public int getWebViewId() {
        // Welcome videos use a separate view id; this depends on feed, so loadFeedFromCache must
        // have run before this is called.
        return isWelcomeVideo(getInternalContent()) ? R.id.specialWebView : super.getWebViewId();
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // canScrollVertically with a positive value asks whether the page can still scroll
                // down; when it cannot, the whole page is visible, so the button is enabled
                // without waiting for an overscroll.
                if (feed.enableAcknowledgeButton()) {
                    if (webView instanceof NestedWebView) {
                        if (!webView.canScrollVertically(10)) {
                            updateAcknowledgeButton();
                        }
                    }
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each error path calls onLoadError before the default handling, so screen-level
                // handling can be added in one place.
                onLoadError();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onLoadError();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                onLoadError();
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                onLoadError();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final boolean urlHandled = UrlParams.openExternalUrl(FeedWebViewActivity.this, url);
                final boolean sameContentUrl = StringUtils.equals(StringUtils.replacePattern(url, "\\?.*$", ""), StringUtils.replacePattern(getContentUrl(), "\\?.*$", ""));
                // A URL that neither opened externally nor matches the content page is dispatched
                // as an external navigation action, and the WebView does not load it.
                if (!urlHandled && !sameContentUrl) {
                    Action action = new Action("navigation", new Navigation(url, "external", ""), null);
                    ActionDispatcher.dispatch(FeedWebViewActivity.this, action, "");
                    // With no content URL the page came from inline HTML or a background image, so
                    // nothing here is left to return to and the screen closes.
                    if (getContentUrl() == null) {
                        finish();
                    }
                    return true;
                }
                // For the same content page this returns false, so the WebView loads it itself.
                return urlHandled;
            }
        };
    }

    @Override
    public void onCustomViewHidden() {
        binding.container.setVisibility(View.VISIBLE);
        binding.appBar.setVisibility(View.VISIBLE);
        binding.coordinator.removeView(customView);
        customView = null;
    }

    @Override
    public void loadContent() {
        // Stops the onResume that follows the first load from loading the welcome video a second
        // time.
        skipResumeReload = true;
        usingInlineContent = false;
        String url = getContentUrl();
        String internalContent = getInternalContent();
        String backgroundUrl = getLinkOrBackgroundUrl();
        String sessionId = getSessionToken();
        // Welcome-video HTML goes into the plain webView, shown instead of the nested one,
        // matching the id chosen in getWebViewId.
        if (isWelcomeVideo(internalContent)) {
            NetworkUtils.onInlineMediaStarted();
            usingInlineContent = true;
            binding.nestedWebView.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            webView.loadData(internalContent, "text/html", "utf-8");
        } else if(StringUtils.equals(getFeedType(), "content_video") && !TextUtils.isEmpty(url)) {
            // Vimeo and Kaltura sources are loaded from their URL; other sources use the item's
            // embed HTML directly.
            if(StringUtils.containsIgnoreCase(feed.getAttributes().getVideo().getSource_type(), "vimeo") || StringUtils.containsIgnoreCase(feed.getAttributes().getVideo().getSource_type(), "kaltura")) {
                webView.loadUrl(feed.getAttributes().getVideo().getUrl(), ApiHeaders.getDefaultHeaders(this));
            } else {
                webView.loadData(feed.getAttributes().getVideo().getEmbed_html(),"text/html", "utf-8");
            }
            usingInlineContent = true;
            NetworkUtils.onInlineMediaStarted();
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sessionId)) {
            // Only the authenticated content URL gets the program parameter and auth headers; the
            // background URL below is loaded with default headers.
            url = UrlParams.addProgramParam(url);
            webView.loadUrl(url, ApiHeaders.getAuthHeaders(this, sessionId));
        } else if (!TextUtils.isEmpty(backgroundUrl)) {
            webView.loadUrl(backgroundUrl, ApiHeaders.getDefaultHeaders(this));
        } else {
            finish();
        }
        toolbar.setSubtitleTextAppearance(this, R.style.WebViewToolbarSubtitleTextAppearance);
        toolbar.setTitleTextAppearance(this, R.style.WebViewToolbarTextAppearance);

        if (webView instanceof NestedWebView && feed != null) {
            if (feed.getAttributes().getContentType() == ContentType.ARTICLE) {
                ((NestedWebView) webView).setNestedOverScrollCallback(new NestedWebView.NestedScrollCallback() {
                    @Override
                    public void onScrollChanged2(int l, int scrollY, int oldl, int oldScrollY) {
                        // Counts only mostly vertical moves: a horizontal change under 5 px and a
                        // vertical change over 10 px. From (0,100) to (2,130) counts; to (2,105)
                        // does not.
                        if ((Math.abs(l - oldl) < 5) && (Math.abs(scrollY - oldScrollY) > 10)) {
                            scrollEventCount++;
                        }
                        maxScrollY = Math.max(scrollY, maxScrollY);
                    }

                    @Override
                    public void onOverScrolled2() {
                        // Removing the callback also ends the scrollEventCount and maxScrollY
                        // updates above, so onStop works with the values reached by then.
                        if (feed != null && feed.showAcknowledgeButton() && feed.enableAcknowledgeButton()) {
                            updateAcknowledgeButton();
                            // One time registration
                            ((NestedWebView) webView).setNestedOverScrollCallback(null);
                        }
                    }
                });
            }
            if (feed.showAcknowledgeButton()) {
                // Subscribed here and unsubscribed in onDestroy, so a paused screen keeps its
                // events.
                EventBus.getDefault().register(this);
                binding.placeholder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // -1 is MATCH_PARENT for both sides, so the full-screen view fills the coordinator while
        // the content and app bar are hidden.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(-1, -1);
        customView = view;
        view.setLayoutParams(layout);
        binding.coordinator.addView(view);
        binding.container.setVisibility(View.GONE);
        binding.appBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first because onCreate reads feedRepository below.
        WeldaTraApplication.getAppEntryPoint().inject(this);

        feedId = savedInstanceState == null ? getIntent().getStringExtra("feed_id") : savedInstanceState.getString("feed_id");
        channelId = savedInstanceState == null ? getIntent().getStringExtra("channel_id") : savedInstanceState.getString("channel_id");
        profileId = savedInstanceState == null ? getIntent().getStringExtra("profile_id") : savedInstanceState.getString("profile_id");
        position = savedInstanceState == null ? getIntent().getStringExtra("position") : savedInstanceState.getString("position");
        location = savedInstanceState == null ? getIntent().getStringExtra("location") : savedInstanceState.getString("location");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_webview);
        // The feed must be loaded before the welcome-video checks below, which return false while
        // feed is null.
        loadFeedFromCache();

        FeedItemViewModel feedItemViewModel = new FeedItemViewModel();
        // Welcome videos get no feed in the view model, so item data is not bound to them.
        feedItemViewModel.setFeed(isWelcomeVideo(getInternalContent()) ? null : feed);
        feedItemViewModel.setLiked(true);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric position, so pos
        // stays 0.
        int pos = 0;
        try {
            pos = Integer.valueOf(position);
        } catch (NumberFormatException e) {
            Timber.e("onCreate: position error");
        }
        feedItemViewModel.setOverflowColor(pos);
        feedItemViewModel.setIconColor(FeedHelper.getLikeCount(feed));
        feedItemViewModel.setCommentColor(R.color.black);
        feedItemViewModel.setShareColor(R.color.black_10_fade);
        feedItemViewModel.setShowAcknowledgeButton(feed != null && feed.showAcknowledgeButton());
        FeedItemActions feedItemActions = new FeedItemActions(channelId, location, profileId, true, actionHandler);

        binding.setWebViewModel(feedItemViewModel);
        binding.setContentState(feedItemActions);

        // Welcome videos and a missing feed get no repository updates.
        if (!isWelcomeVideo(getInternalContent()) && feed != null) {
            feedRepository.observeFeed(feed.getFeedItemId()).observe(this,  feed -> {
                onFeedLoaded(feedItemViewModel, feed);
            });
        }

        // Recorded on every onCreate, so a recreated screen restarts the timer.
        startTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the whole shared object cache, not only this item's entry, once the screen
        // closes; a screen recreated after a configuration change still reads its item from it.
        if (isFinishing()) {
            ObjectCache.getInstance().getCache().evictAll();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssistantEvent<String> entity) {
        if (entity.getType() == AssistantEvent.Type.TODO) {
            if (StringUtils.isBlank(entity.getPayload())) {
                ToastHelper.showShortToast(R.string.api_404_error);
                updateAcknowledgeButton();
            } else {
                feed.getAttributes().getAcknowledgement().setAcknowledgedAt(entity.getPayload());
            }
        }
    }

    public int scrollEventCount = 0;
    public String feedId;
    public java.lang.String channelId;
    public String position;
    public String profileId;
    public String location;
    @Inject
    public FeedRepositoryImpl feedRepository;
    public int maxScrollY;

    public final void loadFeedFromCache() {
        // Reads the cache only once; after that feed is kept, or replaced by onFeedLoaded.
        if (feed == null && feedId != null) {
            feed = (Feed) ObjectCache.getInstance().getCache().get(feedId);
        }
    }

    @Nullable
    public final String getFeedType() {
        if (feed != null) {
            return feed.getType();
        }
        return "";
    }

    public String lastLoadedUrl = "";
    public boolean skipResumeReload;

    @Nullable
    public String getInternalContent() {
        return feed == null ? null : feed.getInternalContent();
    }

    @Nullable
    public String getContentUrl() {
        return feed == null ? null : feed.getInternalContentUrl();
    }

    @Nullable
    @Override
    public String getContentHost() {
        return feed == null ? null : feed.getContentHost();
    }

    public String getLinkOrBackgroundUrl() {
        // The link URL is preferred; the background image URI is used only when it is empty.
        return feed == null ? null : !TextUtils.isEmpty(feed.getLinkUrl()) ? feed.getLinkUrl() : feed.getBackgroundImageUri();
    }

    public final boolean isWelcomeVideo(String internalContent) {
        // Both conditions must hold: a welcome_video type, in any case, and non-blank inline
        // content.
        return StringUtils.equalsIgnoreCase(getFeedType(), "welcome_video") && StringUtils.isNotBlank(internalContent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume reset to embedded video
        if (!skipResumeReload) {
            final String internalContent = getInternalContent();
            if (isWelcomeVideo(internalContent)) {
                webView.loadData(internalContent, "text/html", "utf-8");
            }
        }
        skipResumeReload = false;
    }

    // Load errors need no handling on this screen.
    public final void onLoadError() {

    }

    @Override
    public String getToolbarTitle() {
        return feed == null ? null : feed.getTitle();
    }

    public Feed feed = null;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("feed_id", feedId);
        outState.putString("channel_id", channelId);
        outState.putString("position", position);
        outState.putString("profile_id", profileId);
        outState.putString("location", location);
        super.onSaveInstanceState(outState);
    }

    public final void updateAcknowledgeButton() {
        // Tints the button's background with the cached accent colour, sets white text and the
        // acknowledgement label, and makes it clickable; it needs feed and its acknowledgement to
        // be present.
        Drawable drawable = binding.toolbarBinding.acknowledgeButton.getBackground();

        if (drawable != null) {
            int accentColor = LandingAssets.getCacheColorAccent(this);
            drawable.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.MULTIPLY));
            binding.toolbarBinding.acknowledgeButton.setBackground(drawable);
        }
        binding.toolbarBinding.acknowledgeButton.setTextColor(getResources().getColor(R.color.white));
        binding.toolbarBinding.acknowledgeButton.setText(feed.getAttributes().getAcknowledgement().getLabel());
        binding.toolbarBinding.acknowledgeButton.setClickable(true);
        binding.toolbarBinding.acknowledgeButton.setEnabled(true);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.close;
    }

    @Override
    public int getRequestCode() {
        return 1100;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onStop() {
        // Stopped only if loadContent started inline media, keeping the start and stop calls
        // balanced.
        if (usingInlineContent) {
            NetworkUtils.onInlineMediaStopped();
        }
        if (feed != null && feed.getAttributes().getContentType() == ContentType.ARTICLE) {
            final float density = getResources().getDisplayMetrics().density;
            // Content height is in CSS pixels, so it is scaled by density and zoom. With density
            // 2, content height 1000 and scale 1 this gives 2000 px.
            float articleHeight = webView.getContentHeight() * density * webView.getScaleY();
            float scrollValue;
            // Once scrolled, the visible height and one density unit are taken off, so reaching
            // the bottom gives 100%. With maxScrollY 900 and view height 1200, 900 / (2000 - 1200
            // - 2) is above 1 and is capped to 100.
            if (maxScrollY > 0) {
                scrollValue = Math.max(webView.getScrollY(), maxScrollY);
                articleHeight = articleHeight - webView.getHeight() - density;
            } else {
                // Never scrolled: read depth is what fits on screen, 1200 / 2000, reported as
                // "0-60".
                scrollValue = webView.getHeight();
            }

            float articleRead = scrollValue / articleHeight;

            EventTracker.trackArticleScroll(feedId,
                    "0-" + Math.round(Math.min(articleRead, 1) * 100), scrollEventCount);
            final long userSpentTimeMillis = System.currentTimeMillis() - startTimeMillis;
            // Integer division truncates to whole seconds, so 2999 ms is reported as 2.
            EventTracker.trackArticleViewDuration(feedId, userSpentTimeMillis / 1000);
        }

        super.onStop();
    }
}
