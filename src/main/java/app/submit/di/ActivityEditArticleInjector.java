/*
 * Hilt entry point installed in the activity component. Its single method injects that component's
 * dependencies into the ActivityEditArticle passed to it.
 */
package app.submit.di;

import com.weldatra.advodroid.submitcontent.ActivityEditArticle;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ActivityEditArticle.class
)
@GeneratedEntryPoint
public interface ActivityEditArticleInjector {
    void injectActivityEditArticle(ActivityEditArticle activityEditArticle);
}
