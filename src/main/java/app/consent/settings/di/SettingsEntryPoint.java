/*
 * The activity component implements this interface, so the method below is how the settings
 * activity receives its injected fields.
 */
package app.consent.settings.di;

import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject SCPreferencesFragmentActivity from the activity component.
 */
@OriginatingElement(
    topLevelClass = SCPreferencesFragmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsEntryPoint {
  /**
   * Writes the component's bindings into the given activity's injected fields.
   */
  void injectSettingsActivity(SCPreferencesFragmentActivity activity);
}
