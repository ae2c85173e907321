/*
 * Maps a resolved template type to a newly created fragment, with nothing cached between calls.
 * Register and login share LoginRegistrationFragment, while SSO, notification and multitenant
 * landing each get their own fragment class. Error and landing return null, so callers must handle
 * a null result.
 */
package app.login.template;

import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;
import com.weldatra.advodroid.login.authentication.fragments.SSORegistrationFragment;
import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;

import app.login.template.AuthTemplateResolver.TemplateType;

public class TemplateFragmentFactory {

    /**
     * @param template the template type to paint
     * @return the fragment that will paint the flow, or null for templates without one.
     */
    public Fragment createFragment(TemplateType template) {
        BaseFragment fragment = null;

        // A null template makes this switch throw NullPointerException before any case is reached.
        switch (template) {
            case TEMPLATE_REGISTER:
            case TEMPLATE_LOGIN:
                fragment = new LoginRegistrationFragment();
                break;
            case TEMPLATE_SSO:
                fragment = new SSORegistrationFragment();
                break;
            case TEMPLATE_NOTIFICATION:
                fragment = new LoginNotificationFragment();
                break;

            case TEMPLATE_MULTITENANT_LANDING:
                fragment = new MultitenantLoginRegistrationFragment();
                break;
            case TEMPLATE_ERROR:
                break;
            case TEMPLATE_LANDING:
                break;
        }
        return fragment;
    }
}
