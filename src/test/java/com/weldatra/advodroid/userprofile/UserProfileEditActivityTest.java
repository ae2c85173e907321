/*
 * Edits the signed-in member's profile on a reset local server, then reopens the profile to check
 * the result. Fields are found by the text they already show, through the recursive find, and
 * changed in place; pickAvatar answers the photo source dialog, the picker and the crop screen
 * with one file uri before the save menu item is clicked. After the edit screen finishes, a new
 * profile screen must show both new texts and an avatar url under the uploads path.
 */
package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment;
import com.weldatra.advodroid.userprofile.fragments.NewUserProfileFragment;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J41: a member edits two fields and picks a new picture, saves; the server keeps them and the profile shows them. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileEditActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void editedFieldsAndPickedAvatarAreStoredAndShownOnTheProfile() throws Exception {
        // Opens the signed-in member's own profile, whose fixture data holds the texts edited
        // below.
        UserProfileEditActivity activity = Robolectric.buildActivity(UserProfileEditActivity.class,
                UserProfileEditActivity.createIntent(context, "106", false)).setup().get();
        // The fields fill in from the server after setup, so one of their texts is awaited before
        // searching for the fields.
        OnScreen.waitForText(activity, "Happy to help");
        // find returns null when no field shows the text, so a missing field makes this line
        // throw.
        find(activity.getWindow().getDecorView(), "Happy to help").setText("Out of office");
        find(activity.getWindow().getDecorView(), "Lisbon").setText("Porto");
        pickAvatar(activity);
        // Once saved, the edit screen finishes, and that is awaited as the sign the save is done.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Until.done(activity::isFinishing);

        // A fresh profile screen reads the data back from the server, not from the edit screen.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.createIntent(context, "106")).setup().get();
        List<String> shown = OnScreen.waitForText(profile, "Porto");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Out of office", "Porto")));
        NewUserProfileFragment fragment = (NewUserProfileFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The avatar url may arrive after the texts, so it is polled; String.valueOf turns a null
        // url into text, so contains gives false instead of throwing.
        Until.done(() -> String.valueOf(fragment.binding.header.getAvatar().getUrl()).contains("/uploads/avatars/"));
    }

    /** Taps the camera icon, chooses an existing photo, and answers the picker and the crop screen as they answer. */
    private void pickAvatar(UserProfileEditActivity activity) throws Exception {
        // Granted before the tap, so the flow below does not have to answer a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewEditUserProfileFragment fragment = (NewEditUserProfileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewEditUserProfileFragment.class.getSimpleName());
        fragment.mViewBinder.cameraIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        File photo = new File(context.getCacheDir(), "face.png");
        // Only the four-byte PNG signature is written; the file starts like a PNG but is not a
        // complete image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Uri picked = Uri.fromFile(photo);
        // Each receiveResult answers the activity started most recently: first the picker, which
        // gets the file uri as data, then the crop screen, which gets the same uri under
        // croppedimageuri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("croppedimageuri", picked));
    }

    /**
     * Depth-first search for an EditText whose current text equals the given string; returns the
     * first match or null. The loop also checks for ViewGroup, so leaf views end the recursion.
     */
    private static EditText find(View view, String text) {
        if (view instanceof EditText && text.contentEquals(((EditText) view).getText())) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
