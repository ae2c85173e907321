/*
 * Tracks feed views and dispatches an impression event when a view is on screen enough and its key
 * is not among the most recent reports. The constructor fills cacheManager through the app entry
 * point, wraps checkVisibility in a Completable, and hooks the activity's pre-draw to
 * scheduleCheck. track registers views, and scheduleCheck subscribes the stream. The scheduled
 * flag stops repeat subscriptions until a check starts. Each check measures every tracked view,
 * records reported keys, caches each key under its event's location when that location is not
 * blank, routes the event by name in dispatchImpression, and hands the visible and hidden sets to
 * the listener.
 */
package app.analytics.impressions;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;

import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.analytics.event.QuestionTracker;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VisibilityTracker {

    @Inject
    public CacheManager cacheManager;
    public VisibilityChecker visibilityChecker;
    public Completable visibilityStream;
    public CompositeDisposable disposables;
    public boolean scheduled;
    public VisibleSetListener listener;
    public WeakHashMap<View, TrackedView> trackedViews;
    public Map<String, View> viewsByKey;
    public List<String> impressionKeys;

    public VisibilityTracker(Activity activity) {
        // Must run before anything reads cacheManager, because this call assigns it.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        visibilityChecker = new VisibilityChecker();
        disposables = new CompositeDisposable();
        // Each subscription runs checkVisibility on the main thread, so view measurements happen
        // there.
        visibilityStream = Completable.create(this::checkVisibility)
                .subscribeOn(AndroidSchedulers.mainThread());
        trackedViews = new WeakHashMap<>();
        viewsByKey = Collections.synchronizedMap(new HashMap<>());
        impressionKeys = Collections.synchronizedList(new ArrayList<>());

        if (activity != null) {
            ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        scheduleCheck();
                        return true;
                    }
                });
            } else {
                Timber.d("Visibility tracker root view is not alive");
            }
        }
    }

    private void checkVisibility(CompletableEmitter emitter) throws Exception {
        // Reset first so a pre-draw during the pass can queue another check.
        scheduled = false;
        // Fresh sets are built on each pass, so a listener may keep the ones it receives.
        Set<View> visibleViews = Collections.synchronizedSet(new HashSet<>());
        Set<View> hiddenViews = Collections.synchronizedSet(new HashSet<>());

        for (Map.Entry<View, TrackedView> entry : trackedViews.entrySet()) {
            View trackedView = entry.getKey();
            // Thresholds above 100 are capped at 100.
            int percent = entry.getValue().position > 100 ? 100 : entry.getValue().position;
            String impressionKey = entry.getValue().impressionKey;
            if (visibilityChecker.isVisibleEnough(trackedView, percent)) {
                visibleViews.add(trackedView);
                hiddenViews.remove(trackedView);

                // Called with a limit of 3: a key not yet in viewsByKey is dispatched, and a key
                // already reported is dispatched again once it is not among the last three keys.
                if (isRecentlyReported(impressionKey, 3)) {
                    // The key is appended on every dispatch, so impressionKeys can hold the same
                    // key more than once.
                    viewsByKey.put(impressionKey, trackedView);
                    impressionKeys.add(impressionKey);
                    // Must be non-null, since getLocation is called on it before
                    // dispatchImpression checks for null.
                    EventData impressionData = entry.getValue().data;
                    // The impression is cached only when the location passes StringUtils.isNoneBlank.
                    if (StringUtils.isNoneBlank(impressionData.getLocation())) {
                        cacheManager.getProfileCache().putFeedId(impressionData.getLocation(), impressionKey);
                    }
                    dispatchImpression(impressionData, entry);
                }
            } else {
                hiddenViews.add(trackedView);
                visibleViews.remove(trackedView);
            }
        }

        // Runs after every pass, including passes with no tracked views.
        if (listener != null) {
            listener.onVisibleSetChanged(visibleViews, hiddenViews);
        }
    }

    public void track(View view, int visiblePercentage, String viewId, EventData data, Feed payload) {
        TrackedView tracked = trackedViews.get(view);

        // A changed key for the same view replaces its state and schedules a check; otherwise only
        // the fields below are refreshed.
        if (tracked == null || !StringUtils.equals(tracked.impressionKey, viewId)) {
            tracked = new TrackedView();
            tracked.impressionKey = viewId;
            trackedViews.put(view, tracked);
            scheduleCheck();
        }

        tracked.view = view;
        tracked.position = visiblePercentage;
        tracked.data = data;
        tracked.payload = payload;
    }

    // True when the key is not among the last reported keys, or has never been reported.
    public final boolean isRecentlyReported(String key, int checkLimit) {
        // With checkLimit 3 the comparisons read the last, second-to-last and third-to-last keys,
        // and the size test keeps index size-checkLimit from going negative. With keys [a, b, c],
        // key d matches none, giving true. Key b matches, so viewsByKey decides; b is there,
        // giving false. With fewer than three keys, only viewsByKey decides.
        int boundary = checkLimit - 1;
        if (impressionKeys.size() > boundary
                && !StringUtils.equals(impressionKeys.get(impressionKeys.size() - (checkLimit - 2)), key)
                && !StringUtils.equals(impressionKeys.get(impressionKeys.size() - boundary), key)
                && !StringUtils.equals(impressionKeys.get(impressionKeys.size() - checkLimit), key)) {
            return true;
        } else if (viewsByKey.containsKey(key)) {
            return false;
        }
        return true;
    }

    /**
     * scheduled stays true until checkVisibility begins, and the previous subscription is disposed
     * before the new one, so disposables holds at most one.
     */
    public final void scheduleCheck() {
        if (!scheduled && visibilityStream != null) {
            scheduled = true;
            disposables.clear();
            // Subscribing starts checkVisibility on the main thread; the delay operator acts on
            // the stream's completion signal.
            disposables.add(visibilityStream.delay(500, TimeUnit.MILLISECONDS).subscribe());
        }
    }

    public void cancel() {
        // Clears the pending checks unless the container is already disposed. Once
        // visibilityStream is null, no more checks are scheduled.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            visibilityStream = null;
        }
    }

    /**
     * Routes by event name: the question and onboard names go to QuestionTracker with content id
     * and location, the two channel names go to EventTracker.trackContent, and any other name goes
     * to trackCardAction with the payload's isViewed attribute.
     */
    public final void dispatchImpression(EventData data, Map.Entry<View, TrackedView> entry) {

        if (data == null) return;
        // Needs a non-null event name, because a switch on a null String throws
        // NullPointerException.
        switch (data.getEventName()) {
            case "ADV:ContentCard:Question:view":
            case "ADV:ContentCard:Onboard:view":
                QuestionTracker.trackQuestionEvent(
                        data.getContentId(),
                        data.getEventName(),
                        data.getLocation());
                break;
            case "ADV:ChannelCarousel:view":
            case "ADV:ChannelCard:view":
                EventTracker.trackContent(data);
                break;
            default:
                // This branch needs the tracked Feed payload and its attributes to be set, since
                // it reads getIsViewed from them.
                EventTracker.trackCardAction(
                        data,
                        entry.getValue()
                                .payload
                                .getAttributes()
                                .getIsViewed()
                );
                break;
        }
    }

    /**
     * Per-view state; position holds the visibility threshold in percent.
     */
    public static class TrackedView {

        public int position;
        public String impressionKey;
        public EventData data;
        public Feed payload;
        public View view;

        private TrackedView() {}
    }

    public static class VisibilityChecker {

        public final Rect visibleRect = new Rect();

        private VisibilityChecker() {}

        /**
         * Synchronized because every call reuses visibleRect. A view passes when its visible area
         * times 100 reaches its total area times the threshold.
         */
        public synchronized boolean isVisibleEnough(View view, int visibilityPercentage) {
            if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null) {
                if (!view.getGlobalVisibleRect(visibleRect)) return false;
                // The area products are computed as longs so they cannot overflow int.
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

    public interface ImpressionListener {
        void onImpression(View view, int trackingDepth, String impressionKey, EventData data, Feed payload);
    }

    /**
     * Receives the sets built during one pass of checkVisibility.
     */
    public interface VisibleSetListener {

        void onVisibleSetChanged(Set<View> visibleViews, Set<View> hiddenViews);
    }
}
