/*
 * Binds a clickable profile card from an AssistantResultEntry and forwards clicks to a
 * ValueCallback. Setting the entry, or a change in its observed result model, ORs in dirty bits
 * and requests a rebind. executeBindings then registers the entry's result model, binds the card
 * with its logo and two text views, and loads the avatar. The click listener is attached on the
 * full pass and reads the callback and entry only when the card is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;
import app.programs.AppUtils;
import app.ui.listeners.ClickListener;

public class ProfileBinding extends TextImageBinding3 implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The root card, mapped from slot 0; it receives both the click listener and the card binding.
     */
    public final CardView cardView;
    public final View.OnClickListener mCallback;
    /**
     * Bit 1 is the result model's own change, 2 the click callback, 4 the entry and 8 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        // The name and description views take slots 2 and 3 of the four-slot bindings array; the
        // logo image is slot 1.
        sViewsWithIds.put(R.id.profileName, 2);
        sViewsWithIds.put(R.id.profileDescription, 3);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields: id 0, the entry's result model.
        super(bindingComponent, root, 1, (AutoDecodeTextView) bindings[3], (ImageView) bindings[1], (AutoDecodeTextView) bindings[2]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.logoImage.setTag(null);
        setRootTag(root);
        // ClickListener calls onViewClicked with source id 1.
        this.mCallback = new ClickListener(this, 1);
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 37 sets the click callback and 50 the entry; any other id returns false.
        if (37 == variableId) {
            setClickHandler((ValueCallback) variable);
        } else if (50 != variableId) {
            return false;
        } else {
            setResult((AssistantResultEntry) variable);
        }
        return true;
    }

    public final boolean onChangeModel(AssistantResultModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AssistantResultModel) object, fieldId);
            default:
                return false;
        }
    }

    public void setClickHandler(ValueCallback presenter2) {
        // No mask in executeBindings includes bit 2; the callback is read only in onViewClicked.
        this.presenter = presenter2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setResult(AssistantResultEntry item) {
        // The entry is not observed itself; its result is registered under id 0 during
        // executeBindings.
        this.stateHolder = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    // Rebinds only the views whose dirty bits are set.
    @Override
    public void executeBindings() {
        AssistantResultModel textImageModelItem;
        AvatarInfo textImageModelAvatar;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AssistantResultEntry item = this.stateHolder;
        // 13 is 8|4|1: a full pass, a new entry or a change in its result model. The result is
        // registered again each time so the listener follows the current entry. A null entry
        // yields a null model and a null avatar.
        if ((dirtyFlags & 13) != 0) {
            textImageModelItem = item != null ? item.result : null;
            updateRegistration(0, textImageModelItem);
            textImageModelAvatar = textImageModelItem != null ? textImageModelItem.getAvatar() : null;
        } else {
            textImageModelItem = null;
            textImageModelAvatar = null;
        }
        // The listener is attached only during a full pass, which the constructor's invalidateAll
        // guarantees.
        if ((dirtyFlags & 8) != 0) {
            this.cardView.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 13) != 0) {
            // The card, both texts, the logo and the avatar are rewritten together whenever bit 8,
            // 4 or 1 is set; none of them updates on its own.
            AssistantBindings.bindCard(this.cardView, textImageModelItem, this.logoImage, this.subtitleText, this.titleText);
            AppUtils.loadAvatar(this.logoImage, textImageModelAvatar, null);
        }
    }

    @Override // app.ui.listeners.ClickListener.ClickCallback
    public final void onViewClicked(int sourceid, View v) {
        ValueCallback presenter2 = this.presenter;
        AssistantResultEntry item = this.stateHolder;
        // Does nothing unless both a callback and an entry are set. The entry's result is passed
        // as is, so it may be null.
        if (presenter2 != null && item != null) {
            presenter2.accept(item.result);
        }
    }
}
