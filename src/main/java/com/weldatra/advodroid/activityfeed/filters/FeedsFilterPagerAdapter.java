/*
 * Builds one FilteredFeedsFragment per FeedFilter up front and hands them to a ViewPager by index,
 * taking each page title from the same index in the filter list. getCount and getPageTitle read
 * different lists, so the two must keep the same length and order. The adapter also records the
 * position the pager last made primary, so callers can find the visible page.
 */
package com.weldatra.advodroid.activityfeed.filters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldatra.advodroid.api.model.FeedFilter;

import java.util.ArrayList;
import java.util.List;

public class FeedsFilterPagerAdapter extends FragmentStatePagerAdapter {

    public List<FilteredFeedsFragment> fragments;
    public List<FeedFilter> filters;
    /**
     * Stays -1 until the pager first reports a primary item; a caller passing it straight to
     * getItem(int) before then would get an out-of-range index.
     */
    public int primaryPosition = -1;

    public FeedsFilterPagerAdapter(FragmentManager fm, List<FeedFilter> filters, String profileId, String programId) {
        super(fm);
        this.filters = filters;
        fragments = new ArrayList<>();

        // Each fragment gets the same profile and program ids and differs only by its filter, so
        // fragment i always belongs to filter i.
        for (FeedFilter item : filters) {
            fragments.add(FilteredFeedsFragment.newInstance(item, profileId, programId));
        }
    }

    public int getPrimaryPosition() {
        return primaryPosition;
    }

    public List<FeedFilter> getFilters() {
        return filters;
    }

    @Override
    public FilteredFeedsFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return filters.get(position).getLabel();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stored after super so it reflects the page the pager has just settled on.
        primaryPosition = position;
    }
}
