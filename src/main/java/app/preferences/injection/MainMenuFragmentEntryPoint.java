/*
 * Hilt entry point installed in the fragment component, which implements it; calling inject fills
 * the injected fields of a MainMenuFragment.
 */
package app.preferences.injection;

import com.weldatra.advodroid.preferences.MainMenuFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainMenuFragmentEntryPoint {
  void inject(MainMenuFragment arg0);
}
