/*
 * Provides static setters that fill two fields of CommentsWebViewActivity: analytics and
 * cacheManager. Each setter assigns its argument directly, so both fields must be reachable from
 * this package. The annotation on each setter names the exact field it writes.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.cache.CacheManager;

import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class CommentsWebViewInjector implements MembersInjector<CommentsWebViewActivity> {
  @Override
  public void injectMembers(CommentsWebViewActivity instance) {
    // Fields are set through the static methods below.
  }

  /**
   * Stores the AssistantJobManagerProvider argument in the analytics field named by the
   * annotation, whatever the method name suggests.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.CommentsWebViewActivity.analytics")
  public static void injectApiJobManagerHandler(CommentsWebViewActivity instance,
      AssistantJobManagerProvider apiJobManagerHandler) {
    instance.analytics = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.CommentsWebViewActivity.cacheManager")
  public static void injectCacheManager(CommentsWebViewActivity instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
