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

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Root;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class DeepLinkRoutes extends BaseRegistry {
    public DeepLinkRoutes() {
        this(Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry("sc://contents/{feed_item_id}/comments/{comment_id}/replies/{reply_id}", DeepLinkEntry.Type.CLASS, CommentsWebViewActivity.class, null), new DeepLinkEntry("sc://contents/{feed_item_id}/comments/{comment_id}/replies", DeepLinkEntry.Type.CLASS, CommentsWebViewActivity.class, null), new DeepLinkEntry("https://{domain}/{brand_id}/{program_id}/sc4?redirect=true#feed/{feed_id}", DeepLinkEntry.Type.CLASS, DeepLinkingActivity.class, null), new DeepLinkEntry("sc://contents/{feed_item_id}/comments/{comment_id}", DeepLinkEntry.Type.CLASS, CommentsWebViewActivity.class, null), new DeepLinkEntry("sc://contents/{feed_item_id}/comments", DeepLinkEntry.Type.CLASS, CommentsWebViewActivity.class, null), new DeepLinkEntry("sc://settings?program={program_id}", DeepLinkEntry.Type.CLASS, SCPreferencesFragmentActivity.class, null), new DeepLinkEntry("sc://update_password?program={program_id}", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null), new DeepLinkEntry("sc://activities", DeepLinkEntry.Type.CLASS, ContentListActivity.class, null), new DeepLinkEntry("sc://answered_polls", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://assistant", DeepLinkEntry.Type.CLASS, MainActivity.class, null), new DeepLinkEntry("sc://bookmarks", DeepLinkEntry.Type.CLASS, ContentListActivity.class, null), new DeepLinkEntry("sc://channels", DeepLinkEntry.Type.CLASS, ExploreActivity.class, null), new DeepLinkEntry("sc://discover", DeepLinkEntry.Type.CLASS, ExploreActivity.class, null), new DeepLinkEntry("sc://explore", DeepLinkEntry.Type.CLASS, ExploreActivity.class, null), new DeepLinkEntry("sc://login", DeepLinkEntry.Type.CLASS, AssetsLoadingActivity.class, null), new DeepLinkEntry("sc://menu", DeepLinkEntry.Type.CLASS, MainActivity.class, null), new DeepLinkEntry("sc://notifications", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://post", DeepLinkEntry.Type.CLASS, MainActivity.class, null), new DeepLinkEntry("sc://profile", DeepLinkEntry.Type.CLASS, UserProfileActivity.class, null), new DeepLinkEntry("sc://resources", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://search", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://submit", DeepLinkEntry.Type.CLASS, MainActivity.class, null), new DeepLinkEntry("sc://todos", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://account/{location}", DeepLinkEntry.Type.CLASS, UserProfileActivity.class, null), new DeepLinkEntry("sc://approval/{content_id}", DeepLinkEntry.Type.CLASS, DeepLinkingActivity.class, null), new DeepLinkEntry("sc://channels/{id}", DeepLinkEntry.Type.CLASS, ChannelFeedActivity.class, null), new DeepLinkEntry("sc://contents/{content_id}", DeepLinkEntry.Type.CLASS, DeepLinkingActivity.class, null), new DeepLinkEntry("sc://explore/{id}", DeepLinkEntry.Type.CLASS, ChannelFeedActivity.class, null), new DeepLinkEntry("sc://feedfilter/{filter}", DeepLinkEntry.Type.CLASS, MainActivity.class, null), new DeepLinkEntry("sc://org_chart/{user_id}", DeepLinkEntry.Type.CLASS, OrgChartActivity.class, null), new DeepLinkEntry("sc://polls/{item_id}", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://post/{feed_id}", DeepLinkEntry.Type.CLASS, DeepLinkingActivity.class, null), new DeepLinkEntry("sc://profile/{user_id}", DeepLinkEntry.Type.CLASS, UserProfileActivity.class, null), new DeepLinkEntry("sc://profiles/{user_id}", DeepLinkEntry.Type.CLASS, UserProfileActivity.class, null), new DeepLinkEntry("sc://service/{service_id}", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null), new DeepLinkEntry("sc://submit/{filter}", DeepLinkEntry.Type.CLASS, MainActivity.class, null), new DeepLinkEntry("sc://todos/{item_id}", DeepLinkEntry.Type.CLASS, AssistantContentActivity.class, null))));
    }

    private DeepLinkRoutes(List<DeepLinkEntry> entries) {
        // The match index is built from the entries themselves; a match names its entry's position.
        super(entries, com.airbnb.deeplinkdispatch.base.Utils.readMatchIndexFromStrings(matchIndex(entries)), new HashSet(Arrays.asList(new String[0])));
    }

    /** Encodes the entries' URI templates into the registry's match index strings. */
    private static String[] matchIndex(List<DeepLinkEntry> entries) {
        // A fresh trie root collects every template, and the loop counter i becomes the index that
        // a later match reports for that entry.
        Root root = new Root();
        for (int i = 0; i < entries.size(); i++) {
            DeepLinkEntry entry = entries.get(i);
            // Each template is parsed as a URI and stored with its activity's class name and the
            // entry's method, which is null for every entry in this table.
            root.addToTrie(i, DeepLinkUri.parse(entry.getUriTemplate()), entry.getActivityClass().getName(), entry.getMethod());
        }
        // The trie serializes into a list of strings, which is copied into an array because
        // readMatchIndexFromStrings takes that form.
        return root.getStrings().toArray(new String[0]);
    }

    public static String emptyPrefix() {
        return "";
    }
}
