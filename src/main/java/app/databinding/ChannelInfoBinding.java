/*
 * Binds a card's text and its list of action entries into a label and a container. setViewModel,
 * setItem and callbacks from the watched observables set bits in dirtyFlags, and executeBindings
 * reads and clears them, refreshing only the parts whose bits are set. The item's observableText
 * is watched as local observable 0 and drives the label's text and visibility. Its entries list is
 * watched as local observable 1 and is passed, together with the handler, to
 * AssistantBindings.bindActions to fill the container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;
import app.programs.ViewBindings;

public class ChannelInfoBinding extends LinearTextBinding {
    /**
     * With no id map, mapBindings fills the three slots only from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public static final IncludedLayouts sIncludes = null;
    public final ConstraintLayout container2;
    /**
     * Bit 1 marks a changed observableText, 2 a changed entries list, 4 the handler, 8 the item
     * and 16 a full invalidation.
     */
    public long dirtyFlags;

    public ChannelInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChannelInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observables are watched; slot 2 is the action container and slot 1 the label, while
        // slot 0 is the root layout assigned below.
        super(bindingComponent, root, 2, (LinearLayout) bindings[2],
                (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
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
            // Bit 16 lies in both masks used by executeBindings, so one invalidation rebinds both
            // the label and the actions.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeTitle(ObservableList title, int fieldId) {
        // As in onChangeSubtitle, only a whole-object notification (field id 0) sets the bit; any
        // other field id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(AssistantUserActionsHandler presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        // Bit 4 is in mask 30 but not in mask 25, so a new handler rebuilds the actions and leaves
        // the label alone.
        super.requestRebind();
    }

    public void setItem(AssistantCard item) {
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(50);
        // Bit 8 is in both masks, so a new item re-reads its text and entries and moves both
        // registrations to the new item's observables.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((AssistantUserActionsHandler) variable);
        } else if (50 == variableId) {
            setItem((AssistantCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantUserActionsHandler presenter = this.mPresenter;
        AssistantCard item = this.mViewModel;
        // 30 is bits 2, 4, 8 and 16: a change to the entries list, the handler or the item, or a
        // full invalidation, each require the actions to be rebuilt.
        long actionsFlags = dirtyFlags & 30;
        boolean labelFlag = false;
        String str;
        ObservableList title;
        if ((dirtyFlags & 31) != 0) {
            // 25 is bits 1, 8 and 16. A text change alone gives 1 & 25 = 1 but 1 & 30 = 0, so only
            // the label is touched.
            if ((dirtyFlags & 25) != 0) {
                ObservableField subtitleobsField;
                if (item != null) {
                    subtitleobsField = item.observableText;
                } else {
                    subtitleobsField = null;
                }
                // Registers even when null, so a previous item's field stops reporting to
                // onFieldChange.
                updateRegistration(0, subtitleobsField);
                if (subtitleobsField != null) {
                    str = (String) subtitleobsField.get();
                } else {
                    str = null;
                }
                // Null, empty or whitespace-only text yields false. For " ", the label receives
                // the text but setVisibleFlag gets false.
                labelFlag = org.apache.commons.lang3.StringUtils.isNotBlank(str);
            } else {
                str = null;
            }
            if (actionsFlags != 0) {
                if (item != null) {
                    title = item.entries;
                } else {
                    title = null;
                }
                // Watching the list means that changes to its contents reach onChangeTitle and set
                // bit 2.
                updateRegistration(1, title);
            } else {
                title = null;
            }
        } else {
            title = null;
            str = null;
        }
        if (actionsFlags != 0) {
            // The last argument is always null in this binding.
            AssistantBindings.bindActions(this.container, title, presenter, null);
        }
        if ((dirtyFlags & 25) != 0) {
            // Text and visibility are updated in the same pass, so the flag always matches the
            // text just set.
            TextViewBindingAdapter.setText(this.label, str);
            ViewBindings.setVisibleFlag(this.label, labelFlag);
        }
    }
}
