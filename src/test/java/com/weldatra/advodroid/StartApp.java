/*
 * Runs the app as a chain of activity hops. Each hop sets up the activity for the current intent,
 * waits for background work and prints the screen's texts. The next started activity then becomes
 * the next intent. When nothing was started, the queued values are typed and the next queued text
 * is tapped instead. The loop ends after 16 hops or when no intent follows, and the server is
 * stopped in finally even if a hop throws. Typing and tapping use up their lists, so each value is
 * used once across the whole run.
 */
package com.weldatra.advodroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Device;

/**
 * The start command (README): runs the app in Robolectric the way a device would, with the
 * backend stand-in running. Not a test: Surefire runs it only when asked with -Dtest=StartApp.
 * -Dentry=ClassName starts that activity, -Dentry=scheme://... starts a VIEW intent for that link;
 * without it the launcher's MAIN/LAUNCHER intent starts LauncherActivity. -Dtap=text[,text...]
 * taps, in order, the (last) view showing or described by each text when a screen starts nothing by itself, after
 * -Dtype=value[,value...] typed, in order, into the shown text fields. It follows the
 * activities the app starts, prints each one and its visible texts, and saves a screenshot of the
 * last one in target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Device.start(RuntimeEnvironment.getApplication());
        try {
            Intent intent = entryIntent(System.getProperty("entry", ""));
            Activity activity = null;
            List<String> taps = list("tap");
            List<String> types = list("type");
            // At most 16 activities are started, which ends runs where screens keep starting one
            // another.
            for (int hop = 0; intent != null && hop < 16; hop++) {
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(activityClass(intent), intent).setup();
                activity = controller.get();
                settle();
                report(activity);
                // Both the application's and the activity's queues are read, and each read removes
                // the intent; when both hold one, the activity's intent wins.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Intent fromActivity = shadowOf(activity).getNextStartedActivity();
                if (fromActivity != null) {
                    intent = fromActivity;
                }
                if (intent == null && !types.isEmpty()) {
                    // Values go into the shown text fields of the first screen that starts
                    // nothing, in tree order; values left over wait for a later screen.
                    type(activity.getWindow().getDecorView(), types);
                }
                // The next text is removed even when no view takes the tap, so an unmatched text
                // is dropped; intent then stays null and the run ends.
                if (intent == null && !taps.isEmpty() && tap(activity.getWindow().getDecorView(), taps.remove(0))) {
                    settle();
                    intent = shadowOf(activity).getNextStartedActivity();
                    if (intent == null) {
                        // A tap that opens nothing ends the run after this second report, which
                        // shows the screen as the tap changed it.
                        report(activity);
                    }
                }
            }
            if (activity != null) {
                // The screenshot shows the last activity set up, even when an intent was still
                // pending at the hop limit.
                screenshot(activity);
            }
        } finally {
            BackendServer.stop();
        }
    }

    private static List<String> list(String property) {
        List<String> values = new ArrayList<>();
        // A missing or empty property gives an empty list; spaces around commas and blank items
        // are dropped, so "Next, Sign in" gives "Next" and "Sign in".
        for (String value : System.getProperty(property, "").split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }

    /** Types the next values, in order, into the screen's shown text fields. */
    private static void type(View view, List<String> values) {
        // Each shown EditText takes the next value, depth first, until the values run out.
        if (view instanceof EditText && view.isShown() && !values.isEmpty()) {
            ((EditText) view).setText(values.remove(0));
            System.out.println("TYPED INTO: " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                type(((ViewGroup) view).getChildAt(i), values);
            }
        }
    }

    private static Intent entryIntent(String entry) throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        if (entry.isEmpty()) {
            // This is null when the package has no launcher activity; the loop then runs no hop
            // and no screenshot is taken.
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (entry.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entry));
            // Links always go to the deeplink handler named here, so they skip intent resolution.
            intent.setClassName(context, "com.weldatra.advodroid.deeplinking.DeeplinkHandler");
            return intent;
        }
        // Any other value is read as a fully qualified activity class name; an unknown name throws
        // ClassNotFoundException.
        return new Intent(context, Class.forName(entry));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            // A link the app opens goes to the activity the manifest's filters name, as on a device.
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets the app's background work (network, jobs) finish and their results reach the UI. */
    private static void settle() throws InterruptedException {
        // Forty rounds of idling with 100 ms sleeps give background threads about 4 s; the last
        // idle runs whatever they posted during the final sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tap(View view, String text) {
        // Unlike OnScreen.tap, the text matches after trimming and also matches a content
        // description, visibility is not checked, and a matching view is tried before its
        // children.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())
                || text.equals(String.valueOf(view.getContentDescription()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.performClick()) {
                    System.out.println("TAPPED: " + text);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            // Children are tried last to first, so the view later in drawing order is tapped
            // first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void report(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("APP LANDS ON: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree from the report.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out and the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sides are kept at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, which an activity that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screenshots");
        dir.mkdirs();
        // The file is named after the activity's simple class name, so a later run ending on the
        // same activity overwrites it.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + file);
    }
}
