/*
 * Dagger-generated member injector for CarouselCardListAdapter, whose static helper writes a
 * supplied CacheManager into the adapter's mCacheManager field.
 */
package app.feed.carousel;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class CarouselCardListAdapterMembersInjector implements MembersInjector<CarouselCardListAdapter> {
  @Override
  public void injectMembers(CarouselCardListAdapter instance) {
  }

  @InjectedFieldSignature("com.weldatra.advodroid.carouselcards.CarouselCardListAdapter.mCacheManager")
  public static void injectCacheManager(CarouselCardListAdapter instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
