/*
 * Debug logger for an ExoPlayer. The inherited EventLogger, given the track selector and this
 * class name as tag, logs player and media-source events. onMetadata adds one Timber debug line
 * per metadata entry.
 */
package app.mobile.core.player.base;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;

import timber.log.Timber;

/**
 * Logs the player's events for debugging: the analytics events through ExoPlayer's EventLogger,
 * and the timed metadata of the stream. Also registered as player and media source listener.
 */
public class PlaybackEventLogger extends EventLogger implements Player.EventListener, MetadataOutput, MediaSourceEventListener {

    public PlaybackEventLogger(MappingTrackSelector trackSelector) {
        super(trackSelector, "PlaybackEventLogger");
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // Each entry is logged with its index: a Metadata with two entries gives lines "metadata
        // [0]" and "metadata [1]".
        for (int i = 0; i < metadata.length(); i++) {
            Timber.d("metadata [%d]: %s", i, metadata.get(i));
        }
    }
}
