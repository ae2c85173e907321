/*
 * Binds a services card to an avatar image, a subtitle text, a multi-state view and an item
 * container held by the AssistantBinding base. The card itself is not observed. Instead,
 * executeBindings registers four observable members of the card in slots 0 to 3, and onFieldChange
 * turns their changes into bits 0x1 to 0x8. The setters for card, helper and actions handler OR
 * 0x40, 0x10 and 0x20, and 0x80 marks full invalidation. Each pass copies and clears the flags and
 * recomputes only the values whose masks meet them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.ServicesCard;

public class AssistantInfoBinding extends AssistantBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // see_all has no binding expression, so it is located by id into slot 5, which the
        // constructor casts to TextView.
        VIEW_IDS.put(R.id.see_all, 5);
    }

    public final ConstraintLayout mRoot;

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x80.
     */
    public long mDirtyFlags = -1L;

    public AssistantInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    public AssistantInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observable slots match the four updateRegistration calls in executeBindings.
        // View slots 4, 1, 3, 5 and 2 go to the base fields, and slot 0 is the root, cast below.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[1]
                , (SCMultiStateView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.multiStateView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Full invalidation is the single bit 0x80, which every mask below includes.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
            setHelper((AssistantDataFetcherHelper) variable);
        }
        else if (1 == variableId) {
            setViewModel((AssistantUserActionsHandler) variable);
        }
        else if (50 == variableId) {
            setItem((ServicesCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 2 :
                return onChangeTotal((ObservableInt) object, fieldId);
            case 3 :
                return onChangeCounter((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts, which is the id an ObservableField or ObservableInt reports when its
     * value is set.
     */
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotal(ObservableInt Total, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCounter(ObservableInt Counter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The handler is not observed; bit 0x20 only re-runs bindItems, through mask 0xe4.
     */
    public void setViewModel(AssistantUserActionsHandler viewModel) {
        this.stateModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every computation mask, so a new card makes the pass read all four members
     * again and re-register slots 0 to 3 against them.
     */
    public void setItem(ServicesCard item) {
        this.sectionItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x10 occurs only in mask 0xd0, so a new helper rewires just the retry button.
     */
    public void setHelper(AssistantDataFetcherHelper helper) {
        this.dataFetcher = helper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fabTotalCounter = 0;
        int legTextCounter = 0;
        int itemTotalCounter = 0;
        AssistantDataFetcherHelper helper = dataFetcher;
        AssistantUserActionsHandler viewModel = stateModel;
        java.lang.String javaLangStringTitleGetSmIt = null;
        ServicesCard item = sectionItem;

        // Gate 0xff covers every bit, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {

                // Each block reads one member with null fallbacks: a null card or a null member
                // leaves the default (null text or 0), and updateRegistration with null releases
                // that slot.
                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableField<java.lang.String> itemTitle = null;
                        if (item != null) {
                            itemTitle = item.observableText;
                        }

                        updateRegistration(0, itemTitle);

                        if (itemTitle != null) {
                            javaLangStringTitleGetSmIt = itemTitle.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        ObservableInt itemTotal = null;
                        if (item != null) {
                            itemTotal = item.stateObservable;
                        }

                        updateRegistration(1, itemTotal);

                        if (itemTotal != null) {
                            fabTotalCounter = itemTotal.get();
                        }
                }
                // This mask includes the actions-handler bit 0x20 because bindItems below consumes
                // the limit and the handler together. For example, visibleLimit set to 3 ORs 0x4,
                // and the next pass calls bindItems with 3.
                if ((dirtyFlags & 0xe4L) != 0) {
                        ObservableInt itemCounter = null;
                        if (item != null) {
                            itemCounter = item.visibleLimit;
                        }

                        updateRegistration(2, itemCounter);

                        if (itemCounter != null) {
                            legTextCounter = itemCounter.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        ObservableInt itemRes = null;
                        if (item != null) {
                            itemRes = item.iconRes;
                        }

                        updateRegistration(3, itemRes);

                        if (itemRes != null) {
                            itemTotalCounter = itemRes.get();
                        }
                }
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            AssistantBindings.bindItems(this.container, item, legTextCounter, viewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The icon resource id from iconRes is passed straight through; it stays 0 when the
            // card or member is null.
            this.avatar.setImageResource(itemTotalCounter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.multiStateView.setViewState(fabTotalCounter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Retry wiring depends only on the card and the helper (0xd0), so a state change (0x2)
            // does not redo it.
            AssistantBindings.bindRetryButton(this.multiStateView, item, helper);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, javaLangStringTitleGetSmIt);
        }
    }
}
