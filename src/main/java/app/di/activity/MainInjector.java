/*
 * Provides static setters that fill four fields of MainActivity: imageLoader, cacheManager2,
 * dataRepository and activityTracker. Each setter assigns its argument directly, so those fields
 * must be public. The annotation on each setter gives the exact field it writes.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;

import app.programs.ActionThrottle;
import app.restrictions.RestrictionsMonitor;

import app.ui.widget.DrawableFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MainInjector implements MembersInjector<MainActivity> {
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set through the static methods below.
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.imageLoader")
  public static void injectDrawableFactory(MainActivity instance, DrawableFactory drawableFactory) {
    instance.imageLoader = drawableFactory;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.cacheManager2")
  public static void injectCacheManager(MainActivity instance, CacheManager cacheManager) {
    instance.cacheManager2 = cacheManager;
  }

  /**
   * Stores the ActionThrottle argument in the dataRepository field, as the annotation string
   * states.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.dataRepository")
  public static void injectEventQueue(MainActivity instance, ActionThrottle eventQueue) {
    instance.dataRepository = eventQueue;
  }

  /**
   * Stores the RestrictionsMonitor argument in the activityTracker field, as the annotation string
   * states.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.activityTracker")
  public static void injectRestrictionHandler(MainActivity instance,
      RestrictionsMonitor restrictionHandler) {
    instance.activityTracker = restrictionHandler;
  }
}
