/*
 * Binds a PollOption and an AssistantUserActionsHandler onto a poll row with a progress bar,
 * percentage text, an image and two icons. setItem registers the option as an observable.
 * executeBindings then registers the option's loadingState and pollResult as local fields 0 and 1,
 * so changes to any of the three reach onFieldChange and set bits in mDirtyFlags. Each group of
 * views is refreshed only when a mask over those bits shows that one of its inputs changed. The
 * handler is stored by setViewModel and read only when the image is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantItemType;
import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.PollOption;
import app.feedbinding.FeedItemViewModel;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;

public class PollItemBinding extends ProgressCardBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 loadingState toggled, 0x2 pollResult changed as a whole, 0x4 option set or
     * changed, 0x8 handler set, 0x10 pollResult field 159, 0x20 pollResult field 131, 0x40 full
     * rebind. Higher bits are added only to the local copy, to record which branch was taken.
     */
    public long mDirtyFlags = -1;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * This single listener has callback id 1 and is attached to mImage; onViewClicked does not
     * switch on the id.
     */
    public final View.OnClickListener clickListener;

    public PollItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public PollItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the number of observable local fields: loadingState, pollResult and the option
        // itself.
        super(bindingComponent, view, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        this.mRoot.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTitle.setTag(null);
        this.mImage.setTag(null);
        this.mProgress.setTag(null);
        this.mLeftIcon.setTag(null);
        this.mRightIcon.setTag(null);
        setRootTag(view);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so it forces every view group and the
            // click listener to be set.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is loadingState, 1 is pollResult and 2
        // is the option.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePollResult((com.weldatra.advodroid.api.model.assistant.AssistantPollResult) object, fieldId);
            case 2 :
                return onChangeItem((app.assistant.cards.PollOption) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AssistantUserActionsHandler viewModel = mModel;
        // item
        app.assistant.cards.PollOption item = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onPollOptionSelected(callbackArg_0, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes variable id 50 to setItem and id 1 to setViewModel; other ids return false.
        if (50 == variableId) {
            setItem((PollOption) variable);
        }
        else if (1 == variableId) {
            setViewModel((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Field id 0 means the option changed as a whole. It marks 0x4, the same bit as setItem, so
     * every group that depends on the item rebinds.
     */
    public final boolean onChangeItem(PollOption oldItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean oldLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides the whole-object change (0 sets 0x2), two property ids are tracked separately. 159
     * sets 0x10, which only the selected-icon mask 0x56 covers. 131 sets 0x20, which only the
     * percentage mask 0x66 covers. So each of these property changes refreshes just its own view.
     */
    public final boolean onChangePollResult(AssistantPollResult oldPollResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 appears in no mask in executeBindings, so setting the handler changes no view; the
     * new handler is used at the next click.
     */
    public void setViewModel(AssistantUserActionsHandler ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(app.assistant.cards.PollOption Item) {
        // Registration comes before the store, so the old option stops notifying this binding and
        // the new one starts.
        updateRegistration(2, Item);
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock; bits set during this pass schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.assistant.cards.PollOption item = mViewModel;
        boolean loading;
        int androidViewVisibilitySelected;
        int androidViewVisibilityImage;
        int androidViewVisibilityResult;
        boolean itemAnimateProgress;
        java.lang.String percentResultGetPercentResult;
        // 0x77 covers every bit that feeds a computed value, which is all of them except 0x8. When
        // none of these is set, all locals fall back to their defaults.
        if ((dirtyFlags & 0x77L) != 0) {


            // Example: a loadingState toggle gives 0x1. Mask 0x45 matches, so loadingState is
            // re-read and re-registered, while 0x76 and 0x44 do not match. Below, only the
            // rating-icon load on mImage runs.
            if ((dirtyFlags & 0x45L) != 0) {
                    // read item.loadingState
                    ObservableBoolean loadingState = (item != null) ? item.loadingState : null;
                    // Registering on each read keeps local field 0 pointed at the loadingState the
                    // current option holds. A null option or a null state gives loading = false.
                    updateRegistration(0, loadingState);
                    // read item.loadingState.get()
                    loading = (loadingState != null) ? loadingState.get() : false;
            }
            else {
                    loading = false;
            }
            if ((dirtyFlags & 0x76L) != 0) {
                    // read pollResult
                    AssistantPollResult pollResult = (item != null) ? item.pollResult : null;
                    // Does the same for local field 1. The percentage is read only for bits in
                    // 0x66 and the selected flag only for bits in 0x56.
                    updateRegistration(1, pollResult);

                    // read pollResult.percentResult
                    percentResultGetPercentResult = ((dirtyFlags & 0x66L) != 0 && pollResult != null) ? pollResult.getPercentResult() : null;
                    if ((dirtyFlags & 0x56L) != 0) {


                            // read pollResult.selected
                            boolean pollResultGetSelected = (pollResult != null) ? pollResult.getSelected() : false;
                            if((dirtyFlags & 0x56L) != 0) {
                                // A missing pollResult counts as not selected and gives INVISIBLE.
                                // INVISIBLE, unlike GONE, keeps the right icon's space in the
                                // layout.
                                if(pollResultGetSelected) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                            }


                            // read pollResult.selected ? View.VISIBLE : View.INVISIBLE
                            androidViewVisibilitySelected = (pollResultGetSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                    }
                    else {
                            androidViewVisibilitySelected = 0;
                    }
            }
            else {
                    percentResultGetPercentResult = null;
                    androidViewVisibilitySelected = 0;
            }
            // Splits on the option type. A RESULT row shows mRoot and hides mImage; every other
            // type, including a null type or a null option, hides mRoot and shows mImage. Both
            // hidden cases use GONE.
            if ((dirtyFlags & 0x44L) != 0) {

                    // read item.type
                    AssistantItemType itemType = (item != null) ? item.type : null;

                    // read item.type == AssistantItemType.RESULT
                    boolean itemTypeIsResult = (itemType) == (AssistantItemType.RESULT);

                    // read item.type != AssistantItemType.RESULT
                    boolean itemTypeIsNotResult = (itemType) != (AssistantItemType.RESULT);
                    if((dirtyFlags & 0x44L) != 0) {
                        if(itemTypeIsResult) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x44L) != 0) {
                        if(itemTypeIsNotResult) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read item.type == AssistantItemType.RESULT ? View.VISIBLE : View.GONE
                    androidViewVisibilityResult = (itemTypeIsResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE);


                    // read item.type != AssistantItemType.RESULT ? View.VISIBLE : View.GONE
                    androidViewVisibilityImage = (itemTypeIsNotResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            else {
                    androidViewVisibilityImage = 0;
                    androidViewVisibilityResult = 0;
            }

            // read item.animateProgress
            itemAnimateProgress = ((dirtyFlags & 0x66L) != 0 && item != null) ? item.animateProgress : false;
        }
        else {
            percentResultGetPercentResult = null;
            loading = false;
            itemAnimateProgress = false;
            androidViewVisibilityImage = 0;
            androidViewVisibilityResult = 0;
            androidViewVisibilitySelected = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x44L) != 0) {
                // On an item change, mLeftIcon is loaded with loading fixed to false, while mImage
                // gets the live loading flag in the 0x45 block below.
                FeedItemViewModel.bindVisibility(mRoot, androidViewVisibilityResult);
                FeedItemViewModel.bindVisibility(mImage, androidViewVisibilityImage);
                AssistantBindings.loadRatingIcon(mLeftIcon, item, false);
        }
        if ((dirtyFlags & 0x66L) != 0) {
                TextViewBindingAdapter.setText(mTitle, percentResultGetPercentResult);
                // The text and the progress bar both take the same percentResult string; a null
                // result passes null to both.
                ViewBindings.setProgressValue(mProgress, percentResultGetPercentResult, itemAnimateProgress);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // The listener is final, so attaching it on a full rebind is enough.
                this.mImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                AssistantBindings.loadRatingIcon(mImage, item, loading);
        }
        if ((dirtyFlags & 0x56L) != 0) {
                this.mRightIcon.setVisibility(androidViewVisibilitySelected);
        }
    }

}
