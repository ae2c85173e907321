/*
 * Holds submission statistics for data-bound views. applyResponse fills the observable statsItems
 * from either the user part or the program part of a response and records which one in source. The
 * statsDataList binding adapter renders those items as inflated rows inside the container's
 * statsDataList child, registers a StatsChangeListener so that a whole-list change re-renders, and
 * then picks the multi-state view's state from source. bindStatsText formats a single item as its
 * count followed by its decoded description, giving the count its own size and baseline.
 */
package app.submitcontent.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;
import com.weldatra.advodroid.ui.common.TitledTextView;
import com.weldatra.hhe.android.googleplay.R;

import app.databinding.SubmissionStatsBinding2;
import app.ui.colors.UiUtils;
import app.ui.span.BaselineShiftSpan;
import app.web.util.ActionStrings;

import java.util.List;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class SubmissionStatsAdapter extends androidx.databinding.BaseObservable {

    /**
     * Records which half of the response filled statsItems; bindStatsList shows state 0 for USER
     * and state 2 for anything else, a null source included.
     */
    public enum SubmissionSource {
        USER,
        PROGRAM
    }


    /**
     * Observable so that list callbacks reach the StatsChangeListener registered in bindStatsList.
     */
    public ObservableArrayList<SubmissionStatsCardDataModel> statsItems = new ObservableArrayList<>();
    public String statsLabel;

    public SubmissionSource source;

    public String getStatsLabel() {
        return statsLabel;
    }

    public void setStatsLabel(String label) {
        this.statsLabel = label;
        // binding property id of the stats label
        notifyPropertyChanged(39);
    }

    /**
     * User statistics win when both parts are present; when both are null, neither source nor
     * statsItems changes, so earlier values remain. The response itself must not be null.
     */
    public void applyResponse(SubmissionStatsResponse submissionStatsResponse) {
        if(submissionStatsResponse.getUser() != null) {
            this.source = SubmissionSource.USER;
            replaceItems(submissionStatsResponse.getUser());
        } else if (submissionStatsResponse.getProgram() != null) {
            this.source = SubmissionSource.PROGRAM;
            replaceItems(submissionStatsResponse.getProgram());
        }

    }

    /**
     * Clearing first makes this a replacement rather than an append; listeners see a removal
     * followed by an insertion.
     */
    public final void replaceItems(List<? extends SubmissionStatsCardDataModel> items) {
        statsItems.clear();
        statsItems.addAll(items);
    }

    @BindingAdapter(value = {"statsTextModel", "descTextSize"})
    public static void bindStatsText(TextView tv, SubmissionStatsCardDataModel statsItem, int descTextSize){
        // The count comes first and the first space separates it from the description, which the
        // spans below rely on; e.g. count 12 and a description decoding to "new posts" give "12
        // new posts", and the spans cover only "12".
        String statsTitle = statsItem.getCount() + " " + ActionStrings.decode(statsItem.getDescription(),
                SubmissionStatsAdapter.class.getSimpleName());

        Spannable tvText = new SpannableString(statsTitle);
        // The view's current size in pixels, truncated to a whole number before being held as a
        // float.
        float tvTextSizeSp = (int)tv.getTextSize();
        float descTextSizeSp = UiUtils.dpToPx(descTextSize, tv.getContext());
        tvText.setSpan(new AbsoluteSizeSpan((int)descTextSizeSp), 0, statsTitle.indexOf(" "),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Relative difference of the two sizes, halved below; e.g. with 32 for the count and 48
        // for the view, (32 - 48) / 32 = -0.5, so the span receives -0.25.
        float baselineShift = (descTextSizeSp - tvTextSizeSp) / descTextSizeSp;
        tvText.setSpan(new BaselineShiftSpan(baselineShift / 2) , 0, statsTitle.indexOf(" "),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(tvText);

    }

    @BindingAdapter(value = { "statsDataList", "adapter" })
    public static void bindStatsList(ViewGroup container, List<SubmissionStatsCardDataModel> oldList, SubmissionStatsAdapter oldAdapter,
    List<SubmissionStatsCardDataModel> newList, SubmissionStatsAdapter adapter) {

        // Rows go into the statsDataList child, while the container itself must be an
        // SCMultiStateView for the state changes at the end.
        final ViewGroup statsDataList = container.findViewById(R.id.statsDataList);
        // A null or empty list clears the rows and returns before the listener bookkeeping, the
        // state change and the label update, so any listener attached to the old list is left
        // there.
        if(newList == null || newList.isEmpty()) {
            statsDataList.removeAllViews();
            return;
        }

        // One StatsChangeListener per statsDataList is kept in the view's tag under
        // R.id.entryListener, so a rebind reuses it instead of stacking listeners.
        StatsChangeListener me = (StatsChangeListener) androidx.databinding.adapters.ListenerUtil.getListener(statsDataList, R.id.entryListener);
        // When the bound list instance changes, the listener is taken off the previous list so it
        // no longer re-renders for a list that is not shown.
        if(oldList != newList && me != null && oldList instanceof ObservableList)
            ((ObservableList)oldList).removeOnListChangedCallback(me);
        if(newList != null && newList instanceof ObservableList) {
            if(me == null) {
                me = new StatsChangeListener(statsDataList, adapter);
                androidx.databinding.adapters.ListenerUtil.trackListener(statsDataList, me, R.id.entryListener);
            }
            // Registering only when the instance changed avoids adding the same callback twice
            // when a rebind uses the same list.
            if(newList != oldList) {
                ((ObservableList)newList).addOnListChangedCallback(me);
            }
        }

        // Rows are rebuilt on every bind, even when the list instance is unchanged.
        adapter.renderStats(statsDataList, newList);

        if(adapter.source == SubmissionSource.USER) {
            ((SCMultiStateView)container).setViewState(0);
        } else {
            ((SCMultiStateView)container).setViewState(2);

            // Program stats take their label from the first row; count 5 and description "posts"
            // give "5 posts". Unlike bindStatsText, the description is used undecoded.
            adapter.setStatsLabel(String.format("%d %s", newList.get(0).getCount(), newList.get(0).getDescription()));
        }

    }

    /**
     * Re-renders the rows only when the list reports a whole change through onChanged; the four
     * range callbacks below are empty, so inserts, removals, moves and edits of single items leave
     * the views as they are.
     */
    public static class StatsChangeListener extends ObservableList.OnListChangedCallback {
        public final ViewGroup container;
        /**
         * The adapter whose renderStats draws the rows; because the tracked listener is reused, it
         * stays the adapter from the first bind that created it.
         */
        public SubmissionStatsAdapter owner;

        public StatsChangeListener(ViewGroup c, SubmissionStatsAdapter owner) {
            container = c;
            this.owner = owner;
        }
        @Override
        public void onChanged(ObservableList sender) {
            onItemsChanged(owner, container, sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int positionStart, int itemCount, int toPosition) {
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        }
    }

    /*
     * Binding an individual item of a list.
     */
    public ViewDataBinding bindLayout(LayoutInflater inflater, ViewGroup parent,
                                         @LayoutRes int layoutId, Object obj, int index) {

        // Inflated without attaching, so renderStats decides when, and in which order, the root
        // joins the container.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        // 50 and 133 are the binding variable ids of the row layouts
        if(!binding.setVariable(50, obj)) {
            // A layout without the item variable is only logged; the row is still returned and
            // added.
            Timber.w("There is no variable 'data' in layout %s", parent.getResources().getResourceEntryName(layoutId));
        }
        // The index is set whether or not the item variable existed.
        binding.setVariable(133, index);
        return binding;
    }

    /**
     * Static hook used by StatsChangeListener; it renders into whichever container the listener
     * was built with.
     */
    public static void onItemsChanged(SubmissionStatsAdapter adapter, ViewGroup container, List<? extends SubmissionStatsCardDataModel> items) {

        adapter.renderStats(container, items);
    }

    public final void renderStats(ViewGroup container, List<? extends SubmissionStatsCardDataModel> items) {

        // The animation decision compares against the previous first row before that row is
        // removed; e.g. "41" shown and a new first count of 42 turns it on.
        boolean withTextAnimation = false;
        TitledTextView titledText = container.findViewById(R.id.submissin_stats_icon);
        if(titledText != null) {
            String currLikesCount = titledText.getTitleText();
            // Needs a non-empty items list whenever an old row exists, because get(0) is read
            // here.
            withTextAnimation = !StringUtils.equals(currLikesCount, String.valueOf(items.get(0).getCount()));
        }
        // Every row is removed and rebuilt, so views from earlier renders are never reused.
        container.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Index 0 gets the main row layout, and every later index gets the additional row layout.
        for(int i = 0; i < items.size(); i++) {

            Object data = items.get(i);
            ViewDataBinding binding = bindLayout(inflater, container,
                    i > 0 ?
                            R.layout.stats_list_additional_row :
                            R.layout.stats_list_main_row,
                        data, i);

            //set smaller text size for posts count title to make it fit in circle

            if(i == 0 && data instanceof SubmissionStatsCardDataModel && ((SubmissionStatsCardDataModel) data).getCount() > 999) {

                // A first count above 999, e.g. 1000, shrinks the title to the small dimension;
                // the cast relies on the main row layout producing a SubmissionStatsBinding2.
                SubmissionStatsBinding2 statsBinding = (SubmissionStatsBinding2) binding;
                statsBinding.titledText.setTitleTextSize(container.getContext().getResources().getDimension(
                        R.dimen.submission_stats_info_text_posts_count_small_size));
            }

            // Once the first count has changed, every row whose binding is a
            // SubmissionStatsBinding2 slides in, not just the first.
            if(withTextAnimation && binding instanceof SubmissionStatsBinding2) {
                Animation animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.slide_in_top);
                ((SubmissionStatsBinding2)binding).titledText.startAnimation(animation);
            }

            // Rows are added in list order after styling, so a row's index in the container
            // matches its index in items.
            container.addView(binding.getRoot());
        }
    }
}
