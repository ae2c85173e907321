/*
 * Keeps an HTML message row in step with an AssistantMessage and an Integer count, passing both on
 * to an included avatar header binding. The message is observed in slot 1 and the included header
 * in slot 0. Setters and change events set dirty bits; executeBindings clears them, updates the
 * HTML text and the header's variables, then runs the header's own pending bindings. invalidateAll
 * and hasPendingBindings also cover the header, so one call here drives both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import assistant.model.AssistantMessage;
import app.assistant.binding.AssistantBindings;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds an assistant message whose body is HTML: the avatar header and the rendered HTML text.
 * Bits: 0x1 header, 0x2 message, 0x4 count, 0x8 full rebind.
 */
public class ItemAssistantHtmlMessageBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // Reserves three binding slots. The root, at index 0, includes view_assistant_avatar,
        // whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_assistant_avatar"}, new int[] {2}, new int[] {R.layout.view_assistant_avatar});
    }

    public final android.widget.LinearLayout row;
    public final org.sufficientlysecure.htmltextview.HtmlTextView htmlText;
    public final ObservableBinding header;
    public AssistantMessage mMessage;
    public Integer mCount;
    public long mDirtyFlags = -1L;

    public ItemAssistantHtmlMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemAssistantHtmlMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.header = (ObservableBinding) bindings[2];
        // The include is bound as a separate binding. This class pushes variables into it and runs
        // it at the end of each pass.
        setContainedBinding(this.header);
        this.row = (android.widget.LinearLayout) bindings[0];
        this.row.setTag(null);
        this.htmlText = (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[1];
        this.htmlText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated as well, so a full rebind here also redraws the include.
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
        // Pending work in the include counts as pending here, even when this binding's own bits
        // are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These are the same ids that setMessage and setCount pass to notifyPropertyChanged. Other
        // ids return false.
        if (50 == variableId) {
            setMessage((AssistantMessage) variable);
        }
        else if (13 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(AssistantMessage value) {
        // Slot 1 now follows the new message, so its field change 0 marks bit 0x2 through
        // onChangeMessage.
        updateRegistration(1, value);
        this.mMessage = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setCount(Integer value) {
        // The count is not observed, so a new value takes effect only through this setter.
        this.mCount = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader(fieldId);
            case 1 :
                return onChangeMessage(fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssistantMessage message = this.mMessage;
        Integer count = this.mCount;
        boolean messageExpanded = false;
        // Example: 0xa covers the message bit (0x2) and the full-rebind bit (0x8), so a count-only
        // change (0x4) skips this block. With a null message, expanded stays false, the header is
        // made INVISIBLE, and null is passed to setOptionModel and bindHtml.
        if ((dirtyFlags & 0xaL) != 0) {
            if (message != null) {
                // read message.expanded
                messageExpanded = message.expanded;
            }
            this.header.setOptionModel(message);
            // A collapsed message keeps the header's space, as the plain text messages do.
            this.header.getRoot().setVisibility(messageExpanded ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            AssistantBindings.bindHtml(this.htmlText, message);
        }
        // 0xc is the count bit (0x4) or the full-rebind bit (0x8). The Integer is passed on
        // unchanged, including null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setIndex(count);
        }
        // Runs last, so the header binding sees the message and index set above in the same pass.
        executeBindingsOn(header);
    }
}
