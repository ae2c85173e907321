package app.submitcontent.model;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.weldatra.advodroid.customviews.SCMultiStateView;

import app.databinding.AutoDecodeItemBinding3;
import app.databinding.ShimmerPlaceholderBinding;

import c.l.f_2;

import javax.inject.Inject;

/**
 * Holds the state shown by an SCMultiStateView; the initial state 3 is the slot that
 * bindStateViews fills with the shimmer placeholder.
 */
public class MultiStateViewModel extends c.l.a {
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

    public void setVisible(Boolean visible) {
        this.visible.f(visible);
    }

    /**
     * Slot 2 gets the error text layout and slot 3 the shimmer placeholder, both bound to the same
     * stats adapter.
     */
    @BindingAdapter({"app:bindStateViews"})
    public static void bindStateViews(SCMultiStateView stateView, SubmissionStatsAdapter submissionStatsAdapter) {
        AutoDecodeItemBinding3 errorTextView = (AutoDecodeItemBinding3)f_2.a(
                stateView.getView(2));
        errorTextView.setDataModel(submissionStatsAdapter);
        stateView.setViewForState(errorTextView.K(), 2);

        ShimmerPlaceholderBinding shimmerPlaceholder = (ShimmerPlaceholderBinding)f_2.a(
                stateView.getView(3));
        shimmerPlaceholder.setViewModel(submissionStatsAdapter);
        stateView.setViewForState(shimmerPlaceholder.K(), 3);

    }

    @BindingAdapter({"android:viewState"})
    public static void applyViewState(SCMultiStateView scMultiStateView, int viewState) {

        scMultiStateView.setViewState(viewState);
    }

    public void setViewState(int state) {
        this.viewState.f(state);
    }
}
