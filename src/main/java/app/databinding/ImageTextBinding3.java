/*
 * Binds a PollOption to a row holding a circular icon and a label, with the whole row clickable.
 * The option is observed through listener slot 0, so a field change on it marks the row dirty in
 * the same way as a new option does. executeBindings loads the icon from the image URL of the
 * option's button model and shows the option's subject. A click hands the current option to the
 * AssistantUserActionsHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollOption;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.ApiButtonModel;

public class ImageTextBinding3 extends ItemFooterBinding implements ClickListener.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    /**
     * Bits: 0x1 option set or changed, 0x2 handler set, 0x4 full invalidation. The field starts at
     * -1 until invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickCallback;

    public ImageTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read as container at 0, icon at 1 and label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public ImageTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the PollOption, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the option registered in setCardModel.
        switch (localFieldId) {
            case 0:
                return onChangeCardModel((PollOption) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // handler
        AssistantUserActionsHandler handler = this.mActionsHandler;
        // cardModel
        PollOption cardModel = this.mPollOption;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // cardModel is passed as it is, even when it is null; only a missing handler stops the
            // call.
            handler.handleButtonClick(cardModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1: {
                setHandler((AssistantUserActionsHandler) variable);
                break;
            }
            case 50: {
                setCardModel((PollOption) variable);
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeCardModel(PollOption CardModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable AssistantUserActionsHandler handler) {
        this.mActionsHandler = handler;
        synchronized (this) {
            // 0x2 is in no mask, so a new handler changes nothing on screen; a click reads the
            // field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCardModel(@Nullable PollOption cardModel) {
        // Moves slot 0's listener onto the new option, so later changes on it reach
        // onChangeCardModel.
        this.updateRegistration(0, cardModel);
        this.mPollOption = cardModel;
        synchronized (this) {
            // Uses the same bit as a field change on the option, since both need the icon and
            // label refreshed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PollOption cardModel = this.mPollOption;
        String cardModelLabelText = null;
        ApiButtonModel cardModelButtonModel = null;
        String cardModelButtonModelButtonImageUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {

            if (cardModel != null) {
                // read cardModel.subject
                cardModelLabelText = cardModel.subject;
                // read cardModel.buttonModel
                cardModelButtonModel = cardModel.buttonModel;
            }


            // The URL stays null when either the option or its button model is null. For example,
            // an option with no buttonModel still shows its subject, and null is passed to
            // loadCircleImage.
            if (cardModelButtonModel != null) {
                // read cardModel.buttonModel.buttonImageUrl
                cardModelButtonModelButtonImageUrl = cardModelButtonModel.getButtonImageUrl();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickCallback);
        }
        // 0x5 is 0x1 | 0x4: the icon and label refresh on an option change or a full invalidation,
        // but not on a handler change.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.loadCircleImage(this.icon, cardModelButtonModelButtonImageUrl);
            TextViewBindingAdapter.setText(this.label, cardModelLabelText);
        }
    }
}
