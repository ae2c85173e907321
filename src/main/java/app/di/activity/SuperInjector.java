/*
 * Provides static setters for two SuperActivity fields, userStore and cacheManager. Each writes
 * its argument straight into the public field named by its annotation.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.cache.CacheManager;

import app.network.request.ProgramApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class SuperInjector implements MembersInjector<SuperActivity> {
  @Override
  public void injectMembers(SuperActivity instance) {
    // Fields are set through the static methods below.
  }

  /**
   * Stores the ProgramApi argument in the userStore field, as the annotation string states.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.SuperActivity.userStore")
  public static void injectAdminService(SuperActivity instance, ProgramApi adminService) {
    instance.userStore = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.SuperActivity.cacheManager")
  public static void injectCacheManager(SuperActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
