/*
 * Supplies the main Room database: get() takes a Context from contextProvider and passes it to
 * DatabaseModule.provideApplicationDataBase through the static helper, which rejects a null
 * result.
 */
package app.di.module;

import android.content.Context;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppDatabaseFactory implements Factory<ApplicationDataBase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationDataBase get() {
    // get() stores nothing between calls, so each call fetches a Context again and invokes the
    // module method again.
    return proxyProvideApplicationDataBase(module, contextProvider.get());
  }

  public static ApplicationDataBase proxyProvideApplicationDataBase(DatabaseModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null database never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationDataBase(context));
  }
}
