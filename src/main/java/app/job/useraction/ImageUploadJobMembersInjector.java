/*
 * Dagger members injector for ImageSubmitJob with a single dependency: injectMembers takes a
 * ContentAccessPolicy from its provider and writes it to the job's configurationReader field
 * through the static setter, which can also be called directly.
 */
package app.job.useraction;

import app.content.access.ContentAccessPolicy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ImageUploadJobMembersInjector implements MembersInjector<ImageSubmitJob> {
  private final Provider<ContentAccessPolicy> configurationReaderProvider;

  public ImageUploadJobMembersInjector(
      Provider<ContentAccessPolicy> configurationReaderProvider) {
    this.configurationReaderProvider = configurationReaderProvider;
  }

  @Override
  public void injectMembers(ImageSubmitJob instance) {
    // get() runs on every injection, so each job receives the provider's current result.
    injectConfigurationReader(instance, configurationReaderProvider.get());
  }

  @InjectedFieldSignature("app.job.useraction.ImageSubmitJob.configurationReader")
  public static void injectConfigurationReader(ImageSubmitJob instance,
      ContentAccessPolicy configurationReader) {
    instance.configurationReader = configurationReader;
  }
}
