/*
 * Binds an assistant result card: the card view plus the image and two text views from the parent
 * binding are filled from the item's result model by AssistantBindings.bindCard. The setters store
 * the presenter or item, set a dirty bit and request a rebind. executeBindings copies and clears
 * the bits, registers observation on item.result, and redraws only the parts whose bits are set.
 * Observable changes to that result come back through onFieldChange and mark the card dirty again.
 * A card click hands the current item's result to the presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import app.ui.listeners.ClickListener;
import assistant.model.AssistantResultEntry;

import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantCardBinding extends ProfileItemBinding2 implements ClickListener.ClickCallback {

    public static final IncludedLayouts INCLUDES = null;
    /**
     * Maps the three child view ids to slots 1–3 of the bindings array; slot 0 is the card root,
     * giving the four slots passed to mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cardImage, 1);
        VIEWS_WITH_IDS.put(R.id.cardText, 2);
        VIEWS_WITH_IDS.put(R.id.cardDescription, 3);
    }

    public final View.OnClickListener callback;
    public final CardView cardView;
    /**
     * Bits: 1 bound result object changed, 2 presenter set, 4 item set, 8 full invalidation; every
     * access in this class is under synchronized(this).
     */
    public long dirtyFlags;

    public AssistantCardBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEWS_WITH_IDS));
    }

    public AssistantCardBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 1, (AutoDecodeTextView) bindings[3], (ImageView) bindings[1],
                (AutoDecodeTextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll, at the end of the constructor, narrows it
        // to bit 8.
        this.dirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Card click callback, created once and attached in executeBindings only on a full
        // invalidation.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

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
            // Assigns rather than ORs; bit 8 is in every mask executeBindings tests, so it alone
            // forces a complete rebind.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the item's result model, registered in executeBindings; any other slot
                // is ignored.
                return onChangeModel((AssistantResultModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(final int index, final View view) {
        final ValueCallback presenter = this.profile;
        final AssistantResultEntry item = this.itemModel;
        final boolean eventHandlerNotNull = presenter != null;
        final boolean boundItem = item != null;
        // Clicks before both presenter and item are set do nothing; the presenter is read at click
        // time, so setting it needs no view update.
        if (eventHandlerNotNull && boundItem) {
            presenter.accept(item.result);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        AssistantResultEntry item = null;
        AssistantResultModel modelResult = null;

        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive during binding set
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        item = this.itemModel;

        // 0xd is 1|4|8: a model change, a new item or full invalidation refreshes the card, while
        // a presenter change alone (bit 2) skips it, so setPresenter followed by executeBindings
        // leaves the views untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            if (item != null) {
                // read item.result
                modelResult = item.result;
            }
            // Observes the current result, or drops observation when item or result is null, so
            // later changes of that object arrive at onFieldChange slot 0.
            updateRegistration(0, modelResult);
        }
        if ((dirtyFlags & 8) != 0) {
            this.cardView.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            AssistantBindings.bindCard(this.cardView, modelResult, this.iconView, secondaryText, primaryText);
        }
    }

    public final boolean onChangeModel(final AssistantResultModel model, final int id) {
        // Only field id 0, the whole-object change, marks the card dirty; single property changes
        // return false.
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1;

                return true;
            }
        }
        return false;
    }

    public void setPresenter(final ValueCallback presenter) {
        this.profile = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Ids 37 and 50 are the same ones setVariable dispatches on.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setAssistantItem(final AssistantResultEntry item) {
        this.itemModel = item;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 37:
                setPresenter((ValueCallback) variable);
                break;
            case 50:
                setAssistantItem((AssistantResultEntry) variable);
                break;
            default:
                return false;
        }
        return true;
    }
}
