/*
 * Fills the one injected field of a LikesListFragment from a ContentApi provider. On each call,
 * injectMembers gets a value from the provider and passes it to the static setter. The setter
 * stores it in the fragment's reactionsRepository field, even though its name refers to a content
 * service.
 */
package app.likes.di;

import com.weldatra.advodroid.contentlists.fragment.LikesListFragment;

import app.network.request.ContentApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LikesListFragmentMembersInjector implements MembersInjector<LikesListFragment> {
  private final Provider<ContentApi> contentServiceProvider;

  public LikesListFragmentMembersInjector(Provider<ContentApi> contentServiceProvider) {
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public void injectMembers(LikesListFragment instance) {
    injectContentService(instance, contentServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.contentlists.fragment.LikesListFragment.reactionsRepository")
  public static void injectContentService(LikesListFragment instance, ContentApi contentService) {
    instance.reactionsRepository = contentService;
  }
}
