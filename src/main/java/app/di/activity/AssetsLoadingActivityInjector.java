package app.di.activity;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.cache.CacheManager;

import app.network.request.ProgramApi;
import app.feed.FeedRepositoryImpl;
import app.program.domain.ProgramRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Member injector for the activity, whose injected fields are set one by one through the static
 * methods below.
 */
@DaggerGenerated
public final class AssetsLoadingActivityInjector implements MembersInjector<AssetsLoadingActivity> {
  /**
   * Sets no fields itself, so a caller relying on this method alone leaves every injected field
   * unset.
   */
  @Override
  public void injectMembers(AssetsLoadingActivity instance) {
    // Fields are set through the static methods below.
  }

  /**
   * The signature string names the target field, so it must be updated whenever the field is
   * renamed.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mProgramsRepository")
  public static void injectProgramsRepository(AssetsLoadingActivity instance, ProgramRepository programsRepository) {
    // Assigns the field directly, so the field must not be private.
    instance.mProgramsRepository = programsRepository;
  }

  /**
   * Takes the concrete repository implementation rather than an interface.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mFeedRepository")
  public static void injectFeedRepository(AssetsLoadingActivity instance, FeedRepositoryImpl feedRepository) {
    instance.mFeedRepository = feedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mAdminService")
  public static void injectAdminService(AssetsLoadingActivity instance, ProgramApi adminService) {
    instance.mAdminService = adminService;
  }

  /**
   * Null passes through unchecked, so an unbound dependency shows up only at first use.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mCacheManager")
  public static void injectCacheManager(AssetsLoadingActivity instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
