package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity;
import com.weldatra.advodroid.submitcontent.channelselection.SubmissionPublishChannelsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.submit.di.ContentType;
import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J32: a note written on the submit screen, sent to a channel picked there, is stored by the server as the user's note. */
@RunWith(RobolectricTestRunner.class)
public class PostNoteTest {

    private final Context context = RuntimeEnvironment.getApplication();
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
        Intent intent = new Intent(context, SubmitContentActivity.class).putExtra("submit_content_type", ContentType.NOTE);
        SubmitContentActivity activity = Robolectric.buildActivity(SubmitContentActivity.class, intent).setup().get();
        activity.binding.mediaView.getDescription().setText("Lunch is on the terrace today");
        // Without a channel, Post opens the channel picker; it answers with the chosen ids.
        Until.done(() -> !activity.submissionHandler.channelManager.getChannels().isEmpty());
        activity.binding.submitButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChannelsSelectionActivity.class.getName(), picker.getComponent().getClassName());
        List<String> picked = new ArrayList<>(List.of("12"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("args", new SubmissionPublishChannelsModel(picked)));
        Until.done(() -> activity.submissionHandler.contentState().hasChannelNames());
        activity.binding.submitButton.performClick();
        Until.done(() -> note(sid) != null);
        JsonObject note = note(sid).getAsJsonObject("attributes");
        assertEquals("note", note.get("content_type").getAsString());
        assertEquals("[\"12\"]", note.get("content_channel_ids").toString());
    }

    private static JsonObject note(String sid) {
        try {
            JsonObject all = SignedIn.call("GET", "/api/v2/submissions/summary?program=1", sid);
            for (String group : all.keySet()) {
                JsonArray list = all.getAsJsonArray(group);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).toString().contains("Lunch is on the terrace today")) {
                        return list.get(i).getAsJsonObject();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
