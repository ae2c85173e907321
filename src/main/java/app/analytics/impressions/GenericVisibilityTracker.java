/*
 * Tracks views and logs one impression event per impression key the first time its view is on
 * screen enough. Callers register views through track, and every pre-draw of the activity window
 * asks scheduleCheck to post the shared checkTask 500 ms later on the main looper. A new or
 * re-keyed registration does the same. The scheduled flag keeps at most one post pending. Each run
 * measures every tracked view with VisibilityChecker, logs first sightings through Analytics,
 * records their keys, and reports the visible and hidden sets to the optional listener.
 */
package app.analytics.impressions;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weldatra.advodroid.cache.CacheManager;

import app.analytics.Analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class GenericVisibilityTracker<T> {

    public VisibilityChecker visibilityChecker = new VisibilityChecker();
    public Runnable checkTask = new VisibilityCheckTask();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Registered views mapped to their tracking state; checkTask walks this map on each pass.
     */
    public WeakHashMap<View, TrackedView> trackedViews;
    /**
     * Keys already reported, mapped to the view that produced the report; a key present here is
     * not logged again by checkTask.
     */
    public Map<String, View> viewsByKey;
    /**
     * Reported keys in the order they were first logged.
     */
    public List<String> impressionKeys;
    /**
     * Stays true from the moment a check is posted until checkTask starts, so repeated
     * scheduleCheck calls in that window post nothing.
     */
    public boolean scheduled;
    /**
     * Optional; when set, it is called after every pass.
     */
    public VisibleSetListener listener;

    public GenericVisibilityTracker(Activity activity) {
        trackedViews = new WeakHashMap<>();
        viewsByKey = Collections.synchronizedMap(new HashMap<>());
        impressionKeys = Collections.synchronizedList(new ArrayList<>());

        // Without an activity no pre-draw hook is installed, so checks run only when track
        // registers a new or re-keyed view.
        if (activity != null) {
            ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning true lets the frame draw; the check is only queued here, not
                        // run.
                        scheduleCheck();
                        return true;
                    }
                });
            } else {
                Timber.d("Visibility tracker root view is not alive");
            }
        }
    }

    public void track(View view, int visiblePercentage, String viewId, ImpressionData data, T payload) {
        TrackedView tracked = trackedViews.get(view);

        // A view reused for a different key gets a fresh TrackedView and a new check; an unchanged
        // key only refreshes the fields below, with no check scheduled.
        if (tracked == null || !StringUtils.equals(tracked.impressionKey, viewId)) {
            tracked = new TrackedView();
            tracked.impressionKey = viewId;
            trackedViews.put(view, tracked);
            scheduleCheck();
        }

        tracked.view = view;
        // Stored as the visibility threshold in percent, which the check caps at 100.
        tracked.position = visiblePercentage;
        tracked.data = data;
        tracked.payload = payload;
    }

    public final void scheduleCheck() {
        if (!scheduled && handler != null) {
            scheduled = true;
            if (handler != null) {
                handler.postDelayed(checkTask, 500);
            }
        }
    }

    /**
     * Removes every pending post and drops the handler, after which scheduleCheck posts nothing.
     */
    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Null data is ignored; otherwise data.properties goes into an Analytics builder and the event
     * is tracked under data.eventName.
     */
    public final void logImpression(ImpressionData data) {
        if (data == null) return;
        Analytics.builder().putAll(data.properties).track(data.eventName);
    }

    public class VisibilityCheckTask implements Runnable {

        /**
         * These sets are reused across passes and emptied right after the listener callback, so a
         * listener must copy them to keep them.
         */
        public final Set<View> visibleViews = Collections.synchronizedSet(new HashSet<>());
        public final Set<View> hiddenViews = Collections.synchronizedSet(new HashSet<>());

        @Override
        public void run() {
            // Cleared first so a pre-draw during this pass can queue the next one.
            scheduled = false;

            for (Map.Entry<View, TrackedView> entry : trackedViews.entrySet()) {
                View trackedView = entry.getKey();
                // Thresholds above 100 are capped; for example, 150 becomes 100, which needs the
                // whole view on screen.
                int percent = entry.getValue().position > 100 ? 100 : entry.getValue().position;
                String impressionKey = entry.getValue().impressionKey;
                if (visibilityChecker.isVisibleEnough(trackedView, percent)) {
                    visibleViews.add(trackedView);
                    hiddenViews.remove(trackedView);

                    // Only the first visible pass for a key logs; later passes for that key just
                    // update the sets. The tracked data must be set, since its sourceId is read
                    // next.
                    if (!viewsByKey.containsKey(impressionKey)) {
                        ImpressionData impressionData = entry.getValue().data;
                        // Stores the key under the data's sourceId in the shared profile cache
                        // before the event is logged.
                        CacheManager.instance.getProfileCache().putFeedId(impressionData.sourceId, impressionKey);
                        logImpression(impressionData);
                        viewsByKey.put(impressionKey, trackedView);
                        impressionKeys.add(impressionKey);
                    }
                } else {
                    hiddenViews.add(trackedView);
                    visibleViews.remove(trackedView);
                }
            }

            // Called on every pass, even when neither set changed.
            if (listener != null) {
                listener.onVisibleSetChanged(visibleViews, hiddenViews);
            }

            visibleViews.clear();
            hiddenViews.clear();
        }
    }

    /**
     * Per-view state holding the threshold, the impression key, and the data and payload passed to
     * track.
     */
    public static class TrackedView<T> {

        public int position;
        public String impressionKey;
        public ImpressionData<T> data;
        public T payload;
        public View view;

        private TrackedView() {}
    }

    public static class ImpressionData<T> implements Serializable {
        public final String sourceId;
        public final Map<String, Object> properties;
        public final String eventName;

        public ImpressionData(String sourceId, Map<String, Object> properties, String eventName) {
            this.sourceId = sourceId;
            this.properties = properties;
            this.eventName = eventName;
        }
    }

    public static class VisibilityChecker {

        public final Rect visibleRect = new Rect();

        private VisibilityChecker() {}

        /**
         * Synchronized because every call writes the one shared visibleRect.
         */
        public synchronized boolean isVisibleEnough(View view, int visibilityPercentage) {
            // A view that is not VISIBLE or has no parent counts as hidden whatever its threshold.
            if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null) {
                if (!view.getGlobalVisibleRect(visibleRect)) return false;
                // Areas are longs so the products cannot overflow int. A 200x100 view with a
                // 200x50 visible rect at threshold 50 gives 10000*100 = 20000*50, which passes.
                long visibleArea = (long) visibleRect.height() * visibleRect.width();
                // A zero-sized view never passes, because totalArea must be positive.
                long totalArea = (long) view.getHeight() * view.getWidth();
                //noinspection RedundantIfStatement
                if (totalArea > 0 && (visibleArea * 100) >= (totalArea * visibilityPercentage)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public interface ImpressionListener<T> {
        void onImpression(View view, int trackingDepth, String impressionKey, ImpressionData data, T payload);
    }

    /**
     * Receives the views found visible and hidden in one pass of checkTask.
     */
    public interface VisibleSetListener {
        void onVisibleSetChanged(Set<View> visibleViews, Set<View> hiddenViews);
    }
}
