/*
 * Abstract binding for a tabbed pager screen. It stores an app bar, tabs, a swipe pager, a footer,
 * a multi-state view, a logo image and text, and an included header binding. Four variables
 * (header, footer, title and a pinned flag) are assigned only through the abstract setters, which
 * a subclass implements to store them and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.assistant.SwipeLayoutViewPager;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class TabbedPagerBinding extends ViewDataBinding {
	
	// variables
	public Boolean pinned;
	public String header;
	public String footer;
	public String title;
	public final AppBarLayout appBar;
	public final TabLayout tabs;
	public final SwipeLayoutViewPager pager;
	public final ConstraintLayout contentLayout;
	public final CoordinatorLayout coordinator;
	public final LinearLayout footerLayout;
	public final SCMultiStateView multiStateView;
	/**
	 * Included layout's binding; its views are reached through it, not as direct fields here.
	 */
	public final RunCommandBinding headerBinding;
	public final ImageView logoImage;
	public final TextView logoText;
	
	/**
	 * The local field count passed in decides how many observable slots the superclass reserves.
	 */
	public TabbedPagerBinding( Object _bindingComponent, View _root, int _localFieldCount,
	                           AppBarLayout appBar, TabLayout tabs, SwipeLayoutViewPager pager,
	                           ConstraintLayout contentLayout, CoordinatorLayout coordinator,
	                           LinearLayout footerLayout, SCMultiStateView multiStateView,
	                           RunCommandBinding headerBinding, ImageView logoImage, TextView logoText ) {
		super( _bindingComponent, _root, _localFieldCount );
		this.appBar = appBar;
		this.tabs = tabs;
		this.pager = pager;
		this.contentLayout = contentLayout;
		this.coordinator = coordinator;
		this.footerLayout = footerLayout;
		this.multiStateView = multiStateView;
		this.headerBinding = headerBinding;
		this.logoImage = logoImage;
		this.logoText = logoText;
	}
	
	public abstract void setHeader( String header );
	
	public abstract void setFooter( String footer );
	
	public abstract void setPinned( Boolean pinned );
	
	public abstract void setTitle( String title );
}
