/*
 * Hilt entry point installed in the activity component; MultitenantProgramListActivityBase casts
 * its generated component to this type and calls injectActivity to fill the activity's injected
 * fields.
 */
package app.programlist;

import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MultitenantProgamListActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MultitenantProgramListEntryPoint {
  void injectActivity(MultitenantProgamListActivity activity);
}
