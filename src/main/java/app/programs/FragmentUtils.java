/*
 * Swaps the fragment shown in a container view by committing a replace transaction.
 */
package app.programs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        // A null manager makes the call a no-op.
        if(fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment, tag)
                    .commit();
        }
    }
}
