/*
 * Binds a short list card to an AttributionSection and forwards taps on the caption to a
 * SeeAllClickHandler. Two observed slots drive it: slot 1 is the section itself, and slot 0 is the
 * card model list read from it, registered again on every list or section pass. Each setter or
 * change callback ORs one bit into mDirtyFlags and asks for a rebind. executeBindings takes the
 * bits under the lock and runs only the steps whose masks they match, keeping the previous list
 * and section so setEntries receives both old and new values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.feed.click.SeeAllClickHandler;
import app.profile.cards.AttributionSection;
import app.profile.cards.ImageModel;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds a short list card: title, the card rows of the section and its empty state; a tap on the
 * title opens the whole list. Bits of mDirtyFlags: 1 card model list, 2 section, 4 click handler,
 * 8 empty state, 16 feed item count, 32 full rebind.
 */
public class ShortListCardBinding extends MultiStateBinding3 implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 only have ids; slots 0 to 4 come from the layout's bound views.
        sViewsWithIds.put(R.id.titleicon, 5);
        sViewsWithIds.put(R.id.dataList, 6);
    }
    // values handed to setEntries on the previous pass
    @Nullable
    public ObservableList<ImageModel> mCardModels;
    @Nullable
    public AttributionSection mShortlistSection;
    // bits of the bindings that still have to run
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView headerView;
    @NonNull
    public final android.view.View.OnClickListener clickListener;

    public ShortListCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven slots: five tagged views at 0 to 4 and the two id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ShortListCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for the card model list and slot 1 for the section.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.layout.setTag(null);
        // Slot 0 is the root LinearLayout, kept in this class rather than in the parent.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (android.widget.TextView) bindings[2];
        this.headerView.setTag(null);
        this.stateView.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Id 1 is passed back as sourceId; the listener is assigned before invalidateAll, so the
        // full pass attaches a real listener.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 alone matches every mask in executeBindings, including 0x20, which attaches the
            // click listener once.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // The slot number picks the handler, and each cast relies on what was registered in that
        // slot: the list in slot 0 and the section in slot 1.
        switch (localFieldId) {
            case 0 :
                return onCardModelsChanged(
                    (ObservableList<ImageModel>) object,
                    fieldId);
            case 1 :
                return onShortlistFieldChanged(
                    (AttributionSection) object,
                    fieldId);
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 sets the click handler and 50 the section; other ids return false.
        if (29 == variableId) {
            setPresenter((SeeAllClickHandler) variable);
        }
        else if (50 == variableId) {
            setViewModel((AttributionSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setPresenter(@Nullable SeeAllClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // A new handler needs no view update, so its rebind pass only clears this bit, and
            // onViewClicked reads the field later.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AttributionSection AttributionSection) {
        // Local field 1 watches the section and field 0 the card model list inside it, so both can
        // mark this binding dirty.
        updateRegistration(1, AttributionSection);
        this.viewModel = AttributionSection;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Example: a notification with field id 163 sets 8, which only the 0x2a mask contains, so just
     * the content visibility and the empty state are redone. Field id 74 sets 16, which only 0x32
     * contains, so just the see-all state is redone.
     */
    public final boolean onShortlistFieldChanged(AttributionSection Shortlist, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Field 0 means the whole section changed, so bit 2 reruns every step that
                        // reads it.
                        mDirtyFlags |= 2L;
                }
                return true;
            }
            // 163 and 74 are compared with field ids from the section's property notifications;
            // they feed the empty state and item count masks.
            case 163: {
                synchronized (this) {
                        mDirtyFlags |= 8L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                        mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        // Other field ids return false and cause no rebind.
        return false;
    }
    /**
     * Field 0 on the list arrives for any list change, so setEntries is rerun.
     */
    public final boolean onCardModelsChanged(ObservableList<ImageModel> CardModels, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        // Any other field id is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so a change arriving during this pass sets bits for the next
            // one.
            mDirtyFlags = 0;
        }
        // These defaults apply when the section is null or the matching mask is not set: no empty
        // state, no list and a count of 0.
        boolean attributionSectionShowEmptyState = false;
        ObservableList cardModels = null;
        int attributionSectionFeedItemCount = 0;
        boolean contentVisible = false;
        AttributionSection attributionSection = this.viewModel;

        // 0x3b joins every data mask; bit 4, the click handler, is read only when a click happens.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (attributionSection != null) {
                    attributionSectionFeedItemCount = attributionSection.getFeedItemCount();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (attributionSection != null) {
                    // Read straight from the field, not through a getter.
                    cardModels = attributionSection.mShortlistCardModels;
                }
                // Registration runs even when the list is null, so observing stops on the old list
                // after the section is replaced or cleared.
                updateRegistration(0, cardModels);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (attributionSection != null) {
                    attributionSectionShowEmptyState = attributionSection.getShowEmptyState();
                }
                // Content is shown only when there is no empty state; with no section both are
                // false, so content stays visible.
                contentVisible = !attributionSectionShowEmptyState;
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Both calls run together on the 0x2a mask, so the content layout and the empty state
            // are always updated in the same pass.
            ViewBindings.setVisibleFlag(this.layout, contentVisible);
            AttributionSection.shortListEmptyState(this.stateView, attributionSectionShowEmptyState, attributionSection);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Only a new section or a full rebind (0x22) redoes the title, header and icon; count
            // and empty-state changes leave them alone.
            AttributionSection.shortlistTitleInit(this.headerView, this.caption, this.icon, attributionSection);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The previous list and section are passed before the fields are overwritten below, so
            // this call must stay ahead of that update.
            AttributionSection.setEntries(this.stateView, this.mCardModels, this.mShortlistSection, cardModels, attributionSection);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, since the listener object never changes.
            this.caption.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs on section change, count change or full rebind; with no section the count
            // passed is 0.
            AttributionSection.initSeeAllState(this.caption, attributionSection, attributionSectionFeedItemCount);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Stored only after setEntries, on the same 0x23 mask, so the saved values always
            // equal the last arguments.
            this.mCardModels = cardModels;
            this.mShortlistSection = attributionSection;
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Read at tap time, so the most recently set handler is the one called; with no handler,
        // the tap does nothing.
        SeeAllClickHandler cardItem = this.presenter;
        AttributionSection attributionSection = this.viewModel;
        if (cardItem != null) {
            // The section is read when the click happens; the click handler gets null if no
            // section is set.
            cardItem.onSeeAllClick(callbackArg_0, attributionSection);
        }
    }

}
