/*
 * Binds a text section from an AssistantCard and an actions handler. The title text comes from the
 * card's observable text, and a container is filled from the card's observable entry list. Setters
 * and observed changes OR in dirty bits and request a rebind. executeBindings snapshots and clears
 * those bits, registers the card's current text and list under local ids 0 and 1, and rebinds only
 * the part whose mask matches. The handler affects only the container, which is rebound together
 * with the entries.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;

public class TextSectionBinding extends SimpleTextBinding {

    /**
     * There are no includes and no id-only views; all three slots of the bindings array are views
     * with binding expressions.
     */
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the card's observable text, 2 its entry list, 4 the handler, 8 the card and 16 a
     * full invalidation. The constructor sets it to all ones before invalidateAll replaces it with
     * 16.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public TextSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: id 0 the title field and id 1 the entry
        // list.
        super(bindingComponent, root, 2, (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 sets the handler and 50 the card; any other id returns false.
        if (1 == variableId) {
            setItem((AssistantUserActionsHandler) variable);
        } else if (50 != variableId) {
            return false;
        } else {
            setHeader((AssistantCard) variable);
        }
        return true;
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Reacts to list notifications arriving with field id 0 and marks only the container for
     * rebinding.
     */
    public final boolean onChangeSubtitle(ObservableList subtitleContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    public void setItem(AssistantUserActionsHandler stateModel2) {
        // The handler is not observed; only a new setItem call sets bit 4.
        this.stateModel = stateModel2;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setHeader(AssistantCard header2) {
        // The card itself is not observed; its text and list are registered in executeBindings.
        this.adapterHolder = header2;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    // Rebinds only the views whose dirty bits are set.
    @Override
    public void executeBindings() {
        ObservableList assistantCardSubject;
        String titleTextTextGet;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AssistantUserActionsHandler stateModel2 = this.stateModel;
        AssistantCard header2 = this.adapterHolder;
        // 31 covers every bit, so this only skips both reads when nothing is dirty.
        if ((dirtyFlags & 31) != 0) {
            // 25 is 16|8|1: a new card or a change in its text rereads the title. A null card or
            // null field yields null.
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> title = header2 != null ? header2.observableText : null;
                updateRegistration(0, title);
                if (title != null) {
                    titleTextTextGet = title.get();
                } else {
                    titleTextTextGet = null;
                }
            } else {
                titleTextTextGet = null;
            }
            // 30 is 16|8|4|2: a new card, a list change or a new handler rebinds the actions.
            // Example: setItem sets 4, and 4 & 30 = 4 rebinds the container, while 4 & 25 = 0
            // leaves the title alone.
            if ((dirtyFlags & 30) != 0) {
                ObservableList subtitle = header2 != null ? header2.entries : null;
                updateRegistration(1, subtitle);
                assistantCardSubject = subtitle;
            } else {
                assistantCardSubject = null;
            }
        } else {
            titleTextTextGet = null;
            assistantCardSubject = null;
        }
        if ((dirtyFlags & 30) != 0) {
            // The handler is passed along with the list, and the last argument is always null
            // here.
            AssistantBindings.bindActions(this.container, assistantCardSubject, stateModel2, null);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextTextGet);
        }
    }
}
