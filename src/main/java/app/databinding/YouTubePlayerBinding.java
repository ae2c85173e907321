/*
 * Abstract data-binding base for the player layout. It holds the RelativeLayout container and the
 * YouTubePlayerView inside it as final fields set at construction, passes the other arguments to
 * ViewDataBinding and binds nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Base binding for the full-screen YouTube player: a container holding the player view, with no
 * variables.
 */
public abstract class YouTubePlayerBinding extends ViewDataBinding {
    public final RelativeLayout playerContainer;
    public final YouTubePlayerView youtubePlayerView;

    public YouTubePlayerBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout playerContainer, YouTubePlayerView youtubePlayerView) {
        super(bindingComponent, root, localFieldCount);
        this.playerContainer = playerContainer;
        this.youtubePlayerView = youtubePlayerView;
    }
}
