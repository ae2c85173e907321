/*
 * Exposes member injection of a SliderImageView from the activity component:
 * HiltSwipeDismissActivity.inject casts its generated component to this interface and passes
 * itself in as the view.
 */
package app.customviews;

import com.weldatra.advodroid.customviews.SliderImageView;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SliderImageView.class
)
public interface  SliderImageViewEntryPoint {
  void injectSliderImageView(SliderImageView sliderImageView);
}
