/*
 * Members injector for MultitenantLoginRegistrationFragment whose instance method does nothing;
 * the one injected field is set through the static injectEventQueue, which its annotation ties to
 * networkChecker.
 */
package d.u.a.m1.login.fragment;

import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;

import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class RegistrationFragmentMembersInjector implements MembersInjector<MultitenantLoginRegistrationFragment> {
    @Override
    public void injectMembers(MultitenantLoginRegistrationFragment instance) {
        // Members are set through the static method below
    }

    @InjectedFieldSignature("com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment.networkChecker")
    public static void injectEventQueue(MultitenantLoginRegistrationFragment instance,
            ActionThrottle mEventQueue) {
        // Stores the ActionThrottle that is passed in directly on the instance, replacing any
        // earlier value.
        instance.networkChecker = mEventQueue;
    }
}
