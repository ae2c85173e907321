/*
 * Selection callback that takes either a feed model or a string id.
 */
package app.activityfeed.adapter;

public interface FeedItemListener<T> {
    void onItemSelected(T feedModel);
    void onIdSelected(String feedModel);
}
