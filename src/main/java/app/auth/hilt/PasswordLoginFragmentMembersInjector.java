/*
 * A Dagger members injector that sets the mAuthenticationService field of a
 * PasswordLoginIdentityFragment. injectMembers asks the provider for an AuthenticationApi on every
 * call and hands it to the static setter. Other injection code can also call that setter directly
 * with its own value.
 */
package app.auth.hilt;

import com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment;

import app.network.request.AuthenticationApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PasswordLoginFragmentMembersInjector implements MembersInjector<PasswordLoginIdentityFragment> {
    private final Provider<AuthenticationApi> authenticationServiceProvider;

    public PasswordLoginFragmentMembersInjector(Provider<AuthenticationApi> authenticationServiceProvider) {
        this.authenticationServiceProvider = authenticationServiceProvider;
    }

    @Override
    public void injectMembers(PasswordLoginIdentityFragment instance) {
        // get() is called on every injection; whether it returns a shared instance depends on the
        // binding's scope.
        injectAuthenticationService(instance, authenticationServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment.mAuthenticationService")
    public static void injectAuthenticationService(PasswordLoginIdentityFragment instance,
                                                   AuthenticationApi authenticationService) {
        instance.mAuthenticationService = authenticationService;
    }
}
