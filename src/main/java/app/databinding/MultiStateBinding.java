/*
 * Binds a header state view from a FlowScreenViewModel: title and description texts, plus button,
 * badge image, text colors, background and pills applied by the model's static bind helpers.
 * setHeaderModel registers the model and marks it dirty; afterwards onChangeItem maps its
 * whole-object and per-property changes to separate bits. executeBindings copies and clears the
 * bits and refreshes only the title, only the description, or the full styling, depending on which
 * bits are set. A tap on the action button asks the model to handle its own button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.login.binding.FlowScreenViewModel;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import sdk.pendo.io.R;

public class MultiStateBinding extends HeaderStateBinding implements ClickListener.ClickCallback {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Eight slots: the state view is the root in slot 0, and the two ids here map to slots 6
        // and 7.
        VIEWS_WITH_IDS.put(R.id.title, 6);
        VIEWS_WITH_IDS.put(com.weldatra.hhe.android.googleplay.R.id.root_container, 7);
    }

    public final View.OnClickListener callback;
    public final AutoDecodeTextView titleView;
    /**
     * Bits: 1 model replaced or wholly changed, 2 property 182, 4 property 52, 8 full
     * invalidation.
     */
    public long dirtyFlags;

    public MultiStateBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES,
                VIEWS_WITH_IDS));
    }

    public MultiStateBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 1, (AutoDecodeButton) bindings[2], (ImageView) bindings[1],
                (SCMultiStateView) bindings[0], (LinearLayout) bindings[5],
                (FrameLayout) bindings[7], (LinearLayout) bindings[6],
                (AutoDecodeTextView) bindings[4]);
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.badgeImage.setTag(null);
        this.titleView = (AutoDecodeTextView) bindings[3];
        this.titleView.setTag(null);
        this.stateView.setTag(null);
        this.leftContainer.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((FlowScreenViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(final int index, final View view) {
        final FlowScreenViewModel item = this.headerModel;
        final boolean eventHandlerNotNull = item != null;
        // Clicks before a model is set are ignored; the model receives its own button field as the
        // argument.
        if (eventHandlerNotNull) {
            item.onButtonPressed(item.button);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String itemTitle = null;
        String itemSubtitle = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final FlowScreenViewModel item = this.headerModel;

        // 0xf unions the title and description masks below.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb covers model replacement, property 182 and full invalidation; if only 182
            // changed, dirtyFlags is 2 and only the title text is reapplied.
            if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            // 0xd covers model replacement, property 52 and full invalidation for the description.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.description
                    itemSubtitle = item.getDescription();
                }
            }
        }
        // Mask 9 restyles only on model replacement or full invalidation, so property changes
        // never rerun these helpers; each helper receives the model even when it is null.
        if ((dirtyFlags & 9) != 0) {
            FlowScreenViewModel.bindButton(this.actionButton, item);
            FlowScreenViewModel.bindImage(this.badgeImage, item);
            FlowScreenViewModel.bindTextColor(this.titleView, item);
            FlowScreenViewModel.bindBackground(this.stateView, item);
            FlowScreenViewModel.bindPills(this.leftContainer, item);
            FlowScreenViewModel.bindTextColor(this.descriptionText, item);
        }
        // The callback never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 8) != 0) {
            this.actionButton.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, itemSubtitle);
        }
    }

    public final boolean onChangeItem(final FlowScreenViewModel item, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1;

                return true;
            }
        }

        // Property 182 maps to bit 2 (title) and 52 to bit 4 (description), matching the masks in
        // executeBindings; other ids return false.
        switch (id) {
            case 182:
                synchronized (this) {
                    dirtyFlags |= 2;

                    return true;
                }
            case 52:
                synchronized (this) {
                    dirtyFlags |= 4;

                    return true;
                }
        }
        return false;
    }

    @Override
    public void setHeaderModel(final FlowScreenViewModel headerModel) {
        // Registering before storing routes the new model's changes to onChangeItem through slot
        // 0; null drops observation of the old one.
        updateRegistration(0, headerModel);
        this.headerModel = headerModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHeaderModel((FlowScreenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
