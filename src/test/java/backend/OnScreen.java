/*
 * Reads and taps an activity's views from tests. waitForText drives the main looper, lays the
 * decor view out at a fixed 720 by 1280 pixels and gathers shown texts until the wanted one
 * appears. tap and assertReads wait through it first and then search the view tree. feedList polls
 * through Until for a feed fragment whose list has items, and titles reads that fragment's
 * adapter. assertReads draws the window into a bitmap, so it needs native graphics.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.feed.cards.question.BaseCardModel;

/** The texts an activity shows once its window is laid out, polled while the app's network work finishes, and taps on them. */
public final class OnScreen {

    private OnScreen() {
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 s, and returns the last texts it gathered
     * without failing; the caller has to check the result. Each round measures and lays out again,
     * so views added since the last round get a size before their texts are read.
     */
    public static List<String> waitForText(Activity activity, String wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(wanted); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            shown = texts(root, new ArrayList<>());
        }
        return shown;
    }

    /** The activity's feed list fragment (searched through child fragments) that matches, once its list has items. */
    @SuppressWarnings("unchecked")
    public static <F extends BaseFeedsFragment<?>> F feedList(FragmentActivity activity, Class<F> type, Predicate<F> which) throws InterruptedException {
        // A one-element array lets the lambda hand back the fragment it found, since a local
        // variable captured by a lambda must be effectively final.
        F[] found = (F[]) new BaseFeedsFragment<?>[1];
        // The condition only passes once a matching fragment exists and its adapter holds at least
        // one item; otherwise Until fails after its timeout.
        Until.done(() -> (found[0] = find(activity.getSupportFragmentManager(), type, which)) != null
                && found[0].feedAdapter != null && found[0].feedAdapter.getItemCount() > 0);
        return found[0];
    }

    private static <F extends BaseFeedsFragment<?>> F find(FragmentManager manager, Class<F> type, Predicate<F> which) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth first: a fragment of the type that passes the predicate is returned, and
            // otherwise its child fragments are searched, so a match nested under a non-matching
            // fragment is still found.
            F inner = type.isInstance(fragment) && which.test(type.cast(fragment)) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type, which);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The titles of the items a feed list has loaded (its adapter's paged list, placeholders left out). */
    public static List<String> titles(BaseFeedsFragment<?> feed) {
        List<String> titles = new ArrayList<>();
        // The current list can hold null entries for items not loaded yet; these are skipped, and
        // so are items with no feed.
        for (BaseCardModel item : feed.feedAdapter.getCurrentList()) {
            if (item != null && item.getFeed() != null) {
                titles.add(item.getFeed().getTitle());
            }
        }
        return titles;
    }

    /** Taps the shown view with this text, through its nearest clickable parent, once it shows. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        waitForText(activity, text);
        // The tree is searched even if waitForText gave up without seeing the text, so a text that
        // never showed ends in this AssertionError.
        if (!tap(activity.getWindow().getDecorView(), text)) {
            throw new AssertionError("nothing takes a tap on " + text);
        }
    }

    /** Taps the last shown view with this text, or the nearest parent that takes the tap, as a finger does; false when none does. */
    public static boolean tap(View view, String text) {
        // Children are tried last to first, so when several views show the same text, the one
        // later in drawing order gets the tap.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        // Only a shown TextView whose whole text equals the wanted text matches; a substring does
        // not.
        boolean shown = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText());
        // Climbs from the matched view until some view's performClick returns true; if no ancestor
        // up to the root handles the click, the search goes on elsewhere and may end in false.
        for (View v = view; shown && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.performClick()) {
                return true;
            }
        }
        return false;
    }

    /** As {@link #assertReads(TextView)}, for the last shown view with this text, once it shows. */
    public static void assertReads(Activity activity, String text) throws InterruptedException {
        waitForText(activity, text);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings regardless of case, so the list is narrowed to
        // shown TextViews whose text is exactly the wanted one.
        found.removeIf(v -> !(v instanceof TextView) || !v.isShown() || !text.contentEquals(((TextView) v).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        // The last match in tree order is checked, the same view that tap prefers.
        assertReads((TextView) found.get(found.size() - 1));
    }

    /** Fails unless a shown view's text colour (its links' colour, where its text is a link) stands out at least 3:1 (WCAG) from the colour most of its area shows as drawn: its ground. Needs native graphics. */
    public static void assertReads(TextView view) {
        View root = view.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Map<Integer, Integer> counts = new HashMap<>();
        // Counts each pixel colour inside the view's bounds, and the most frequent colour is taken
        // as the background; this holds while the glyphs cover less of the area than the
        // background does. For example, in a 100 by 20 view with 1,500 white pixels and 500 dark
        // ones, white is the ground.
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                counts.merge(shot.getPixel(x, y), 1, Integer::sum);
            }
        }
        boolean link = view.getText() instanceof Spanned && ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class).length > 0;
        // For a link, the colour used is the link colour list's entry for the view's current
        // drawable state, or 0 when the list has none. calculateContrast gives a ratio from 1 to
        // 21.
        double contrast = ColorUtils.calculateContrast(link ? view.getLinkTextColors().getColorForState(view.getDrawableState(), 0) : view.getCurrentTextColor(), Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey());
        if (contrast < 3) {
            throw new AssertionError("\"" + view.getText() + "\" reads at " + contrast + ":1");
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // Shown TextViews are gathered depth first, empty texts included, so the list follows tree
        // order.
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
