/*
 * Places a small inbox widget with Robolectric's widget manager and sends the app's update
 * broadcast through AssistantWidgetService. It polls until the widget's title text is filled. It
 * then checks that the title shows the first inbox entry and that the info line shows the string
 * for three more entries.
 */
package com.weldatra.advodroid.assistantWidget.inbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import backend.BackendServer;
import backend.SignedIn;

/** J26: a placed small inbox widget refreshes on the app's update broadcast and shows the first inbox entry. */
@RunWith(RobolectricTestRunner.class)
public class AssistantInboxWidgetSmallTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void updateBroadcastShowsTheFirstInboxEntry() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(AssistantInboxWidgetSmall.class, R.layout.assistant_inbox_widget_small);

        AssistantWidgetService.Companion.broadcastUpdate(context);
        TextView title = null;
        // Up to 100 passes of 50 ms each, about five seconds. Each pass runs pending main-thread
        // work and re-reads the widget's view instead of holding the first one.
        for (int i = 0; i < 100 && (title == null || title.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            View view = widgets.getViewFor(id);
            title = view.findViewById(R.id.widget_title);
        }
        // One last idle, so any queued update is applied before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please acknowledge: Quarterly results summary", title.getText().toString());
        TextView info = widgets.getViewFor(id).findViewById(R.id.widget_info);
        assertEquals(context.getString(R.string.more_string, 3), info.getText().toString());
    }
}
