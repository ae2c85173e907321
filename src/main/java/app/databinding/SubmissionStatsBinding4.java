/*
 * Drives a submission statistics screen from four bound sources. A stats adapter's statsItems list
 * goes to the multi-state view, and a loading flag goes to animateView for the back button. A
 * MultiStateViewModel's visible flag and viewState set the refresh indicator and the applied view
 * state, and a list adapter's observableCount goes to scrollToPosition on the RecyclerView. Nested
 * observables are re-registered in slots 1, 3, 5 and 6 each time their parent is re-read, so their
 * events follow the current objects into onFieldChange as dirty bits. executeBindings snapshots
 * and clears these bits, reads only the values whose masks match, and applies them; statsList and
 * submissionModel keep the previous list and adapter so the list binding can compare old with new.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.programs.ViewBindings;
import app.submit.di.SubmitContentClickHandler;
import app.submitcontent.model.MultiStateViewModel;
import app.submitcontent.model.SubmissionStatsAdapter;
import app.submit.upload.color.SubmissionListAdapter;
import app.ui.binding.SignOutSection;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;
import com.weldatra.advodroid.ui.common.DividerView;
import com.weldatra.hhe.android.googleplay.R;

public class SubmissionStatsBinding4 extends MainScreenBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id instead of by binding tag and fill indices 5 to 15 of the
     * bindings array; indices 0 to 4 are the tagged views that executeBindings updates.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view_container, 5);
        sViewsWithIds.put(R.id.constraint_left, 6);
        sViewsWithIds.put(R.id.constraint_right, 7);
        sViewsWithIds.put(R.id.constraint_header_divider, 8);
        sViewsWithIds.put(R.id.constraint_divider_70, 9);
        sViewsWithIds.put(R.id.constraint_divider_85, 10);
        sViewsWithIds.put(R.id.statsDataList, 11);
        sViewsWithIds.put(R.id.dividerView, 12);
        sViewsWithIds.put(R.id.submission_buttons_scroll_container, 13);
        sViewsWithIds.put(R.id.submission_buttons_container, 14);
        sViewsWithIds.put(R.id.submission_info_bottom_sheet, 15);
    }

    /**
     * Bits: 0x1 feedModel, 0x2 the slot-1 count, 0x4 loading, 0x8 the slot-3 visible flag or
     * itemModel property 150, 0x10 itemModel, 0x20 the stats list, 0x40 the slot-6 view state or
     * itemModel property 119, 0x200 cardModel, 0x800 full refresh.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask below includes 0x800, so this bit alone makes the next pass rebind
            // everything, including the top margin that is set only then.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFeedModel((SubmissionStatsAdapter) object, fieldId);
            case 1:
                return onChangeIndex((ObservableInt) object, fieldId);
            case 2:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeItemModel((MultiStateViewModel) object, fieldId);
            case 5:
                return onChangeStatsItems((ObservableList<SubmissionStatsCardDataModel>) object, fieldId);
            case 6:
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeFeedModel(SubmissionStatsAdapter FeedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIndex(ObservableInt FeedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean FeedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRefreshing(ObservableBoolean FeedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 150 sets 0x8 and property 119 sets 0x40, so the next pass re-reads that nested
     * observable from the model and re-registers it. Example: 150 matches 0x818 but not 0x850, so
     * only the refresh indicator is rebound.
     */
    public final boolean onChangeItemModel(MultiStateViewModel MultiStateViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCount(ObservableInt FeedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatsItems(ObservableList<SubmissionStatsCardDataModel> list, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The activity, userModel and fragment setters only store their values, because
     * executeBindings never reads them.
     */
    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setLoading(ObservableBoolean loading) {
        // Slot 2 tracks the boolean itself, so its later set() calls arrive through
        // onChangeLoading.
        updateRegistration(2, loading);
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Each notify id matches the id that setVariable uses for the same variable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setUserModel(SubmitContentClickHandler userModel) {
        this.userModel = userModel;
    }

    @Override
    public void setItemModel(MultiStateViewModel itemModel) {
        updateRegistration(4, itemModel);
        this.itemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setCardModel(SubmissionListAdapter cardModel) {
        // cardModel itself is not observed; only its observableCount is, and that is registered in
        // slot 1 during binding.
        this.cardModel = cardModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public void setFeedModel(SubmissionStatsAdapter feedModel) {
        updateRegistration(0, feedModel);
        this.feedModel = feedModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids 83, 168, 4, 37, 50, 153 and 3 select fragment, feedModel, loading, userModel,
        // itemModel, cardModel and activity; any other id returns false.
        if (83 == variableId) {
            setFragment((Fragment) value);
        }
        else if (168 == variableId) {
            setFeedModel((SubmissionStatsAdapter) value);
        }
        else if (4 == variableId) {
            setLoading((ObservableBoolean) value);
        }
        else if (37 == variableId) {
            setUserModel((SubmitContentClickHandler) value);
        }
        else if (50 == variableId) {
            setItemModel((MultiStateViewModel) value);
        }
        else if (153 == variableId) {
            setCardModel((SubmissionListAdapter) value);
        }
        else if (3 == variableId) {
            setActivity((Activity) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so bits set while binding runs are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubmissionStatsAdapter feedModel = this.feedModel;
        boolean loadingE = false;
        ObservableBoolean loading = this.loading;
        MultiStateViewModel itemModel = this.itemModel;
        int countE = 0;
        boolean refreshingE = false;
        ObservableList<SubmissionStatsCardDataModel> statsItems = null;
        int stateE = 0;
        SubmissionListAdapter cardModel = this.cardModel;
        ObservableInt count = null;
        // These are the previous values, read before the end of this pass overwrites the fields,
        // so bindStatsList sees both old and new.
        ObservableList<SubmissionStatsCardDataModel> oldStatsItems = this.statsList;
        SubmissionStatsAdapter oldFeedModel = this.submissionModel;
        // dirty field binding parameters
        if ((dirtyFlags & 0x821L) != 0) {


            if ((dirtyFlags & 0x821L) != 0) {
                if (feedModel != null) {
                    // read feedModel.statsItems
                    statsItems = feedModel.statsItems;
                }
                // Re-registering slot 5 moves the list listener to the current statsItems; a null
                // feedModel hands the slot null, which removes the old registration.
                updateRegistration(5, statsItems);
            }
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // read loading.get()
            if (loading != null) {
                // A null loading observable counts as false.
                loadingE = loading.get();
            }
            else {
                loadingE = false;
            }
        }
        // 0x858 is the union of the two itemModel reads below, and each of them has its own
        // narrower mask.
        if ((dirtyFlags & 0x858L) != 0) {


            if ((dirtyFlags & 0x818L) != 0) {

                // read itemModel.visible
                ObservableBoolean visible = null;
                if (itemModel != null) {
                    visible = itemModel.getVisible();
                }
                // This call runs even when visible is null, so a flag that is gone from the model
                // stops sending updates.
                updateRegistration(3, visible);


                if (visible != null) {
                    refreshingE = visible.get();
                }
            }
            if ((dirtyFlags & 0x850L) != 0) {

                // read itemModel.viewState
                ObservableInt viewState = null;
                if (itemModel != null) {
                    viewState = itemModel.getViewState();
                }
                updateRegistration(6, viewState);


                if (viewState != null) {
                    stateE = viewState.get();
                }
            }
        }
        // A change to cardModel itself (0x200) or to its count (0x2) re-reads observableCount; if
        // either cardModel or the count is null, the position stays 0.
        if ((dirtyFlags & 0xa02L) != 0) {


            if ((dirtyFlags & 0xa02L) != 0) {

                if (cardModel != null) {
                    // read cardModel.observableCount
                    count = cardModel.observableCount;
                }
                updateRegistration(1, count);


                if (count != null) {
                    countE = count.get();
                }
            }
        }
        if ((dirtyFlags & 0x804L) != 0) {

            ViewBindings.animateView(this.backButton, loadingE, R.anim.bouncing);
        }
        // Runs only on a full refresh, because the margin comes from resources and not from the
        // model. Division binds before subtraction, so a header of 64 and an icon of 24 give 64 -
        // 12 = 52.
        if ((dirtyFlags & 0x800L) != 0) {
            // sets the top margin of multiStateView

            SignOutSection.setTopMargin(this.multiStateView, (this.multiStateView.getResources().getDimension(R.dimen.submission_stats_header_size) - this.multiStateView.getResources().getDimension(R.dimen.submission_stats_info_icon_size) / 2));
        }
        if ((dirtyFlags & 0x850L) != 0) {

            MultiStateViewModel.applyViewState(this.multiStateView, stateE);
        }
        // Example: a new feedModel sets 0x1, which matches 0x801 and 0x821 but none of the
        // itemModel or cardModel masks.
        if ((dirtyFlags & 0x801L) != 0) {

            MultiStateViewModel.bindStateViews(this.multiStateView, feedModel);
        }
        // Runs before the old-value fields are updated below, so the adapter still receives the
        // previous list and adapter.
        if ((dirtyFlags & 0x821L) != 0) {

            SubmissionStatsAdapter.bindStatsList(this.multiStateView, oldStatsItems, oldFeedModel, statsItems, feedModel);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            ViewBindings.bindAdapter(this.recyclerView, cardModel);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            ViewBindings.scrollToPosition(this.recyclerView, countE);
        }
        if ((dirtyFlags & 0x818L) != 0) {

            this.swipeRefresh.setRefreshing(refreshingE);
        }
        // Both saves share the stats mask, so statsList and submissionModel change only on passes
        // that called bindStatsList.
        if ((dirtyFlags & 0x821L) != 0) {

            this.statsList = statsItems;
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.submissionModel = feedModel;
        }
    }

    /**
     * These hold the values from the last pass that ran the stats binding and are null before the
     * first such pass.
     */
    public ObservableList<SubmissionStatsCardDataModel> statsList;
    public SubmissionStatsAdapter submissionModel;

    public SubmissionStatsBinding4(DataBindingComponent bindingComponent, View root) {
        // 16 views in total: five tagged ones plus the eleven listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public SubmissionStatsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, numbered 0 to 6 as in onFieldChange.
        super(bindingComponent, root, 7
                , (AppCompatImageView) bindings[3],
                (Guideline) bindings[9],
                (Guideline) bindings[10],
                (Guideline) bindings[8],
                (Guideline) bindings[6],
                (Guideline) bindings[7],
                (DividerView) bindings[12],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[11],
                (SCMultiStateView) bindings[2],
                (LinearLayout) bindings[14],
                (HorizontalScrollView) bindings[13],
                (RecyclerView) bindings[4],
                (LinearLayout) bindings[15],
                (SwipeRefreshLayout) bindings[1]
        );

        // Only the five tagged views have their tags cleared here.
        this.backButton.setTag(null);
        this.coordinator.setTag(null);
        this.multiStateView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first full bind finds them all.
        invalidateAll();
    }
}
