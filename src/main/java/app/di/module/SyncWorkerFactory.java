/*
 * Supplies ProgramRepository: get() obtains a ProgramRepositoryImpl from syncWorkerProvider and
 * passes it through DatabaseModule.provideSyncWorker, which returns it unchanged.
 */
package app.di.module;

import app.program.domain.ProgramRepository;
import app.program.domain.ProgramRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncWorkerFactory implements Factory<ProgramRepository> {
  private final DatabaseModule module;

  private final Provider<ProgramRepositoryImpl> syncWorkerProvider;

  public SyncWorkerFactory(DatabaseModule module,
      Provider<ProgramRepositoryImpl> syncWorkerProvider) {
    this.module = module;
    this.syncWorkerProvider = syncWorkerProvider;
  }

  @Override
  public ProgramRepository get() {
    // The implementation is requested only when get() runs; this factory stores none.
    return proxyProvideSyncWorker(module, syncWorkerProvider.get());
  }

  public static ProgramRepository proxyProvideSyncWorker(DatabaseModule instance,
      ProgramRepositoryImpl syncWorker) {
    // The module returns its argument as it is, typed as ProgramRepository; a null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncWorker(syncWorker));
  }
}
