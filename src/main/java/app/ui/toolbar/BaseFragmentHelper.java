/*
 * Declares a static helper that takes a fragment listener and a BaseFragment.
 */
package app.ui.toolbar;

import com.weldatra.advodroid.fragment.BaseFragment;

public final class BaseFragmentHelper {

    public static void bindFragment(BaseFragment.BaseFragmentListener listener, BaseFragment fragment) {
    }
}
