/*
 * Drives the submit and edit screens under Robolectric against a local backend that each test
 * starts, resets and signs into, then stops. The note test types a description, goes through the
 * channel picker with postTo, and waits with inFeed until the post is on the server's feed. The
 * edit test makes a post through the API, caches its feed item, opens the card menu's Edit post,
 * and then chooses draft or archive from the publish settings sheet, polling the server for each
 * state. The rotation test checks that the sheet is gone once the screen is rebuilt.
 */
package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity;
import com.weldatra.advodroid.submitcontent.channelselection.SubmissionPublishChannelsModel;
import com.weldatra.advodroid.submitcontent.submitprefrences.SubmitPreferenceBottomSheet;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.consent.UiConstants.ShareMenuType;
import app.programs.ActionThrottle;
import app.programs.ObjectCache;
import app.submit.di.ContentType;
import app.web.util.JsonUtils;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J32: a note written on the submit screen, sent to a channel picked there, shows in the feed. J34: an own post, opened from its card menu's Edit post, is saved as a draft and archived. */
@RunWith(RobolectricTestRunner.class)
public class PostNoteTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Session id from sign-in, passed to every direct API call so that the server answers for the
     * same member the app is signed in as.
     */
    private String sid;

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        sid = SignedIn.ada(context);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void noteIsPostedToThePickedChannel() throws Exception {
        // The NOTE content type, under the extra key "submit_content_type", makes the screen open
        // its note form.
        Intent intent = new Intent(context, SubmitContentActivity.class).putExtra("submit_content_type", ContentType.NOTE);
        SubmitContentActivity activity = Robolectric.buildActivity(SubmitContentActivity.class, intent).setup().get();
        activity.binding.mediaView.getDescription().setText("Lunch is on the terrace today");
        postTo(activity, "12");
        // inFeed keeps polling until a note by author 106 is on the feed, so the assertions below
        // run only once the post has reached the server.
        JsonObject note = inFeed(sid, "note");
        assertEquals("Lunch is on the terrace today", note.get("description").getAsString());
        // The channel ids come back as a JSON array of strings, and "12" is the id that postTo
        // answered the picker with.
        assertEquals("[\"12\"]", note.get("content_channel_ids").toString());
    }

    /** Turned with its publish settings open, the submit screen comes back, and the sheet, whose callback stayed with the old screen, is closed. */
    @Test
    public void publishSettingsOpenWhenTheScreenTurnsCloseWithoutACrash() throws Exception {
        Intent intent = new Intent(context, SubmitContentActivity.class).putExtra("submit_content_type", ContentType.NOTE);
        ActivityController<SubmitContentActivity> screen = Robolectric.buildActivity(SubmitContentActivity.class, intent).setup();
        screen.get().binding.moreButton.performClick();
        // Running the queued main-looper work commits the sheet's fragment transaction before the
        // lookup by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("SubmitPreferenceBottomSheet"));
        // recreate destroys and rebuilds the activity; the idle below lets the restored sheet's
        // dismissal run before the second lookup.
        screen.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("SubmitPreferenceBottomSheet"));
    }

    @Test
    public void ownPostIsEditedSavedAsDraftThenArchived() throws Exception {
        // The post is made through the API with channel 12, so the edit flow starts from a post
        // that already exists, and its id drives every later call.
        String id = SignedIn.call("POST", "/api/v2/submissions?program=1&content_type=note&description=Picnic&content_channel_ids_list=12", sid)
                .getAsJsonObject("attributes").get("id").getAsString();
        // Each pair is the sheet row's label and the publication_state expected after confirming;
        // the passes run in order on the same post, so the archive pass edits a post that is
        // already a draft.
        for (String[] step : new String[][]{{"Save draft", "draft"}, {"Archive post", "archived"}}) {
            // The post's card menu opens it for editing; the publish settings offer drafts and archiving.
            Feed feed = JsonUtils.fromJson(SignedIn.call("GET", "/api/v2/feed/" + id + "?program=1", sid).getAsJsonArray("feed").get(0).toString(), Feed.class);
            // The feed item is fetched again on each pass and put into ObjectCache under its id,
            // the same id the menu's intent is given.
            ObjectCache.getInstance().getCache().put(feed.getId(), feed);
            ShareIntentBlankActivity menu = Robolectric.buildActivity(ShareIntentBlankActivity.class, ShareIntentBlankActivity.createIntent(context,
                    feed.getId(), "11", ShareMenuType.OVERFLOW_MENU, "feed", "0", "106")).setup().get();
            DialogFragment overflow = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("BottomSheetOverFlowMenu");
            // Until.done retries the tap until the overflow dialog shows an Edit post row.
            Until.done(() -> OnScreen.tap(overflow.requireDialog().getWindow().getDecorView(), "Edit post"));
            SubmitContentActivity edit = Robolectric.buildActivity(SubmitContentActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
            // Waits until the edit screen has loaded the post's channels, so the sheet opens for a
            // post that already has a channel.
            Until.done(() -> edit.binding.moreButton.getVisibility() == View.VISIBLE && edit.submissionHandler.contentState().hasChannelNames());
            edit.binding.mediaView.getDescription().setText("Picnic moved to 1 pm");
            edit.binding.moreButton.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            SubmitPreferenceBottomSheet sheet = (SubmitPreferenceBottomSheet) edit.getSupportFragmentManager().findFragmentByTag("SubmitPreferenceBottomSheet");
            // Save draft is the sheet's firstLabel and Archive post is its title view; asserting
            // the label next catches rows that have traded places.
            View row = "draft".equals(step[1]) ? sheet.binding.firstLabel : sheet.binding.title;
            assertEquals(step[0], ((android.widget.TextView) row).getText().toString());
            row.performClick();
            // A member confirms after the app's tap throttle, which drops a publish within its window of the last one.
            Thread.sleep(ActionThrottle.FAST_ACTION.getIntervalMs() + 50);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls the submission until its publication_state matches the expected state for this
            // pass.
            Until.done(() -> step[1].equals(SignedIn.call("GET", "/api/v2/submissions/" + id + "?program=1", sid).getAsJsonObject("attributes").get("publication_state").getAsString()));
        }
        // After both passes, the description typed on the edit screen has been saved with the
        // post.
        assertEquals("Picnic moved to 1 pm", SignedIn.call("GET", "/api/v2/submissions/" + id + "?program=1", sid).getAsJsonObject("attributes").get("description").getAsString());
    }

    /** Post, with no channel yet, opens the channel picker; once it answers with the channel, Post sends. */
    static void postTo(SubmitContentActivity activity, String channel) throws Exception {
        // The channels must have loaded before the first tap on Post.
        Until.done(() -> !activity.submissionHandler.channelManager.getChannels().isEmpty());
        activity.binding.submitButton.performClick();
        // With no channel chosen, Post starts the picker for a result, and the test answers that
        // request itself instead of running the picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChannelsSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // The result carries a SubmissionPublishChannelsModel with the one channel id under the
        // "args" extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("args", new SubmissionPublishChannelsModel(new ArrayList<>(List.of(channel)))));
        // The second tap on Post waits until the content state holds the picked channel's names.
        Until.done(() -> activity.submissionHandler.contentState().hasChannelNames());
        // A member's taps are further apart than the app's 550 ms tap throttle.
        Thread.sleep(600);
        activity.binding.submitButton.performClick();
    }

    /** The attributes of ada's newest post of this type in the program's feed, once it shows there. */
    static JsonObject inFeed(String sid, String type) throws Exception {
        // A one-slot array lets the polling lambda hand back the post it found.
        JsonObject[] found = new JsonObject[1];
        Until.done(() -> {
            for (JsonElement item : SignedIn.call("GET", "/api/v2/feed?program=1", sid).getAsJsonArray("feed")) {
                // The feed also holds onboarding and question cards, which have no content type.
                JsonObject post = item.getAsJsonObject().getAsJsonObject("attributes");
                // A post matches on both content type and author 106; the has check skips cards
                // without a content type.
                if (post.has("content_type") && type.equals(post.get("content_type").getAsString()) && "106".equals(post.get("author_id").getAsString())) {
                    found[0] = post;
                    return true;
                }
            }
            return false;
        });
        // found[0] is set just before the lambda returns true.
        return found[0];
    }
}
