/*
 * Sets the linkService field of a ShareIntentBlankActivity from a ProfileApi provider. On each
 * call, injectMembers asks the provider for an instance and passes it to the static setter, which
 * can also be called directly.
 */
package app.share.di;

import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import app.network.request.ProfileApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareIntentBlankActivity_MembersInjector implements MembersInjector<ShareIntentBlankActivity> {
  private final Provider<ProfileApi> userActionServiceProvider;

  public ShareIntentBlankActivity_MembersInjector(Provider<ProfileApi> userActionServiceProvider) {
    this.userActionServiceProvider = userActionServiceProvider;
  }

  @Override
  public void injectMembers(ShareIntentBlankActivity instance) {
    injectUserActionService(instance, userActionServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.ShareIntentBlankActivity.linkService")
  public static void injectUserActionService(ShareIntentBlankActivity instance,
      ProfileApi userActionService) {
    // The setter and parameter names differ from the field; the annotation above records the field
    // that is actually written.
    instance.linkService = userActionService;
  }
}
