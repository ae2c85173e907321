/*
 * Hilt entry point installed in the activity component; the component implements it, and calling
 * inject on a NoteActivity fills that activity's injected fields.
 */
package app.note.injection;

import com.weldatra.advodroid.note.NoteActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NoteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NoteActivityEntryPoint {
  void inject(NoteActivity arg0);
}
