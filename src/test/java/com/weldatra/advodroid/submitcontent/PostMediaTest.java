/*
 * Posts three kinds of content through SubmitContentActivity as a member would and checks each
 * result in the server's feed. The first is two pictures, one picked from the gallery and one from
 * the camera; the second is a trimmed video; the third is a rich-text article with a cropped
 * cover. Each picker, editor or cropper started for a result is built from the recorded intent,
 * driven, and then its result is fed back with receiveResult, so each step depends on the one
 * before. Helpers open the activity for a type, find and lay out the latest media sheet, act as
 * the camera app, and make small one-colour bitmaps. The article test also checks how the
 * dashboard and the home feed show the article's HTML and a link's plain text.
 */
package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment;
import com.weldatra.advodroid.mediaPicker.internal.ui.SelectedPreviewActivity;
import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.submit.di.ContentType;
import backend.BackendServer;
import backend.Gallery;
import backend.SignedIn;
import backend.Until;

/** J30, J31, J33: pictures, a video and an article, taken from the device's media store or camera as a member does, post to a channel and show in the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Gallery.Scanner.class)
public class PostMediaTest {

    /**
     * A fresh directory for each test, removed after it, holding the gallery files and the clip.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Session id from sign-in, used to read the feed after posting.
     */
    private String sid;

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        sid = SignedIn.ada(context);
        // The member allows file access in the system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void picturePickedAndPhotoTakenArePostedTogether() throws Exception {
        // Seeds the gallery with one generated PNG, so the sheet's first row is that picture.
        Gallery.start(device.getRoot(), picture("lake.png"));
        SubmitContentActivity activity = open(ContentType.IMAGE);
        // The sheet is laid out before its list is touched, so getChildAt(0) has a row to return.
        View sheet = sheet(activity);
        ((RecyclerView) sheet.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.check_view).performClick();
        sheet.findViewById(R.id.pick_from_camera).performClick();
        takePhoto(activity);
        // The sheet is looked up again after the camera round trip, taking whichever
        // MediaSelectionFragment was added last.
        sheet(activity).findViewById(R.id.button_next).performClick();
        // Next opens a preview for a result, and the preview's result is handed back to the
        // activity by hand.
        IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        Activity previewed = Robolectric.buildActivity(SelectedPreviewActivity.class, preview.intent).setup().get();
        previewed.findViewById(R.id.button_apply).performClick();
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(previewed).getResultIntent());
        // Posts through PostNoteTest.postTo with "12", then reads the image post back from the
        // feed with this session.
        PostNoteTest.postTo(activity, "12");
        JsonObject post = PostNoteTest.inFeed(sid, "image");
        // Two images, with the picked picture first and the camera shot after it.
        assertEquals(2, post.getAsJsonArray("background_image_urls").size());
        assertTrue(post.getAsJsonArray("background_image_urls").get(0).toString().contains("lake.png"));
    }

    @Test
    public void videoPickedAndTrimmedIsPosted() throws Exception {
        // The clip is copied from test resources into the temporary folder, so it has a real file
        // path.
        File clip = device.newFile("clip.mp4");
        try (InputStream in = getClass().getResourceAsStream("/clip.mp4")) {
            Files.copy(in, clip.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Gallery.start(device.getRoot(), clip);
        // What the device's media framework reads from the clip: two seconds.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The duration is registered under both the file path and the file URI, so a lookup in
        // either form finds 2000 ms.
        ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(clip).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        SubmitContentActivity activity = open(ContentType.VIDEO);
        // The video sheet offers the camera, the gallery, then the device's videos.
        ((GridView) find(activity.binding.bottomSheet, GridView.class)).performItemClick(null, 2, 2);
        // Picking the video starts the trimmer for a result.
        IntentForResult trim = shadowOf(activity).getNextStartedActivityForResult();
        Activity trimmer = Robolectric.buildActivity(CropFragmentActivity.class, trim.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 0:00 - 0:02 is the range for the whole 2000 ms clip; the check also needs the OK text on
        // screen.
        assertTrue(backend.OnScreen.waitForText(trimmer, "0:00 - 0:02").contains("OK"));
        // tap returns true only if it found the text and tapped it.
        assertTrue(backend.OnScreen.tap(trimmer.getWindow().getDecorView(), "OK"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The trimmer's own result code and intent are passed back unchanged, so a cancel would
        // reach the activity as a cancel.
        shadowOf(activity).receiveResult(trim.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        activity.binding.mediaView.getTitle().setText("Offsite in two seconds");
        PostNoteTest.postTo(activity, "12");
        JsonObject post = PostNoteTest.inFeed(sid, "video");
        assertEquals("Offsite in two seconds", post.get("title").getAsString());
        // No description was typed, so the post has no description key at all.
        assertFalse(post.has("description"));
        // The uploaded video keeps the clip's file name at the end of its URL.
        assertTrue(post.getAsJsonObject("video").get("url").getAsString().endsWith("clip.mp4"));
    }

    @Test
    public void articleWithRichTextAndCoverIsPosted() throws Exception {
        // An empty gallery, because the article only needs the camera shot.
        Gallery.start(device.getRoot());
        SubmitContentActivity activity = open(ContentType.ARTICLE);
        activity.binding.mediaView.getTitle().setText("Offsite recap");
        // Tapping the rich text view starts the article editor for a result.
        activity.binding.mediaView.getRichTextView().performClick();
        IntentForResult editing = shadowOf(activity).getNextStartedActivityForResult();
        ActivityEditArticle editor = Robolectric.buildActivity(ActivityEditArticle.class, editing.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        editor.binding.richEditor.setText("We met by the lake.");
        // Enter and a second line, as a keyboard types them; that line gets a bullet, which Enter carries on.
        editor.binding.richEditor.getText().append("\nThe boat trip was the best part.");
        // Selects the first six characters, inside the first line, so Quote applies to that
        // paragraph.
        editor.binding.richEditor.setSelection(0, 6);
        editor.findViewById(R.id.action_quote).performClick();
        // Moves the cursor to the end, on the second line, before turning the bullet on.
        editor.binding.richEditor.setSelection(editor.binding.richEditor.length());
        editor.findViewById(R.id.action_list_unordered).performClick();
        editor.binding.richEditor.getText().append("\nThen lunch.");
        // A third line carries the bullet on; Bullet again there ends the list above it.
        editor.binding.richEditor.getText().append("\nWe head home at five.");
        editor.binding.richEditor.setSelection(editor.binding.richEditor.length());
        editor.findViewById(R.id.action_list_unordered).performClick();
        // A quote after that paragraph.
        editor.binding.richEditor.getText().append("\nBring a cap.");
        editor.binding.richEditor.setSelection(editor.binding.richEditor.length());
        // Quote on the last line wraps it in a blockquote, the final element the body pattern
        // expects.
        editor.findViewById(R.id.action_quote).performClick();
        editor.findViewById(R.id.action_done).performClick();
        // The editor's result carries the edited body back to the submit screen.
        shadowOf(activity).receiveResult(editing.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The cover: the camera from the picture sheet, then the crop.
        Thread.sleep(600);
        // Tapping the title area brings up the picture sheet used for the cover.
        activity.binding.mediaView.binding.titleText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet(activity).findViewById(R.id.pick_from_camera).performClick();
        takePhoto(activity);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropFragmentActivity.class, crop.intent).setup().get();
        // The crop's done item is clicked only after it becomes enabled.
        Until.done(() -> shadowOf(cropper).getOptionsMenu().findItem(R.id.crop_done_menu_item).isEnabled());
        shadowOf(cropper).clickMenuItem(R.id.crop_done_menu_item);
        // Waits for the cropper to finish, so its result code and intent are set before they are
        // read.
        Until.done(cropper::isFinishing);
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        PostNoteTest.postTo(activity, "12");
        JsonObject post = PostNoteTest.inFeed(sid, "article");
        assertEquals("Offsite recap", post.get("title").getAsString());
        // In order, the body must hold a blockquote with the first line, a ul with the two bullet
        // lines, a paragraph, and a blockquote around the last line. (?s) lets .* span newlines,
        // and the p, ul and li tags may carry attributes.
        assertTrue(post.get("body").getAsString().matches("(?s)<blockquote>.*We met by the lake\\..*</blockquote>\\s*<ul[^>]*>\\s*<li[^>]*>The boat trip was the best part\\.</li>\\s*<li[^>]*>Then lunch\\.</li>\\s*</ul>\\s*<p[^>]*>We head home at five\\.</p>\\s*<blockquote>\\s*<p[^>]*>Bring a cap\\.</p>\\s*</blockquote>\\s*"));
        // The cover is stored under the server's uploads path.
        assertTrue(post.get("background_image_url").getAsString().contains("/uploads/images/"));
        // Beside it, a link whose description is plain text on two lines.
        String plain = "Room 2 <-> Room 3\n3<5 and 5 > 3";
        // Posts a link straight to the server, URL-encoding the description so its angle brackets
        // and newline survive the query string.
        SignedIn.call("POST", "/api/submissions?program=1&content_type=link&title=Rooms&url=http%3A%2F%2F127.0.0.1%2Frooms&content_channel_ids_list=12&description="
                + URLEncoder.encode(plain, "UTF-8"), sid);
        // The dashboard's Published rows and the home feed's cards read the article's html as text, the link's text as typed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntentForTab(context, "create_article")).setup().get();
        // The article body as plain text, one line per block with no tags.
        String text = "We met by the lake.\nThe boat trip was the best part.\nThen lunch.\nWe head home at five.\nBring a cap.";
        // The link's row (its title, then its description) and its home card.
        List<String> row = List.of("Rooms", plain);
        List<String> shown = backend.OnScreen.waitForText(main, text);
        // Rereads the screen up to 100 times until the link's title is directly followed by its
        // description and the description appears at least twice, once in a row and once on a
        // card.
        for (int i = 0; i < 100 && (Collections.indexOfSubList(shown, row) < 0 || Collections.frequency(shown, plain) < 2); i++) {
            shown = backend.OnScreen.waitForText(main, text);
        }
        assertTrue(shown.toString(), shown.contains(text));
        // No shown text may contain < followed by a lowercase letter or slash, so no tag is left.
        // The link's own <-> and 3<5 still pass, because - and 5 follow the <.
        assertTrue(shown.toString(), shown.stream().noneMatch(shownText -> shownText.matches("(?s).*<[a-z/].*")));
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, row) >= 0 && Collections.frequency(shown, plain) > 1);
    }

    /**
     * Puts the content type in submit_content_type, then idles the looper so posted startup work
     * runs before the test acts.
     */
    private SubmitContentActivity open(ContentType type) {
        Intent intent = new Intent(context, SubmitContentActivity.class).putExtra("submit_content_type", type);
        SubmitContentActivity activity = Robolectric.buildActivity(SubmitContentActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The picture sheet shown last, laid out as on a phone. */
    private static View sheet(SubmitContentActivity activity) throws Exception {
        // Waits until some MediaSelectionFragment is added and has its dialog.
        Until.done(() -> last(activity) != null && last(activity).getDialog() != null);
        View root = last(activity).getDialog().getWindow().getDecorView();
        // Measures and lays out at exactly 720 by 1280 px, so list rows and buttons get real
        // bounds before they are clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /**
     * Returns the last added MediaSelectionFragment in the manager's list, or null when none is
     * added; the loop keeps overwriting, so later sheets win.
     */
    private static MediaSelectionFragment last(SubmitContentActivity activity) {
        MediaSelectionFragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaSelectionFragment && f.isAdded()) {
                shown = (MediaSelectionFragment) f;
            }
        }
        return shown;
    }

    /** The camera app: it saves a shot into the media store row it was given and returns. */
    private static void takePhoto(SubmitContentActivity activity) throws Exception {
        // The activity must have asked for an image capture; its EXTRA_OUTPUT URI names the
        // gallery file to write.
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(Gallery.file(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            // Writes a green JPEG into that file, as the camera app would.
            bitmap(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty because the picture is already at the given URI.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 60 by 40 blue PNG into the temporary folder under the given name.
     */
    private File picture(String name) throws Exception {
        File file = device.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A 60 by 40 ARGB bitmap filled with a single colour.
     */
    private static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view of the type, or null when none matches. For a view that is not a group, the loop
     * condition stops at once.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
