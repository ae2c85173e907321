package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.di.activity.Hilt_CommentsWebViewActivity;
import assistant.jobs.AssistantJobManagerProvider;
import app.jobs.feed.FetchFeedItemJob;
import app.programs.NetworkUtils;
import app.web.util.ApiHeaders;
import app.web.util.UrlParams;
import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Each placeholder in these patterns reaches onCreate as an intent extra of the same name, so
 * feed_item_id is filled for every pattern; the opened URI itself is kept in intent data and read
 * there as commentsUrl.
 */
@AndroidEntryPoint
@DeepLink({"sc://contents/{feed_item_id}/comments/{comment_id}/replies/{reply_id}", "sc://contents/{feed_item_id}/comments/{comment_id}/replies", "sc://contents/{feed_item_id}/comments/{comment_id}", "sc://contents/{feed_item_id}/comments"})
public class CommentsWebViewActivity extends Hilt_CommentsWebViewActivity {
    public String feedId;

    // The extra keys written here are the same keys onCreate reads back, so a rename must be made
    // in both places.
    public static Intent createIntent(Context context, String feedItemId, String feedId, String channelId, String profileId, String position, String location) {
        Intent intent = new Intent(context, CommentsWebViewActivity.class);
        intent.putExtra("feed_item_id", feedItemId);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("position", position);
        intent.putExtra("location", location);
        return intent;
    }

    public String feedItemId;
    public String channelId;
    public String position;
    public String profileId;
    public String location;
    public String commentsUrl;
    public boolean isDeepLink;
    // Integer form of position; stays 0 when position is null or not a whole number.
    public int parsedPosition;

    @Inject
    public AssistantJobManagerProvider analytics;
    @Inject
    public CacheManager cacheManager;

    @Override
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("feed_id", feedId);
        setResult(RESULT_OK, intent);
        // With fewer than two running activities, closing this one would leave no screen, as when
        // the app was started from a deep link, so the main screen is started first.
        if(NetworkUtils.getRunningActivityCount() < 2){
            startActivity(MainActivity.createLaunchIntent(this));
        }
        analytics.getJobManager().addJob(new FetchFeedItemJob(feedItemId));
        super.finishWithResult();
    }

    @Override
    public void loadContent() {
        // buildCommentsUrl returns null when feedItemId is blank, which leads to the finish branch
        // below.
        String commentUrl = buildCommentsUrl();
        String sessionId = AppPreferences.getSessionIdFromContext(this);

        if (TextUtils.isEmpty(commentUrl) || TextUtils.isEmpty(sessionId)) {
            Timber.e("Empty param, finishing, commentUrl: %s, sessionId is empty: %s", commentUrl, String.valueOf(TextUtils.isEmpty(sessionId)));
            finish();
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            // The session id goes both into a cookie scoped to the comment URL and into the auth
            // headers, so requests the page makes later still carry it.
            cookieManager.setCookie(commentUrl, "_sca_session_id=" + sessionId);

            webView.loadUrl(commentUrl, ApiHeaders.getAuthHeaders(this, sessionId));
        }
        // The toolbar is styled even after finish() has been called, since finish() does not stop
        // this method.
        toolbar.setSubtitleTextAppearance(this, R.style.WebViewToolbarSubtitleTextAppearance);
        toolbar.setTitleTextAppearance(this, R.style.WebViewToolbarTextAppearance);
    }

    @Override
    public void configureWebView() {
        super.configureWebView();

        // Compatibility mode lets the page load some insecure subresources that the strict default
        // would block.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Nullable
    public String buildCommentsUrl() {
        if (!StringUtils.isNotBlank(feedItemId)) {
            return null;
        }
        StringBuilder commentsUrlBuilder = new StringBuilder();

        if (StringUtils.isNotBlank(commentsUrl)) {
            commentsUrlBuilder.append(cacheManager.getProgramDataCache().getBaseUrl());
            commentsUrlBuilder.append("/");
            commentsUrlBuilder.append("contents");
            commentsUrlBuilder.append(commentsUrl);
        } else {
            commentsUrlBuilder.append(cacheManager.getProgramDataCache().getBaseUrl());
            commentsUrlBuilder.append("/");
            commentsUrlBuilder.append("contents");
            commentsUrlBuilder.append("/");
            commentsUrlBuilder.append(feedItemId);
            commentsUrlBuilder.append("/");
            commentsUrlBuilder.append("comments");
        }
        String commentUrl = commentsUrlBuilder.toString();
        Map<String, String> params = new HashMap<>();
        params.put("location_data[profile_id]", profileId);
        params.put("location_data[location]", location);
        // Channel id and its cached name are sent only together, and only when a channel id is
        // present.
        if (StringUtils.isNotEmpty(channelId)) {
            String channelName = cacheManager.getChannelName(channelId);
            params.put("location_data[content_channel_id]", channelId);
            params.put("location_data[content_channel_name]", channelName);
        }
        return UrlParams.appendQueryParams(commentUrl, params);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.comments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (intent != null) {
            feedItemId = savedInstanceState == null ? intent.getStringExtra("feed_item_id") : savedInstanceState.getString("feed_item_id");
            channelId = savedInstanceState == null ? intent.getStringExtra("channel_id") : savedInstanceState.getString("channel_id");
            profileId = savedInstanceState == null ? intent.getStringExtra("profile_id") : savedInstanceState.getString("profile_id");
            position = savedInstanceState == null ? intent.getStringExtra("position") : savedInstanceState.getString("position");
            location = savedInstanceState == null ? intent.getStringExtra("location") : savedInstanceState.getString("location");
            isDeepLink = savedInstanceState == null ? intent.getBooleanExtra("is_deep_link_flag", false) : savedInstanceState.getBoolean("is_deep_link_flag");
            // On first start the deep link path is used, or "" when there is no URI, which sends
            // buildCommentsUrl to the feedItemId form.
            commentsUrl = savedInstanceState == null ? intent.getData() != null ? intent.getData().getEncodedPath() : "" : savedInstanceState.getString("comments_url");
            feedId = savedInstanceState == null ? intent.getStringExtra("feed_id") : savedInstanceState.getString("feed_id");
            parsedPosition = 0;

            // Integer.valueOf throws NumberFormatException for null as well as for text such as
            // "abc", so both cases leave parsedPosition at 0.
            try {
                parsedPosition =  Integer.valueOf(position);
            } catch (NumberFormatException e) {
                Timber.e("onCreate: position error");
            }
            // The fields are set before super.onCreate so any overridden hook it reaches already
            // sees them.
            super.onCreate(savedInstanceState);
        } else {
            Timber.e("Empty intent, finishing");
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_deep_link_flag", isDeepLink);
        outState.putString("feed_item_id", feedItemId);
        outState.putString("channel_id", channelId);
        outState.putString("position", position);
        outState.putString("profile_id", profileId);
        outState.putString("location", location);
        outState.putString("comments_url", commentsUrl);
        outState.putString("feed_id", feedId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.close;
    }

}
