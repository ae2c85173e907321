/*
 * Holds two mutable values behind getters and setters, with no checks on either. The segment list
 * starts empty rather than null, and the getter hands out the live list, so a caller that adds to
 * it changes this object's state.
 */
package com.weldatra.advodroid.api.model.feed;

import com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * Playback state kept per feed video while the app runs: where to resume and which segments were
 * watched.
 */
public class FeedCacheParams {

    private long resumeVideoPosition;

    private ArrayList<VideoPlayerActivity.WatchedSegment> viewedVideoSegments = new ArrayList<>();

    public long getResumeVideoPosition() {
        return resumeVideoPosition;
    }

    public void setResumeVideoPosition(long resumeVideoPosition) {
        this.resumeVideoPosition = resumeVideoPosition;
    }

    public ArrayList<VideoPlayerActivity.WatchedSegment> getViewedVideoSegments() {
        return viewedVideoSegments;
    }

    /**
     * Replaces the list outright, and passing null makes the getter return null from then on.
     */
    public void setViewedVideoSegments(ArrayList<VideoPlayerActivity.WatchedSegment> viewedVideoSegments) {
        this.viewedVideoSegments = viewedVideoSegments;
    }
}
