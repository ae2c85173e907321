/*
 * Field injector that writes the supplied CacheManager into a BaseContentListFragment's
 * cacheManager field; the InjectedFieldSignature annotation names that field.
 */
package app.ui.widget.inject;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.ui.base.BaseContentListFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class ContentListFragmentMembersInjector {
    @InjectedFieldSignature("com.weldatra.advodroid.ui.base.BaseContentListFragment.cacheManager")
    public static void injectCacheManager(BaseContentListFragment instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
