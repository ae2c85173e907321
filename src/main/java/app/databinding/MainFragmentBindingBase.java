/*
 * Keeps final references to the views of the feeds screen. A subclass constructor fills them once,
 * after ViewDataBinding is initialised with the root and its observed-field count. The class
 * declares no variables or setters, so all binding behaviour for this layout comes from the
 * subclass or from code that uses these references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.ui.NestedCoordinatorLayout;

/**
 * Base for feeds_fragment: the included toolbar, the filter tabs with their divider and search
 * button, and the refreshable pager of feeds inside a multi-state view.
 */
public abstract class MainFragmentBindingBase extends ViewDataBinding {
    public final RelativeLayout content;
    public final NestedCoordinatorLayout mboundView0;
    public final ViewPager viewPager;
    public final SCMultiStateView multiStateView;
    public final ImageView searchButton;
    public final View tabsDivider;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    /**
     * Typed as AppBarBinding rather than as a view, so the included toolbar's views are reached
     * through that object.
     */
    public final AppBarBinding appBar;

    /**
     * Every argument is stored as given, without checks; localFieldCount goes straight to
     * ViewDataBinding.
     */
    public MainFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout content, NestedCoordinatorLayout mboundView0, ViewPager viewPager, SCMultiStateView multiStateView, ImageView searchButton, View tabsDivider, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, AppBarBinding appBar) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.mboundView0 = mboundView0;
        this.viewPager = viewPager;
        this.multiStateView = multiStateView;
        this.searchButton = searchButton;
        this.tabsDivider = tabsDivider;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.appBar = appBar;
    }
}
