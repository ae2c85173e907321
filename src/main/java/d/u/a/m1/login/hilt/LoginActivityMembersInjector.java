/*
 * Members injector for MultiTenantLoginActivity whose instance method does nothing; the two
 * injected fields are set through static methods, each tied by its annotation to the field it
 * writes.
 */
package d.u.a.m1.login.hilt;

import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import app.network.request.AuthenticationApi;
import app.network.request.ProgramApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class LoginActivityMembersInjector implements MembersInjector<MultiTenantLoginActivity> {
    @Override
    public void injectMembers(MultiTenantLoginActivity instance) {
        // Members are set through the static methods below
    }

    /**
     * The two static setters each write one field and do not depend on each other, so either may
     * run first.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity.sessionStore")
    public static void injectAdminService(MultiTenantLoginActivity instance, ProgramApi mAdminService) {
        instance.sessionStore = mAdminService;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity.authenticationRepository")
    public static void injectAuthenticationService(MultiTenantLoginActivity instance,
            AuthenticationApi mAuthenticationService) {
        instance.authenticationRepository = mAuthenticationService;
    }
}
