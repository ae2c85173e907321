/*
 * Hilt entry point installed in the fragment component; HiltToolbarFragment casts its generated
 * component to this interface to inject dependencies into a FeedsFragment.
 */
package app.feed.filters.injection;

import com.weldatra.advodroid.activityfeed.filters.FeedsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FeedsFragmentEntryPoint {
  void inject(FeedsFragment injectedFragment);
}
