/*
 * Binds a clickable card to an AssistantResultEntry. Setters and change callbacks set bits in
 * dirtyFlags, and requestRebind schedules executeBindings, which clears the bits and pushes the
 * entry's result into the card through AssistantBindings.bindCard. The result object is watched as
 * local observable 0, so its own change notifications also cause a rebind. A click on the card
 * goes through a ClickListener to onViewClicked, which hands the current result to the presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import app.ui.listeners.ClickListener;
import assistant.model.AssistantResultEntry;

public class ChannelCardBinding2 extends AutoDecodeBinding implements ClickListener.ClickCallback {
    /**
     * Maps view ids to slots 1 to 3 of the array that mapBindings fills; slot 0 holds the root
     * card cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public static final IncludedLayouts sIncludes = null;
    public final CardView cardView;
    public final View.OnClickListener callback;
    /**
     * Bit 1 marks the watched result as changed, 2 the presenter, 4 the item and 8 a full
     * invalidation; executeBindings clears all of them at once.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.cardImage, 1);
        sViewsWithIds.put(R.id.channelName, 2);
        sViewsWithIds.put(R.id.channelDescription, 3);
    }

    public ChannelCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ChannelCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observables this binding watches; the image and the two text views
        // are passed to the superclass in slot order 1, 3, 2.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (AutoDecodeTextView) bindings[3], (AutoDecodeTextView) bindings[2]);
        this.dirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one created, so onViewClicked never checks it.
        this.callback = new ClickListener(this, 1);
        // Replaces the -1 start value with bit 8 alone, so the first executeBindings both attaches
        // the click listener and binds the card.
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
            // Assigns rather than ORs, which drops other pending bits; bit 8 already triggers
            // every step executeBindings can take.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResult((AssistantResultModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeResult(AssistantResultModel result, int fieldId) {
        // Only a notification for the whole object (field id 0) marks the result dirty; a
        // notification for a single property returns false and changes nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setPresenter(ValueCallback presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        // Bit 2 is outside mask 13 in executeBindings, so a new presenter changes no view and is
        // only read at the next click.
        super.requestRebind();
    }

    public void setItem(AssistantResultEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        // Bit 4 falls inside mask 13, so the next executeBindings re-reads result from the new
        // item and rebinds the card.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set by a setter on another thread is
            // handled either in this pass or in the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantResultModel result = null;
        AssistantResultEntry viewModel = this.mViewModel;
        // 13 combines bits 1, 4 and 8. For example, setItem alone gives 4 & 13 = 4 and rebinds,
        // while setPresenter alone gives 2 & 13 = 0 and skips card binding.
        long resultFlags = dirtyFlags & 13;
        if (resultFlags != 0) {
            if (viewModel != null) {
                result = viewModel.result;
            }
            // Registering even a null result moves the watch off any previous result object, so an
            // old result no longer reaches onFieldChange.
            updateRegistration(0, result);
        }
        if (((dirtyFlags & 8) != 0)) {
            this.cardView.setOnClickListener(this.callback);
        }
        if (resultFlags != 0) {
            // bindCard also receives a null result when the item is null or carries none.
            AssistantBindings.bindCard(this.cardView, result, icon, subtitleText, titleText);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        ValueCallback presenter = this.mPresenter;
        AssistantResultEntry viewModel = this.mViewModel;
        boolean canCall = false;
        if (presenter != null) {
            canCall = true;
        }
        // The result is sent only when both presenter and item are set; otherwise the click does
        // nothing. The result passed may itself be null.
        if ((canCall)) {
            if (viewModel != null) {
                canCall = true;
            } else {
                canCall = false;
            }
            if ((canCall)) {
                presenter.accept(viewModel.result);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 37 routes to setPresenter and id 50 to setItem; any other id returns false to report
        // that this binding has no such variable.
        boolean variableSet = true;
        if (37 == variableId) {
            setPresenter((ValueCallback) variable);
        } else if (50 == variableId) {
            setItem((AssistantResultEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
