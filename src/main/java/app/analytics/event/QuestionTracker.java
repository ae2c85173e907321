/*
 * Sends question events with location, the program membership id from preferences and the brand id
 * from the program data cache. trackQuestion is the variant without a question id and passes null
 * for it.
 */
package app.analytics.event;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;

import app.consent.AppPreferences;
import app.analytics.Analytics;

public class QuestionTracker {
    public static void trackQuestion(String name, String location) {
        trackQuestionEvent(null, name, location);
    }


    /**
     * The argument order is question id, then event name, then location, and the identifiers are
     * read fresh on each call.
     */
    public static void trackQuestionEvent(String questionId, String event,String location) {
        WeldaTraApplication context = WeldaTraApplication.getInstance();
        String programMemberId = AppPreferences.getProgramMembershipId(context);
        String brandId = CacheManager.instance.getProgramDataCache().getBrandId();
        Analytics.builder()
                .put("location", location)
                .put("program_membership_id", programMemberId)
                .put("brand_id", brandId)
                .put("question_id", questionId)
                .track(event);
    }
}
