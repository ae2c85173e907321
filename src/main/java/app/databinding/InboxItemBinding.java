/*
 * Binds an inbox row to an AssistantInboxItem and an AssistantUserActionsHandler. The item's
 * attribution, image URL and text fill the row, swipe dismissal is wired through
 * AssistantBindings.bindSwipeDismiss, and a tap on the container goes to the handler. Neither
 * input is observed, so only setHandler, setItem and invalidateAll mark work, using bits 0x1
 * (handler), 0x2 (item) and 0x4 (full refresh). executeBindings updates the texts and image on an
 * item change or a full refresh, rebinds swipe for any bit, and attaches the click listener only
 * on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.customviews.SwipeLayout;

public class InboxItemBinding extends InboxItemBindingBase implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Routes container taps to onViewClicked with source id 1; it is attached in executeBindings
     * under bit 0x4.
     */
    public final View.OnClickListener mCallback1;
    public long dirtyFlags = -1;
    /**
     * Slot 0 of the bindings array, the outer view that bindSwipeDismiss receives.
     */
    public final SwipeLayout swipeLayout;
    /**
     * Slot 1, the row content that receives the tap listener.
     */
    public final ConstraintLayout container;

    public InboxItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of slots, indexes 0 to 4 as read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public InboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.attributionText.setTag(null);
        this.iconImage.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.inboxText.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is bit 0x4, inside all three masks (0x7, 0x6 and 0x4), so the first pass binds
            // texts, image, swipe and the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 and 50 are the ids that setHandler and setItem also pass to notifyPropertyChanged; any
        // other id returns false.
        if (1 == variableId) {
            setHandler((AssistantUserActionsHandler) variable);
        }
        else if (50 == variableId) {
            setItem((AssistantInboxItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(AssistantUserActionsHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(AssistantInboxItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        AssistantInboxItem item = this.item;

        AssistantUserActionsHandler handler = this.handler;
        java.lang.String androidxDatabindingAdapterTextBindingAdapterSetTextItemAttribution = null;
        java.lang.String itemButtonImageUrl = null;
        java.lang.String itemInboxItemText = null;


        if ((dirtyFlags & 0x7L) != 0) {



                // Item fields are read whenever any bit is set, including a handler-only change,
                // though only the swipe binding uses the item then. A null item leaves all three
                // strings null.
                if (item != null) {
                    // read item.attribution
                    androidxDatabindingAdapterTextBindingAdapterSetTextItemAttribution = item.attribution;
                    // read item.buttonImageUrl
                    itemButtonImageUrl = item.buttonImageUrl;
                    // read item.inboxItemText
                    itemInboxItemText = item.inboxItemText;
                }
        }
        // Mask 0x6 skips the texts and image when only the handler changed (dirtyFlags 0x1).
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.attributionText, androidxDatabindingAdapterTextBindingAdapterSetTextItemAttribution);
            AssistantBindings.loadRoundedImage(this.iconImage, itemButtonImageUrl);
            TextViewBindingAdapter.setText(this.inboxText, itemInboxItemText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for a handler-only change too, since the swipe binding takes both item and
            // handler.
            AssistantBindings.bindSwipeDismiss(this.swipeLayout, item, handler);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, because the listener reads handler and item at tap
            // time and needs no rebind when they change.
            this.container.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // handler
        AssistantUserActionsHandler handler = this.handler;
        // item
        AssistantInboxItem item = this.item;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Only the handler is checked, so a null item is still passed to handleInboxItemTap. The
        // values used are the last ones set, even if no rebind has run since.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.handleInboxItemTap(item);
        }
    }
}
