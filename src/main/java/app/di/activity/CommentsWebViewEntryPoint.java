/*
 * Declares the activity-scoped Hilt entry point for CommentsWebViewActivity.
 * Hilt_CommentsWebViewActivity casts the activity component to this interface and calls inject
 * once its context is ready.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CommentsWebViewActivity.class
)
@GeneratedEntryPoint
public interface CommentsWebViewEntryPoint {
  void inject(CommentsWebViewActivity commentsWebViewActivity);
}
