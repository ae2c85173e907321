package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activityfeed.filters.FilteredFeedsFragment;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.customviews.SliderImageView;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J13: a tapped article or link opens the item's page in the app's web view (no Custom Tabs browser here); a note, an image, a video and a YouTube video open their screens; the post screen's title and its acknowledge button, before and after the tap (J14), read. */
@RunWith(RobolectricTestRunner.class)
public class FeedNavigatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String sid;

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        sid = SignedIn.ada(context);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    private Feed item(String id) throws Exception {
        FeedResponse response = new Gson().fromJson(SignedIn.call("GET", "/api/v2/feed/" + id + "?program=1", sid).toString(), FeedResponse.class);
        response.process();
        return response.getFeedItems().get(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void articleOpensItsPageInTheWebView() throws Exception {
        Activity feedScreen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FeedNavigator.openFeed(feedScreen, "1", 0, item("1"), "11", false, "106", "feed"));

        Intent started = shadowOf(feedScreen).getNextStartedActivity();
        assertEquals(FeedWebViewActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FeedWebViewActivity> controller = Robolectric.buildActivity(FeedWebViewActivity.class, started).setup();
        String url = shadowOf(controller.get().webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/contents/1"));
        // Turned, as by a rotation, the page keeps its post: the post's title reads on its bar.
        FeedWebViewActivity page = controller.recreate().get();
        assertTrue("closed", !page.isFinishing());
        OnScreen.assertReads(page, "Welcome to Example Community");
    }

    @Test
    public void noteOpensTheNoteScreen() throws Exception {
        Activity feedScreen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FeedNavigator.openFeed(feedScreen, "4", 3, item("4"), "12", false, "106", "feed"));

        Intent started = shadowOf(feedScreen).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("feed_id"));
        // The note's orange (#F2A33A) is dark, so the status bar keeps light icons.
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, started).setup().get();
        assertEquals(0, note.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A note tapped in a list, or reached by a link, shows its card alone on a screen of its own. */
    @Test
    public void noteOnItsOwnScreenShowsItsCard() throws Exception {
        DeepLinkingSingleFeedItemActivity screen = Robolectric.buildActivity(DeepLinkingSingleFeedItemActivity.class,
                DeepLinkingSingleFeedItemActivity.createIntent(context, item("4"), "feed")).setup().get();
        assertEquals(List.of("Reminder: timesheets are due on Friday"), OnScreen.titles(OnScreen.feedList(screen, FilteredFeedsFragment.class, f -> true)));
    }

    /** A note that asks to be acknowledged, back from the background, still tells of an acknowledgement that failed. */
    @Test
    public void noteBackFromThePauseTellsOfAFailedAcknowledgement() throws Exception {
        JsonObject answer = SignedIn.call("GET", "/api/v2/feed/4?program=1", sid);
        answer.getAsJsonArray("feed").get(0).getAsJsonObject().getAsJsonObject("attributes").add("acknowledgement", SignedIn.call("GET", "/api/v2/feed/3?program=1", sid)
                .getAsJsonArray("feed").get(0).getAsJsonObject().getAsJsonObject("attributes").get("acknowledgement"));
        FeedResponse response = new Gson().fromJson(answer.toString(), FeedResponse.class);
        response.process();
        Activity feedScreen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FeedNavigator.openFeed(feedScreen, "4", 3, response.getFeedItems().get(0), "12", false, "106", "feed"));
        ActivityController<NoteActivity> note = Robolectric.buildActivity(NoteActivity.class, shadowOf(feedScreen).getNextStartedActivity()).setup();
        note.pause().stop().restart().start().resume();
        EventBus.getDefault().post(new AssistantEvent<>(AssistantEvent.Type.TODO, false));
        assertEquals(context.getString(R.string.api_404_error), ShadowToast.getTextOfLatestToast());
        note.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void linkImageVideoAndYouTubeItemsOpenTheirScreens() throws Exception {
        Activity feedScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // Item 3 a link, 2 images, 7 an uploaded video, 8 a YouTube video (no YouTube app here: the web view plays its embed), and a video a member posts.
        String posted = SignedIn.call("POST", "/api/v2/submissions?program=1&content_type=video&title=Standup&content_channel_ids_list=12"
                + "&uploaded_video_url=http://127.0.0.1:8765/uploads/videos/all-hands.mp4", sid).getAsJsonObject("attributes").get("id").getAsString();
        Object[][] kinds = {{"3", FeedWebViewActivity.class}, {"2", SliderImageView.class}, {"7", VideoPlayerActivity.class}, {"8", FeedWebViewActivity.class}, {posted, VideoPlayerActivity.class}};
        for (Object[] kind : kinds) {
            assertTrue(FeedNavigator.openFeed(feedScreen, (String) kind[0], 0, item((String) kind[0]), "11", false, "106", "feed"));
            Intent started = shadowOf(feedScreen).getNextStartedActivity();
            assertEquals(((Class<?>) kind[1]).getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) kind[1], started).setup().get();
            assertTrue(kind[0] + " closed", !screen.isFinishing());
            if ("3".equals(kind[0])) {
                // The link asks to be acknowledged, and a tap turns its button to acknowledged; each state reads on it.
                OnScreen.assertReads(screen, "Please acknowledge");
                TextView acknowledge = screen.findViewById(R.id.sc_action_acknowledge);
                acknowledge.performClick();
                assertEquals("Acknowledged", acknowledge.getText().toString());
                OnScreen.assertReads(acknowledge);
            }
            if (screen instanceof VideoPlayerActivity) {
                // The uploaded video's bytes come from the server: the player reads its length, 2 s.
                Until.done(() -> ((VideoPlayerActivity) screen).player.getDuration() == 2000);
            }
        }
    }

    /** J13: a YouTube share link with a query after the id plays that id. */
    @Test
    public void youTubeShareLinkWithAQueryGivesTheBareVideoId() {
        assertEquals("offsite-recap", FeedNavigator.extractVideoId("https://youtu.be/offsite-recap?si=team"));
    }
}
