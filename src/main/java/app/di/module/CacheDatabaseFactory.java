/*
 * Supplies the in-memory cache database: get() takes a Context from contextProvider and calls
 * DatabaseModule.provideCacheApplicationDataBase through the static helper.
 */
package app.di.module;

import android.content.Context;

import com.weldatra.advodroid.cache.CacheApplicationDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CacheDatabaseFactory implements Factory<CacheApplicationDataBase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CacheDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheApplicationDataBase get() {
    // Nothing is kept here, so each call fetches the Context again and asks the module again.
    return proxyProvideCacheApplicationDataBase(module, contextProvider.get());
  }

  public static CacheApplicationDataBase proxyProvideCacheApplicationDataBase(DatabaseModule instance,
      Context context) {
    // If the module method returns null, this throws a NullPointerException instead of letting a
    // null cache database be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheApplicationDataBase(context));
  }
}
