/*
 * Data-binding model for an SCMultiStateView that exposes observable viewState and visible values.
 * Its static binding adapters forward a state index to the view and attach bindings backed by a
 * SubmissionStatsAdapter to the views the multi-state view holds for states 2 and 3.
 */
package app.submitcontent.model;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.weldatra.advodroid.customviews.SCMultiStateView;

import app.databinding.AutoDecodeItemBinding3;
import app.databinding.ShimmerPlaceholderBinding;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

public class MultiStateViewModel extends androidx.databinding.BaseObservable {
    /**
     * Starts at 3, the same index bindStateViews gives to the shimmer placeholder binding.
     */
    public ObservableInt viewState = new ObservableInt(3);
    public ObservableBoolean visible = new ObservableBoolean(false);

    @Inject
    public MultiStateViewModel() {

    }

    public ObservableInt getViewState() {
        return viewState;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    /**
     * set() unboxes the Boolean, so passing null throws NullPointerException.
     */
    public void setVisible(Boolean visible) {
        this.visible.set(visible);
    }

    @BindingAdapter({"app:bindStateViews"})
    public static void bindStateViews(SCMultiStateView stateView, SubmissionStatsAdapter submissionStatsAdapter) {
        // Rebinds the view already held for state 2 instead of inflating a new one, then puts its
        // root back in the same slot; the cast assumes that view came from the layout behind
        // AutoDecodeItemBinding3.
        AutoDecodeItemBinding3 errorTextView = (AutoDecodeItemBinding3)DataBindingUtil.bind(
                stateView.getView(2));
        errorTextView.setDataModel(submissionStatsAdapter);
        stateView.setViewForState(errorTextView.getRoot(), 2);

        // State 3 gets the same treatment with the placeholder binding, and both bindings share
        // one SubmissionStatsAdapter as their data.
        ShimmerPlaceholderBinding shimmerPlaceholder = (ShimmerPlaceholderBinding)DataBindingUtil.bind(
                stateView.getView(3));
        shimmerPlaceholder.setViewModel(submissionStatsAdapter);
        stateView.setViewForState(shimmerPlaceholder.getRoot(), 3);

    }

    @BindingAdapter({"android:viewState"})
    public static void applyViewState(SCMultiStateView scMultiStateView, int viewState) {

        scMultiStateView.setViewState(viewState);
    }

    /**
     * Changes only the observable value; applyViewState is what passes a state to the view.
     */
    public void setViewState(int state) {
        this.viewState.set(state);
    }
}
