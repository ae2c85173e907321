package com.weldatra.advodroid.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.weldatra.advodroid.activityfeed.filters.FilteredFeedsFragment;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import app.channel.ChannelRepositoryImpl;
import app.channel.source.ChannelLocalDataSource;
import app.consent.AppPreferences;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** J19: the menu's Explore lists the program's channels from the server, all but the default one; a channel shows its feed and Join follows it; a refused leave is undone where it was saved and on the open channel screen. */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {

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

    @Test
    public void channelsOfTheProgramAreListed() throws Exception {
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class, new Intent(context, ExploreActivity.class)).setup().get();
        List<String> shown = OnScreen.waitForText(activity, "Resources");
        assertTrue(shown.toString(), shown.contains("Events") && shown.contains("Resources"));
        // The program's default channel (News) is everyone's; Explore leaves it out.
        assertTrue(shown.toString(), !shown.contains("News"));
    }

    /** With the server out of reach, the channels' refresh ends, and Explore says that the app is offline. */
    @Test
    public void channelsThatCannotBeFetchedSayThatTheAppIsOffline() throws Exception {
        BackendServer.stop();
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class, new Intent(context, ExploreActivity.class)).setup().get();
        String offline = context.getString(com.weldatra.hhe.android.googleplay.R.string.network_offline);
        assertTrue(OnScreen.waitForText(activity, offline).contains(offline));
    }

    private int followers() {
        return SignedIn.call("GET", "/api/v2/content_channels/13", sid).getAsJsonArray("content_channels").get(0).getAsJsonObject().get("follower_count").getAsInt();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void channelShowsItsFeedAndJoinFollowsIt() throws Exception {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, new Intent(context, ExploreActivity.class)).setup().get();
        OnScreen.tap(explore, "Resources");
        Intent started = shadowOf(explore).getNextStartedActivity();
        assertEquals(ChannelFeedActivity.class.getName(), started.getComponent().getClassName());
        ChannelFeedActivity channel = Robolectric.buildActivity(ChannelFeedActivity.class, started).setup().get();
        FilteredFeedsFragment feed = OnScreen.feedList(channel, FilteredFeedsFragment.class, f -> true);
        Until.done(() -> OnScreen.titles(feed).contains("Brand guidelines"));
        assertEquals("[Brand guidelines]", OnScreen.titles(feed).toString());

        assertEquals(0, followers());
        Until.done(() -> channel.binding.viewModel != null);
        channel.binding.followButton.performClick();
        Until.done(() -> followers() == 1);
        // Joined, the button loses its text once it has faded; its art then says that it leaves.
        Until.done(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return channel.binding.followButton.getText().length() == 0;
        });
        assertTrue("the joined button shows no word", drawsInItsMiddle(channel.binding.followButton.getBackground()));
    }

    @Test
    public void refusedLeaveIsUndoneInTheSavedChannelAndOnScreen() throws Exception {
        ChannelFeedActivity channel = Robolectric.buildActivity(ChannelFeedActivity.class, ChannelFeedActivity.createIntent(context, "12", "106")).setup().get();
        Until.done(() -> channel.binding.viewModel != null);
        ChannelLocalDataSource saved = ((ChannelRepositoryImpl) channel.mChannelRepository).localSource;
        Supplier<String> state = () -> Single.fromCallable(() -> saved.findChannel("12")).subscribeOn(Schedulers.io())
                .map(c -> c.getIsFollowingChannel() + " " + c.getFollowerCount()).blockingGet();
        assertEquals("true 1", state.get());
        // The server knows no such membership, so it refuses the leave with 404.
        AppPreferences.setProgramMembershipId(context, "9999");
        channel.binding.followButton.performClick();
        // The leave is saved at once; the refusal reaches the app only when the main looper runs again.
        for (int i = 0; i < 100 && !"false 0".equals(state.get()); i++) {
            Thread.sleep(50);
        }
        assertEquals("false 0", state.get());
        Until.done(() -> "true 1".equals(state.get()));
        // The open screen shows the saved channel again: joined, its button without the word Join, and one follower.
        Until.done(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return channel.binding.viewModel.getJoined() && channel.binding.followButton.getText().length() == 0;
        });
        assertEquals("1", channel.binding.nameText.getText().toString());
    }

    private static boolean drawsInItsMiddle(Drawable art) {
        Bitmap bitmap = Bitmap.createBitmap(240, 96, Bitmap.Config.ARGB_8888);
        art.setBounds(0, 0, 240, 96);
        art.draw(new Canvas(bitmap));
        for (int x = 60; x < 180; x++) {
            if (Color.alpha(bitmap.getPixel(x, 48)) > 0) {
                return true;
            }
        }
        return false;
    }
}
