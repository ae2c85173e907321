/*
 * Hilt entry point in the fragment component; the component implements this interface, and calling
 * inject supplies a PrimarySettingsFragment's injected fields.
 */
package app.preferences.injection;

import com.weldatra.advodroid.preferences.PrimarySettingsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrimarySettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrimarySettingsFragmentEntryPoint {
  void inject(PrimarySettingsFragment arg0);
}
