/*
 * Holds a scrolling screen: a CoordinatorLayout, a NestedScrollView, a RecyclerView, a progress
 * bar, a title and an empty-state text view. Its one variable is a TitleHeader set through the
 * abstract setScrollModel. The constructor stores only the six views, so mScrollModel stays null
 * until a subclass's setter or other code assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleHeader;

public abstract class ScrollBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinator;
    public final NestedScrollView scrollView;
    public final TextView emptyText;
    public TitleHeader mScrollModel;
    public ScrollBinding(Object bindingComponent, View root_, int localFieldCount
        , TextView titleText
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , CoordinatorLayout coordinator
        , NestedScrollView scrollView
        , TextView emptyText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }
    public abstract void setScrollModel(TitleHeader ScrollModel);
}
