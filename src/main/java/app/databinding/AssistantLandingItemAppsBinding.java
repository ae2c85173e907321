/*
 * Fills one app tile from a ServiceItem and turns a tap on the tile into an openLink call on the
 * handler. The item is registered as an observable in slot 0, so its own change notifications set
 * the same bit as replacing it. executeBindings then rewrites the name, the summary and the image
 * together. The tap listener is a single ClickListener made in the constructor that calls back
 * into onViewClicked, which reads the current item and handler at tap time. The views and the
 * model and viewModel fields come from ProfileHeaderBinding2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assistant.cards.ServiceItem;
import app.programs.ViewBindings;
import d.u.a.assistant.AssistantUserActionsHandler;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds one app tile of the explore apps card: icon, name and summary. A tap opens the app link.
 * Bits: 0x1 model, 0x2 handler, 0x4 full rebind.
 */
public class AssistantLandingItemAppsBinding extends ProfileHeaderBinding2 implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two views are looked up by id and stored at indexes 4 and 5, so the constructor can
     * hand them to the superclass. Nothing binds values to them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_content, 4);
        sViewsWithIds.put(R.id.app_icon, 5);
    }

    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public AssistantLandingItemAppsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are used: indexes 0 to 3 come from tagged bound views, and 4 and 5 come from
        // the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AssistantLandingItemAppsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The listener is created once and attached only on a full rebind. Replacing the item or
        // the handler needs no new listener, because the callback reads both fields when tapped.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setModel((ServiceItem) variable);
        }
        else if (1 == variableId) {
            // Id 1 carries the handler, which is stored through setViewModel.
            setViewModel((d.u.a.assistant.AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(ServiceItem value) {
        // Registering before storing moves slot 0 from the old item to the new one, or clears it
        // when the item is null. Only the item being shown can then dirty this tile.
        updateRegistration(0, value);
        this.model = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setViewModel(d.u.a.assistant.AssistantUserActionsHandler value) {
        this.viewModel = value;
        synchronized(this) {
            // The handler bit 0x2 is outside mask 0x5, so setting only the handler redraws
            // nothing. Taps still pick up the new handler, because onViewClicked reads the field
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        ServiceItem model = this.model;
        d.u.a.assistant.AssistantUserActionsHandler viewModel = this.viewModel;
        java.lang.String modelSubject = null;
        java.lang.String modelDetail = null;
        java.lang.String modelImage = null;
        // 0x5 covers a replaced item, a notification from the item and a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.subject, model.detail; the image url is kept in model.summary
                modelSubject = model.subject;
                modelDetail = model.detail;
                modelImage = model.summary;
            }
            // These run even with a null item, writing nulls so a reused tile does not keep the
            // previous app's text and image.
            TextViewBindingAdapter.setText(this.titleText, modelSubject);
            TextViewBindingAdapter.setText(this.subtitleText, modelDetail);
            ViewBindings.loadImage(this.avatarImage, modelImage);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        ServiceItem model = this.model;
        AssistantUserActionsHandler viewModel = this.viewModel;
        // A tap before both the item and the handler are set does nothing. The second argument to
        // openLink is always "apps" for taps on this tile.
        if (viewModel != null && model != null) {
            viewModel.openLink(model, "apps");
        }
    }
}
