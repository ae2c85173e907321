package app.deeplinking.hilt;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.explore.ExploreActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;

import d.a.a.b_2;
import d.a.a.c_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class DeepLinkRoutes extends b_2 {
    public DeepLinkRoutes() {
        super(Collections.unmodifiableList(Arrays.asList(new c_2("sc://contents/{feed_item_id}/comments/{comment_id}/replies/{reply_id}", c_2.a.CLASS, CommentsWebViewActivity.class, null), new c_2("sc://contents/{feed_item_id}/comments/{comment_id}/replies", c_2.a.CLASS, CommentsWebViewActivity.class, null), new c_2("https://{domain}/{brand_id}/{program_id}/sc4?redirect=true#feed/{feed_id}", c_2.a.CLASS, DeepLinkingActivity.class, null), new c_2("sc://contents/{feed_item_id}/comments/{comment_id}", c_2.a.CLASS, CommentsWebViewActivity.class, null), new c_2("sc://contents/{feed_item_id}/comments", c_2.a.CLASS, CommentsWebViewActivity.class, null), new c_2("sc://settings?program={program_id}", c_2.a.CLASS, SCPreferencesFragmentActivity.class, null), new c_2("sc://update_password?program={program_id}", c_2.a.CLASS, AuthorizationActivity.class, null), new c_2("sc://activities", c_2.a.CLASS, ContentListActivity.class, null), new c_2("sc://answered_polls", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://assistant", c_2.a.CLASS, MainActivity.class, null), new c_2("sc://bookmarks", c_2.a.CLASS, ContentListActivity.class, null), new c_2("sc://channels", c_2.a.CLASS, ExploreActivity.class, null), new c_2("sc://discover", c_2.a.CLASS, ExploreActivity.class, null), new c_2("sc://explore", c_2.a.CLASS, ExploreActivity.class, null), new c_2("sc://login", c_2.a.CLASS, AssetsLoadingActivity.class, null), new c_2("sc://menu", c_2.a.CLASS, MainActivity.class, null), new c_2("sc://notifications", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://post", c_2.a.CLASS, MainActivity.class, null), new c_2("sc://profile", c_2.a.CLASS, UserProfileActivity.class, null), new c_2("sc://resources", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://search", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://submit", c_2.a.CLASS, MainActivity.class, null), new c_2("sc://todos", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://account/{location}", c_2.a.CLASS, UserProfileActivity.class, null), new c_2("sc://approval/{content_id}", c_2.a.CLASS, DeepLinkingActivity.class, null), new c_2("sc://channels/{id}", c_2.a.CLASS, ChannelFeedActivity.class, null), new c_2("sc://contents/{content_id}", c_2.a.CLASS, DeepLinkingActivity.class, null), new c_2("sc://explore/{id}", c_2.a.CLASS, ChannelFeedActivity.class, null), new c_2("sc://feedfilter/{filter}", c_2.a.CLASS, MainActivity.class, null), new c_2("sc://org_chart/{user_id}", c_2.a.CLASS, OrgChartActivity.class, null), new c_2("sc://polls/{item_id}", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://post/{feed_id}", c_2.a.CLASS, DeepLinkingActivity.class, null), new c_2("sc://profile/{user_id}", c_2.a.CLASS, UserProfileActivity.class, null), new c_2("sc://profiles/{user_id}", c_2.a.CLASS, UserProfileActivity.class, null), new c_2("sc://service/{service_id}", c_2.a.CLASS, AssistantContentActivity.class, null), new c_2("sc://submit/{filter}", c_2.a.CLASS, MainActivity.class, null), new c_2("sc://todos/{item_id}", c_2.a.CLASS, AssistantContentActivity.class, null))), d.a.a.i.c_2.a(new String[]{emptyPrefix()}), new HashSet(Arrays.asList(new String[0])));
    }

    public static String emptyPrefix() {
        return "";
    }
}
