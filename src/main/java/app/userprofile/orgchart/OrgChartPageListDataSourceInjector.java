/*
 * Sets the profile repository field of an OrgChartDataSource from a SubmissionRepository provider
 * held since construction; injectMembers fetches the value and hands it to the static setter,
 * which assigns the field directly.
 */
package app.userprofile.orgchart;

import app.client.core.data.submission.SubmissionRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class  OrgChartPageListDataSourceInjector implements MembersInjector<OrgChartDataSource> {
  @Override
  public void injectMembers(OrgChartDataSource instance) {
    // A new get() on each call, so each data source receives whatever the provider's scope yields.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * The signature string must track the field name in OrgChartDataSource.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.orgChart.OrgChartPageListDataSource.mProfileRepository")
  public static void injectProfileRepository(OrgChartDataSource instance,
      SubmissionRepository mProfileRepository) {
    instance.mProfileRepository = mProfileRepository;
  }

  /**
   * Final and assigned only by the constructor.
   */
  private final Provider<SubmissionRepository> profileRepositoryProvider;

  private OrgChartPageListDataSourceInjector(
      Provider<SubmissionRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
