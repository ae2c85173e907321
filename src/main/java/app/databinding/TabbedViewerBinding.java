/*
 * Holds the views of a tabbed screen: a toolbar with title, subtitle and icon, a tab layout and
 * view pager, a motion layout, a content frame and a container. A TitleViewModel slot is set
 * through the abstract setModel. The class only stores the views; a subclass supplies them and
 * decides how the model reaches them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.feed.viewmodel.TitleViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedViewerBinding extends ViewDataBinding {
    public final View rootView;
    public final AppCompatTextView titleView;
    public final MotionLayout motionLayout;
    public final FrameLayout contentFrame;
    public final AppCompatTextView subtitleView;
    public final TabLayout tabLayout;
    public final RelativeLayout container;
    public final Toolbar toolbar;
    public final ImageView icon;
    public final ViewPager viewPager;
    public TitleViewModel mModel;


    /**
     * Takes the ten views in a fixed order and assigns each to its field after the base class
     * stores the root. Callers must keep exactly this order: titleView and subtitleView share a
     * type, so swapping them would still compile.
     */
    public TabbedViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View rootView
            , AppCompatTextView titleView
            , MotionLayout motionLayout
            , FrameLayout contentFrame
            , AppCompatTextView subtitleView
            , TabLayout tabLayout
            , RelativeLayout container
            , Toolbar toolbar
            , ImageView icon
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.titleView = titleView;
        this.motionLayout = motionLayout;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
        this.tabLayout = tabLayout;
        this.container = container;
        this.toolbar = toolbar;
        this.icon = icon;
        this.viewPager = viewPager;
    }

    public abstract void setModel(TitleViewModel model);
}
