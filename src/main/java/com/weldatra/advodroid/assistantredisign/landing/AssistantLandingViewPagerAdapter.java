/*
 * Backs a ViewPager with a plain list of fragments: the pager calls getCount and getItem, and
 * getItemPosition reports POSITION_NONE for fragments that clearFragments dropped, so they are
 * torn down after a refill. Callers add pages and then tell the pager that the data changed.
 * notifyFragmentSelected forwards show and hide events to any page that implements
 * VisibilityListener.
 */
package com.weldatra.advodroid.assistantredisign.landing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.toolbar.VisibilityListener;

/**
 * Pages of the assistant landing screen (inbox, explore, notifications), in the order they were
 * added; the landing fragment clears and refills the same adapter when its cards reload.
 */
public class AssistantLandingViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is public and mutable, so the pager only sees a change after notifyDataSetChanged
     * is called.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public AssistantLandingViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Duplicates are accepted; getItemPosition's indexOf then reports the first index of a
     * fragment that was added twice.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void clearFragments() {
        fragments.clear();
    }

    /**
     * Null for a position that has no page.
     */
    public Fragment getFragmentAt(int position) {
        // The bounds check lets notifyFragmentSelected take any pager position, such as -1 or an
        // index left over from before a clear, without throwing.
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    /**
     * Tells the page at the position that it was shown or hidden, when it listens for that.
     */
    public void notifyFragmentSelected(int position, boolean selected) {
        Fragment fragment = getFragmentAt(position);
        if (fragment instanceof VisibilityListener) {
            ((VisibilityListener) fragment).onVisibilityChanged(selected);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike getFragmentAt, this throws for an out-of-range position, because it relies on the
        // pager asking only for indexes below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The page's current index, or POSITION_NONE for a page that is no longer in the list, so
     * the pager drops pages removed by clearFragments.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // Example: after a clear and a refill with new fragments, an old page makes indexOf return
        // -1, so it gets POSITION_NONE, while a page added again keeps its new index.
        return index >= 0 ? index : POSITION_NONE;
    }
}
