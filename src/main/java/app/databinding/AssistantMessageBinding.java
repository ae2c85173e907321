/*
 * Binds an AssistantMessage and a row index onto a row made of an included avatar header, a text
 * view and a LinearLayout root. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes those bits and updates only the views they cover: the message key goes to
 * the text, the expanded flag sets the header visibility, and the index goes to the header. The
 * included header binding is invalidated, polled for pending work and executed alongside this one,
 * so both refresh in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import assistant.model.AssistantMessage;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantMessageBinding extends DetailRowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three views are mapped. The view at index 0 includes the view_assistant_avatar layout,
        // whose binding lands in slot 2 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_assistant_avatar"},
            new int[] {2},
            new int[] {R.layout.view_assistant_avatar});
        sViewsWithIds = null;
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;

    public AssistantMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the 3 views, plus the binding of the include,
        // into an array that the other constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AssistantMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The count 2 reserves two observable slots: slot 0 for the header and slot 1 for the
        // assistant message, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (AssistantAvatarBinding) bindings[2]
            , (AutoDecodeTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Registers the header as a child binding of this one, so it follows this binding's
        // lifecycle.
        setContainedBinding(this.header);
        this.text.setTag(null);
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It lies in both masks 0xa (0x8|0x2) and 0xc
                // (0x8|0x4), so the next pass updates every view. Assigning instead of OR-ing is
                // enough because this bit already covers all the others.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so its own bindings are rebuilt on the same pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for this row.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 13 goes to setCount and 50 to setAssistant. Any other id returns false, which
        // tells the caller that this layout does not take that variable.
        if (13 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (50 == variableId) {
            setAssistant((AssistantMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((AssistantAvatarBinding) object, fieldId);
            case 1 :
                return onChangeAssistant((AssistantMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole header object changed. Bit 0x1 is tested by neither mask in
     * executeBindings, so here it only makes hasPendingBindings report true.
     */
    public final boolean onChangeHeader(AssistantAvatarBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAssistant(AssistantMessage Assistant, int fieldId) {
        // A whole-object change on the message sets 0x2, the same bit as setAssistant, so
        // messageKey and expanded are read again. Other field ids return false and cause no
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    /**
     * The index is stored in mRowIndex. Its bit 0x4 drives only header.setIndex.
     */
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mRowIndex = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setAssistant(@Nullable AssistantMessage Assistant) {
        // updateRegistration moves the change listener in slot 1 from the previous message to this
        // one, so its notifications reach onChangeAssistant.
        updateRegistration(1, Assistant);
        this.mMessage = Assistant;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock. A setter that runs during the pass therefore
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidDatabindingViewDSL2 = 0;
        java.lang.String AssistantMessageKey = null;
        java.lang.Integer Count = mRowIndex;
        AssistantMessage Assistant = mMessage;
        boolean AssistantExpanded = false;
        // 0xa selects the message bit 0x2 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null message leaves the key null and expanded false, so the text is cleared and
            // the header becomes INVISIBLE.
            if (Assistant != null) {
                // read Assistant.messageKey
                AssistantMessageKey = Assistant.messageKey;
                // read Assistant.expanded
                AssistantExpanded = Assistant.expanded;
            }
            // The branch bits 0x20 and 0x10 go only into the local copy, and no later mask in this
            // method reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if(AssistantExpanded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // INVISIBLE keeps the header's space in the layout. For example, expanded true
                // gives VISIBLE and false hides the header while the text keeps its position.
                androidDatabindingViewDSL2 = ((AssistantExpanded) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.header.setOptionModel(Assistant);
            this.header.getRoot().setVisibility(androidDatabindingViewDSL2);
            TextViewBindingAdapter.setText(this.text, AssistantMessageKey);
        }
        // 0xc selects the count bit 0x4 or the full-refresh bit.
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setIndex(Count);
        }
        // Runs the header's pending bindings now, after its model, visibility and index have been
        // set above.
        executeBindingsOn(header);
    }
}
