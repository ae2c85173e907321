/*
 * Binds a swipeable row to a ContentItem and an AssistantUserActionsHandler. The label, subtitle
 * and a tinted icon come from the item's public fields, and a tap on the swipe layout calls
 * openTodos on the handler. The item is observed at local field 0, so setter calls and its
 * property changes set dirty bits. executeBindings takes and clears them under the lock and
 * refreshes only the views whose masks overlap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.customviews.SwipeLayout;
import com.weldatra.hhe.android.googleplay.R;

import app.ui.listeners.ClickListener;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.ContentItem;
import app.assistant.binding.AssistantBindings;
import app.programs.ViewBindings;
import d.u.a.assistant.AssistantUserActionsHandler;

public class SwipeItemBinding3 extends SwipeItemBinding2 implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        // The barrier has an id but no expression and fills slot 4.
        viewsWithIds.put(R.id.bottom_barrier, 4);
    }

    // listeners
    public final android.view.View.OnClickListener mCallback;

    public SwipeItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public SwipeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (Barrier) bindings[4]
            , (ImageView) bindings[3]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.label.setTag(null);
        this.icon.setTag(null);
        this.swipeLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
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
            // 0x8 marks the first pass, and only this bit installs the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 selects the handler and 50 the item; other ids return false.
        if (1 == variableId) {
            setClickHandler((AssistantUserActionsHandler) variable);
        }
        else if (50 == variableId) {
            setViewModel((ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable AssistantUserActionsHandler eventHandler) {
        // The handler goes into the field named presenter. Bit 0x2 matches no mask because the
        // handler is read only on click.
        this.presenter = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ContentItem ViewModel) {
        // Moves observation to the new item so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.item = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ContentItem) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 means every property and sets 0x1, and id 6 sets 0x4; other ids return false.
     */
    public final boolean onChangeViewModel(ContentItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelIcon = null;
        boolean viewModelIconBoolean1 = false;
        java.lang.String viewModelDetail = null;
        java.lang.String viewModelSubject = null;
        AssistantItem viewModel = this.item;

        // 0xd is 0x8|0x4|0x1. All four fields are read together, and a null item leaves them all
        // null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.label;
                    // read viewModel.icon
                    viewModelIcon = viewModel.summary;
                    // read viewModel.detail
                    viewModelDetail = viewModel.detail;
                    // read viewModel.subject
                    viewModelSubject = viewModel.subject;
                }

                if ((dirtyFlags & 0x9L) != 0) {

                        // The icon value comes from the item's summary field. isNotBlank is false
                        // for null, empty or whitespace, which hides the icon.
                        viewModelIconBoolean1 = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelIcon);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a field-6 change sets 0x4. 0x4 & 0xd is nonzero, so the label is reset, but
            // 0x4 & 0x9 is zero, so the icon and subtitle keep their values until a new item
            // arrives or the binding is fully invalidated.
            TextViewBindingAdapter.setText(this.label, viewModelLabel);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindings.setVisibleFlag(this.icon, viewModelIconBoolean1);
            // The detail field is passed to loadTintedImage alongside the icon value.
            AssistantBindings.loadTintedImage(this.icon, viewModelIcon, viewModelDetail);
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubject);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback reads presenter at click time, so installing it once is enough.
            this.swipeLayout.setOnClickListener(this.mCallback);
        }
    }
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        AssistantUserActionsHandler presenter = this.presenter;

        // Without a handler the tap is ignored; the source id is not checked because this is the
        // only callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.openTodos();
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
