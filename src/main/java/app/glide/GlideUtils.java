/*
 * Returns Glide's request manager for a given host, cast to GlideRequestManager so callers get the
 * typed builders. Each cast relies on Glide being set up to create GlideRequestManager instances;
 * any other manager class makes it throw ClassCastException.
 */
package app.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Helper class to return a GlideRequestManager for each kind of Glide host.
 */
public final class GlideUtils {

    private GlideUtils(){

    }

    public static GlideRequestManager withActivity(final Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    @Deprecated
    public static GlideRequestManager withFragment(final Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * With an activity context the manager follows that activity; other contexts give the
     * application-wide manager.
     */
    public static GlideRequestManager withContext(final Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withView(final View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    public static GlideRequestManager withSupportFragment(final androidx.fragment.app.Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    public static GlideRequestManager withFragmentActivity(final androidx.fragment.app.FragmentActivity fragmentActivity) {
        return (GlideRequestManager) Glide.with(fragmentActivity);
    }
}
