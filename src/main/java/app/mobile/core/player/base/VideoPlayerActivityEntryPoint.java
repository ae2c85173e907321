/*
 * Interface installed in the activity component. PlayerBaseActivity casts its generated component
 * to it and calls inject to fill VideoPlayerActivity's injected fields.
 */
package app.mobile.core.player.base;

import com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the activity component inject VideoPlayerActivity's fields during
 * activity setup.
 */
@OriginatingElement(
    topLevelClass = VideoPlayerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoPlayerActivityEntryPoint {
  void inject(VideoPlayerActivity videoPlayerActivity);
}
