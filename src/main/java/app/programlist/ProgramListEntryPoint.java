/*
 * Hilt entry point installed in the activity component; ProgramListActivityBase casts its
 * generated component to this interface and calls injectActivity so the activity's fields are
 * filled.
 */
package app.programlist;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProgramListActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ProgramListEntryPoint {
  void injectActivity(ProgramListActivity activity);
}
