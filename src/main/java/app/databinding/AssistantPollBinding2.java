/*
 * Binds an assistant result card. setResultModel stores the entry and setResultCallback stores the
 * callback. executeBindings derives the result model and its first poll result from the entry,
 * fills the title and description, loads the poll icon and chooses whether the poll row or the
 * description shows. Relevant passes re-register the result and the poll result as observable
 * local fields, so their changes come back through onFieldChange. A tap on the card hands the
 * entry's result model to the callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;
import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;

import java.util.List;

import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;
import app.ui.listeners.ClickListener;

public class AssistantPollBinding2 extends AssistantBaseBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts and no id-only views; all five views are found through binding
     * tags.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;
    public final CardView col;
    public final LinearLayout pollLayout;
    public final AppCompatImageView pollIcon;
    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 result model changed, 0x2 poll result changed, 0x4 callback set, 0x8 entry set,
     * 0x10 full rebind from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public AssistantPollBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public AssistantPollBinding2(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Declares two observable local fields: the result model (0) and the poll result (1).
        super(bindingComponent, root, 2, (TextView) os[1], (TextView) os[4]);
        descriptionText.setTag(null);
        titleText.setTag(null);
        col = (CardView) os[0];
        col.setTag(null);
        pollLayout = (LinearLayout) os[2];
        pollLayout.setTag(null);
        pollIcon = (AppCompatImageView) os[3];
        pollIcon.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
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
            // Bit 0x10 is in every mask in executeBindings, so the next pass rewrites all views
            // and attaches the click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResult((AssistantResultModel) object, fieldId);
            case 1:
                return onChangePollResult((AssistantPollResult) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-object changes (field id 0) request a rebind; any other property id returns
     * false.
     */
    public final boolean onChangeResult(AssistantResultModel result, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePollResult(AssistantPollResult pollResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = null;
        boolean noPollIcon = false;
        String title = null;
        AssistantResultModel result = null;
        AssistantPollResult pollResult = null;
        int pollLayoutVisibility = 0;
        int descriptionVisibility = 0;
        AssistantResultEntry resultEntry = this.result;

        // 0x1b covers the entry, poll result, result and full-rebind bits. Re-registering on each
        // such pass keeps observation on the objects the current entry actually holds; passing
        // null drops the old registration.
        if ((dirtyFlags & 0x1bL) != 0) {
            result = resultEntry != null ? resultEntry.result : null;
            updateRegistration(0, result);
            // The text is refetched only when the entry, the result or a full rebind is dirty
            // (0x19), not for a poll-result change alone.
            if ((dirtyFlags & 0x19L) != 0) {
                description = result != null ? result.getDescription() : null;
                title = result != null ? result.getTitle() : null;
            }
            List<AssistantPollResult> pollResults = result != null ? result.pollResults : null;
            // Only the first poll result is used; a non-null but empty list yields no poll result.
            pollResult = pollResults != null && !pollResults.isEmpty() ? pollResults.get(0) : null;
            updateRegistration(1, pollResult);
            // With no poll result, or a poll result whose icon is null, the poll row gets 8 (GONE)
            // and the description gets 0 (VISIBLE). For example, one poll result with an icon
            // gives pollLayout 0 and descriptionText 8.
            noPollIcon = (pollResult != null ? pollResult.getPollIcon() : null) == null;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (noPollIcon) {
                    dirtyFlags |= 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
            }
            pollLayoutVisibility = noPollIcon ? 8 : 0;
            descriptionVisibility = noPollIcon ? 0 : 8;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, description);
            TextViewBindingAdapter.setText(titleText, title);
            // The icon loader receives the whole result model, not the selected poll result.
            AssistantBindings.loadPollIcon(pollIcon, result);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            descriptionText.setVisibility(descriptionVisibility);
            pollLayout.setVisibility(pollLayoutVisibility);
        }
        // The click listener is attached only on full rebinds.
        if ((dirtyFlags & 0x10L) != 0) {
            col.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View viewOfInterest) {
        ValueCallback calBck = callback;
        AssistantResultEntry result = this.result;
        boolean EC = calBck != null;
        boolean EC2 = result != null;
        if (EC) {
            if (EC2) {
                AssistantResultModel pojo = result.result;
                calBck.accept(pojo);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean status = true;
        if (37 == variableId) {
            setResultCallback((ValueCallback) value);
        } else if (50 == variableId) {
            setResultModel((AssistantResultEntry) value);
        } else {
            status = false;
        }
        return status;
    }

    /**
     * The callback is read only at click time, so its bit 0x4 drives no view update.
     */
    public void setResultCallback(ValueCallback callback) {
        this.callback = callback;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Unlike the result model and the poll result, the entry itself is not registered for changes;
     * executeBindings registers the objects it holds.
     */
    public void setResultModel(AssistantResultEntry result) {
        this.result = result;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
