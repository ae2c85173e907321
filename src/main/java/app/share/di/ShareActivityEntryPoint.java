/*
 * Declares the Hilt entry point, installed in the activity component, through which the generated
 * component injects the members of a ShareIntentBlankActivity.
 */
package app.share.di;

import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement( topLevelClass = ShareIntentBlankActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShareActivityEntryPoint {
  void injectActivity(ShareIntentBlankActivity intentBlankActivity);

}
