/*
 * Declares the injection method that the activity component exposes for ContentListActivity.
 * ContentListActivityBase casts its component to this interface to inject itself.
 */
package app.contentlist;

import com.weldatra.advodroid.contentlists.ContentListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContentListActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ContentListEntryPoint {
  void injectContentListActivity(ContentListActivity activity);
}
