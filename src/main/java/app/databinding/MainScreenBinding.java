/*
 * Holds the views of a screen with a header, a horizontal tab scroll strip, a recycler view under
 * a swipe-refresh layout, a multi-state view, a footer and a bottom bar, arranged against five
 * guidelines. Seven variables are exposed as public fields, and subclasses receive them through
 * the abstract setters. The views are fixed at construction, while the variables can be replaced
 * at any time.
 */
package app.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.ui.common.DividerView;

import app.submit.di.SubmitContentClickHandler;
import app.submit.upload.color.SubmissionListAdapter;
import app.submitcontent.model.MultiStateViewModel;
import app.submitcontent.model.SubmissionStatsAdapter;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final SCMultiStateView multiStateView;
    public final CoordinatorLayout coordinator;
    public final DividerView dividerView;
    public final Guideline guidelineBottom;
    public final Guideline guidelineEnd;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final HorizontalScrollView tabScroll;
    public final LinearLayout bottomBar;
    public final LinearLayout footer;
    public final LinearLayout header;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final SwipeRefreshLayout swipeRefresh;


    public Activity activity;


    public Fragment fragment;

    public MultiStateViewModel itemModel;


    public SubmitContentClickHandler userModel;


    public SubmissionStatsAdapter feedModel;


    public SubmissionListAdapter cardModel;


    public ObservableBoolean loading;

    /**
     * Arguments are stored out of field order. The five guidelines arrive in start, top, middle,
     * end, bottom order, and the three LinearLayouts map in turn to header, footer and bottomBar,
     * with other views between them, so callers must keep this positional order.
     */
    public MainScreenBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, DividerView dividerView, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout,
                                LinearLayout linearLayout, SCMultiStateView sCMultiStateView, LinearLayout linearLayout2, HorizontalScrollView horizontalScrollView, RecyclerView recyclerView, LinearLayout linearLayout3, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.backButton = appCompatImageView;
        this.guidelineStart = guideline;
        this.guidelineTop = guideline2;
        this.guidelineMiddle = guideline3;
        this.guidelineEnd = guideline4;
        this.guidelineBottom = guideline5;
        this.dividerView = dividerView;
        this.coordinator = coordinatorLayout;
        this.root = constraintLayout;
        this.header = linearLayout;
        this.multiStateView = sCMultiStateView;
        this.footer = linearLayout2;
        this.tabScroll = horizontalScrollView;
        this.recyclerView = recyclerView;
        this.bottomBar = linearLayout3;
        this.swipeRefresh = swipeRefreshLayout;
    }

    /**
     * Each setter is abstract, so assigning any of the seven variables through this type relies on
     * the subclass storing it in the matching field.
     */
    public abstract void setActivity(Activity activity);

    public abstract void setLoading(ObservableBoolean observableBoolean);

    public abstract void setUserModel(SubmitContentClickHandler submitContentClickHandler);

    public abstract void setItemModel(MultiStateViewModel multiStateViewModel);

    public abstract void setFragment(Fragment fragment);

    public abstract void setCardModel(SubmissionListAdapter submissionListAdapter);

    public abstract void setFeedModel(SubmissionStatsAdapter submissionStatsAdapter);
}
