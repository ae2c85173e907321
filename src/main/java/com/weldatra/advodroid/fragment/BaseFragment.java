/*
 * Each fragment reports itself to its host on attach, and the host can then ask it first about
 * back presses. Subclasses override handleBackPress and isToolbarEnabled to change the defaults of
 * not consuming back and showing the toolbar.
 */
package com.weldatra.advodroid.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screen fragments. A host activity that implements BaseFragmentListener is told
 * of each fragment that attaches to it, so it can give that fragment the first chance at a back
 * press.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Implemented by host activities that track the fragment currently attached to them.
     */
    public interface BaseFragmentListener {
        void onFragmentAttached(BaseFragment fragment);
    }

    /**
     * Implemented by hosts that want to know when a list fragment first shows its content.
     */
    public interface ContentStateListener {
        void onContentDisplayed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check lets hosts without the interface use these fragments. The report
        // comes after super.onAttach, so the fragment is already attached when the host sees it.
        if (context instanceof BaseFragmentListener) {
            ((BaseFragmentListener) context).onFragmentAttached(this);
        }
    }

    /**
     * Returns true when the fragment consumed the back press; the host then skips its own handling.
     */
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Whether the fragment shows the host's toolbar; fragments with their own controls return false.
     */
    public boolean isToolbarEnabled() {
        return true;
    }
}
