/*
 * Gives access to a list screen's views: a RecyclerView, an empty-state container, a ProgressBar
 * and an SCMultiStateView, plus ObservableBoolean loading and empty flags. Only setLoading is
 * declared abstract, so mEmpty has no setter in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class ListLoadingBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout emptyContainer;
    public final ProgressBar progressBar;
    public final SCMultiStateView multiStateView;
    /**
     * These are observable values, so a binding that registers them can react when a flag flips
     * without another setter call.
     */
    public ObservableBoolean mLoading;
    public ObservableBoolean mEmpty;

    public ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView recyclerView, LinearLayout emptyContainer, ProgressBar progressBar,
                              SCMultiStateView multiStateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.progressBar = progressBar;
        this.multiStateView = multiStateView;
    }

    public abstract void setLoading(ObservableBoolean loading);
}
