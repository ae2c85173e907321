/*
 * Binds an ApiButtonModel to a clickable LinearLayout holding two AutoDecodeTextViews: the button
 * text goes to primaryText and the model's type to secondaryText. Clicking the container passes
 * the current model to the ApiButtonListener, if one is set. The setters mark dirty bits and
 * request a rebind. executeBindings sets the texts when the model has changed or a full
 * invalidation is pending.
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

import app.assistant.ApiButtonListener;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public class ButtonLayoutBinding extends AutoDecodeTextBinding5
        implements ClickListener.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final LinearLayout container;
    /**
     * Bits: 0x1 model set, 0x2 listener set, 0x4 full invalidation. The field starts at -1, with
     * all bits set, until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickCallback;

    public ButtonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read as container at 0, secondaryText at 1 and primaryText at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public ButtonLayoutBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root, Object[] bindings) {
        // There are no observable slots here, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AutoDecodeTextView) bindings[2]
                , (AutoDecodeTextView) bindings[1]
        );
        this.primaryText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
        // Sets 0x4, so the first pass attaches the click listener and sets both texts.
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
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // buttonModel
        ApiButtonModel buttonModel = this.mButtonModel;
        // handler
        ApiButtonListener handler = this.mListener;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // buttonModel is passed as it is, including when it is null.
            handler.onButtonAction(buttonModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 50: {
                setButtonModel((ApiButtonModel) variable);
                return true;
            }
            case 101: {
                setHandler((ApiButtonListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setButtonModel(@Nullable ApiButtonModel buttonModel) {
        this.mButtonModel = buttonModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setHandler(@Nullable ApiButtonListener handler) {
        this.mListener = handler;
        synchronized (this) {
            // 0x2 is in no mask in executeBindings, so a new listener needs no view update;
            // onViewClicked reads the field directly.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApiButtonModel buttonModel = this.mButtonModel;
        String buttonModelType = null;
        String buttonModelButtonText = null;

        // 5 is 0x1 | 0x4: the texts refresh when the model changes or on a full invalidation. With
        // a null model, both texts are set to null.
        if ((dirtyFlags & 5) != 0) {


            if (buttonModel != null) {
                // read buttonModel.type
                buttonModelType = buttonModel.getType();
                // read buttonModel.buttonText
                buttonModelButtonText = buttonModel.getButtonText();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, buttonModelButtonText);
            TextViewBindingAdapter.setText(this.secondaryText, buttonModelType);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener is final and reads its fields on each click, so attaching it once on a
            // full invalidation is enough.
            this.container.setOnClickListener(clickCallback);
        }
    }
}
