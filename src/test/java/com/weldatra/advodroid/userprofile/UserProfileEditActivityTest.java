package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J41: a member changes their status on the edit screen and saves; the server keeps it and the next profile shows it. */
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
    public void savedStatusIsStoredAndShownNextTime() throws Exception {
        UserProfileEditActivity activity = open();
        EditText status = find(activity.getWindow().getDecorView(), "Happy to help");
        status.setText("Out of office");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Until.done(activity::isFinishing);

        List<String> shown = OnScreen.waitForText(open(), "Out of office");
        assertTrue(shown.toString(), shown.contains("Out of office"));
    }

    private UserProfileEditActivity open() throws Exception {
        UserProfileEditActivity activity = Robolectric.buildActivity(UserProfileEditActivity.class,
                UserProfileEditActivity.createIntent(context, "106", false)).setup().get();
        OnScreen.waitForText(activity, "Happy to help");
        return activity;
    }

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
