/*
 * Binds an AssistantCardBase to a clickable row with two icons and a text. Setters and observable
 * callbacks set bits in dirtyFlags, and executeBindings clears them and refreshes only the views
 * tied to those bits. Three observables on the item are watched: iconRes as local field 0,
 * observableText as 1 and chevronRes as 2, each re-registered whenever its own change, a new item
 * or a full invalidation is pending. The selected flag controls only rightIcon's visibility, and a
 * click on the root passes the item to the handler through onViewClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCardBase;
import app.ui.listeners.ClickListener;
import app.programs.ViewBindings;

public class ItemSummaryBinding extends TextImageBinding2 implements ClickListener.ClickCallback {
    /**
     * Maps R.id.attribution to slot 4 of the bindings array; it is the only slot not given
     * setTag(null) in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public static final IncludedLayouts sIncludes = null;
    public final View.OnClickListener callback;
    public final ConstraintLayout root;
    /**
     * Bits: 1 iconRes, 2 observableText, 4 chevronRes, 8 selected, 16 handler, 32 item and 64 full
     * invalidation.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.attribution, 4);
    }

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched observables; slot 4 is the attribution text, slots 1 and 3
        // are the two image views and slot 2 is a text view.
        super(bindingComponent, root, 3,
                (TextView) bindings[4], (ImageView) bindings[1],
                (ImageView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id created, so onViewClicked ignores it.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 lies in every mask of executeBindings, so it refreshes every view and
            // attaches the click listener.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIcon((ObservableInt) object, fieldId);
            case 1:
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeCount(ObservableInt count, int fieldId) {
        // Only whole-object notifications (field id 0) count here and in the two handlers below;
        // any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeIcon(ObservableInt icon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLabel(ObservableField<String> label, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public void setViewModel(AssistantUserActionsHandler presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        // Bit 16 is in no mask of executeBindings, so a new handler changes no view and is used
        // only on the next click.
        super.requestRebind();
    }

    public void setItem(AssistantCardBase item) {
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(50);
        // Bit 32 is in masks 97, 98 and 100 but not in 72, so a new item rebinds both images and
        // the text while rightIcon keeps its current visibility.
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(165);
        // Bit 8 reaches only mask 72. For example, setSelected(true) gives 8 & 72 = 8 and 8 & 103
        // = 0, so only rightIcon's visibility changes and no observable is read.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isSelected = this.mIsSelected;
        AssistantCardBase item = this.mViewModel;
        // 72 is bits 8 and 64: a selection change or a full invalidation.
        long selectedFlags = dirtyFlags & 72;
        ObservableInt leftIconobsField = null;
        String label = null;
        int iconRes;
        int leftIconRes;
        // 103 is the union of the three masks below, so the item is read only when at least one of
        // them needs it.
        if ((dirtyFlags & 103) != 0) {
            // 97 is bits 1, 32 and 64: iconRes itself changed, a new item arrived, or everything
            // was invalidated.
            if ((dirtyFlags & 97) != 0) {
                ObservableInt iconobsField;
                if (item != null) {
                    iconobsField = item.iconRes;
                } else {
                    iconobsField = null;
                }
                updateRegistration(0, iconobsField);
                if (iconobsField != null) {
                    iconRes = iconobsField.get();
                } else {
                    // A missing item or field yields resource id 0, which is passed to
                    // setImageResource unchanged.
                    iconRes = 0;
                }
            } else {
                iconRes = 0;
            }
            // 98 is bits 2, 32 and 64, the same pattern applied to observableText.
            if ((dirtyFlags & 98) != 0) {
                ObservableField labels;
                if (item != null) {
                    labels = item.observableText;
                } else {
                    labels = null;
                }
                updateRegistration(1, labels);
                if (labels != null) {
                    label = (String) labels.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            // 100 is bits 4, 32 and 64; chevronRes feeds leftIcon, while iconRes feeds rightIcon.
            if ((dirtyFlags & 100) != 0) {
                if (item != null) {
                    leftIconobsField = item.chevronRes;
                }
                updateRegistration(2, leftIconobsField);
                if (leftIconobsField != null) {
                    leftIconRes = leftIconobsField.get();
                } else {
                    leftIconRes = 0;
                }
            } else {
                leftIconRes = 0;
            }
        } else {
            iconRes = 0;
            leftIconRes = 0;
        }
        if ((dirtyFlags & 100) != 0) {
            this.leftIcon.setImageResource(leftIconRes);
        }
        if ((dirtyFlags & 97) != 0) {
            this.rightIcon.setImageResource(iconRes);
        }
        if (selectedFlags != 0) {
            // Visibility comes only from isSelected, whatever resource iconRes holds.
            ViewBindings.setVisibleFlag(this.rightIcon, isSelected);
        }
        if ((dirtyFlags & 64) != 0) {
            this.root.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, label);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        AssistantUserActionsHandler presenter = this.mPresenter;
        AssistantCardBase item = this.mViewModel;
        boolean hasPresenter = false;
        if (presenter != null) {
            hasPresenter = true;
        }
        // Only the handler is checked; the item is passed even when it is null.
        if ((hasPresenter)) {
            presenter.handleModel(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (165 == variableId) {
            // The Boolean is unboxed, so passing null here throws instead of clearing the flag.
            setSelected((Boolean) variable);
        } else if (1 == variableId) {
            setViewModel((AssistantUserActionsHandler) variable);
        } else if (50 == variableId) {
            setItem((AssistantCardBase) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
