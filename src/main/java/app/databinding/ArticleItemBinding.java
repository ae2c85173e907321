/*
 * Binds an ActionTextItem and an AssistantUserActionsHandler onto a card of text views, images and
 * three click targets. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes a copy of those bits, clears them and refreshes only the
 * views whose inputs changed. The parent card's observable entries list is registered as local
 * field 0, so edits to that list come back through onFieldChange and onChangeBadges and rerun the
 * parent binding. All three click targets share one callback method, which dispatches on an id
 * fixed when the listeners are built in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.ActionTextItem;
import app.assistant.cards.CardItemBase;
import app.glide.CropAnchor;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

public class ArticleItemBinding extends FeedCardBinding4 implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots in the bindings array, so
     * mapBindings still finds them: slots 10, 11 and 12 become the barrier, the divider and the
     * icon passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.bottom_barrier, 10);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.bottom_divider, 11);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.bt_icon, 12);
    }

    /**
     * Starts at -1, with every bit set, so the binding is dirty until the constructor's
     * invalidateAll sets it to 0x8. Bits: 0x1 badge list changed, 0x2 item set, 0x4 view model
     * set, 0x8 full rebind. Bits 0x10 and 0x20 are only ever added to the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    public ArticleItemBinding(DataBindingComponent bindingComponent, View view) {

        // mapBindings walks the view tree into a 13-slot array; tagged views fill their slots by
        // tag and the ids listed above fill slots 10 to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public ArticleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // The 1 is the number of observable local fields this binding can register, which is only
        // slot 0, the badges list. Each cast must match the view type at its slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, view, 1
                , (LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (Barrier) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Clearing the tags that mapBindings used for lookup leaves the views' tags free;
        // setRootTag then marks the root so the binding can be found from its view.
        this.root.setTag(null);
        this.countLabel.setTag(null);
        this.footer.setTag(null);
        this.senderName.setTag(null);
        this.senderTitle.setTag(null);
        this.content.setTag(null);
        this.likeIcon.setTag(null);
        this.senderAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(view);
        // Each listener forwards its clicks to onViewClicked with its own id. executeBindings
        // attaches id 1 to rootLayout, id 2 to content and id 3 to footer.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Marks the whole binding dirty so the first pass sets every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any setter, field change or invalidateAll has marked work that
            // executeBindings has not yet consumed; the read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 is part of every mask in executeBindings and so
            // covers all the single-cause bits.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, the parent's entries list registered in executeBindings.
        // Any other id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeBadges((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewModel
        AssistantUserActionsHandler viewModel = mFeedItem;
        // item
        ActionTextItem item = mActionItem;

        switch(callbackId) {
            case 1: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if ((viewModelJavaLangObjectNull) && (itemJavaLangObjectNull)) {



                        viewModel.handleTodoAction(item.getAction());
                }
                break;
            }
            case 2: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.handleCardButton(item, 1);
                }
                break;
            }
            case 3: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleCardButton(item, 1);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setItem((ActionTextItem) variable);
        }
        else if (1 == variableId) {
            setViewModel((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Tracks only field id 0, the whole-list change; any other field id returns false.
     */
    public final boolean onChangeBadges(ObservableList Badges, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The handler is read only at click time and when it is passed to bindItems, so its bit 0x4
     * matters only through the 0xf mask.
     */
    public void setViewModel(AssistantUserActionsHandler ViewModel) {
        this.mFeedItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * setItem makes no updateRegistration call for the item, so only a new setItem or
     * invalidateAll marks the item's values dirty.
     */
    public void setItem(ActionTextItem Item) {
        this.mActionItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        ActionTextItem item = mActionItem;
        // viewModel
        AssistantUserActionsHandler viewModel = mFeedItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemSubTitle = null;
        java.lang.String itemPublishedDate = null;
        java.lang.String itemCountText = null;
        java.lang.String itemIconUrl = null;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemTitle = null;
        CardItemBase itemParentPojo = null;
        // item.parentPojo != null
        boolean itemParentPojoNotNull = false;
        int itemParentPojoBadgesSize = 0;

        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

                // The text and image values are read only when the item changed or on a full
                // rebind (0xa is 0x2 or 0x8). A badges-only change (0x1) leaves them null, and the
                // text block below is skipped as well.
                if ((dirtyFlags & 0xaL) != 0 && item != null) {
                    itemImageUrl = item.header;
                    itemSubTitle = item.footer;
                    itemPublishedDate = item.caption;
                    itemCountText = item.hint;
                    itemIconUrl = item.tag;
                    itemAvatarUrl = item.tag;
                    itemTitle = item.title;
                }

                // read item.parentPojo
                itemParentPojo = (item != null) ? item.parent : null;

                itemParentPojoNotNull = (itemParentPojo) != (null);
                // Records in the local copy which branch was taken: 0x20 when a parent exists, so
                // its badge list is read and registered, otherwise 0x10.
                if ((dirtyFlags & 0xfL) != 0) {
                    if(itemParentPojoNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

                // read item.parentPojo.badges
                ObservableList itemParentPojoBadges = (itemParentPojo != null) ? itemParentPojo.entries : null;
                // Registering under local field 0 replaces whatever list was observed in that slot
                // before, so only the current parent's entries list can trigger onChangeBadges.
                updateRegistration(0, itemParentPojoBadges);

                // read item.parentPojo.badges.size()
                itemParentPojoBadgesSize = (itemParentPojoBadges != null) ? itemParentPojoBadges.size() : 0;
        }
        // Forces the size to 0 when nothing is dirty or there is no parent. For example, an item
        // whose parent is null leads to bindItems(root, null, 0, viewModel).
        if ((dirtyFlags & 0xfL) == 0 || !itemParentPojoNotNull) {
                itemParentPojoBadgesSize = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // Runs for any dirty bit, including 0x1 when only the entries list changed, so the
                // badge area follows edits to the list.
                AssistantBindings.bindItems(root, itemParentPojo, itemParentPojoBadgesSize, viewModel);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
                // title goes to countLabel, footer to senderName, caption to senderTitle and hint
                // to messageText. item.tag feeds both likeIcon and the last argument of the
                // overlay load on senderAvatar, whose main URL is item.header.
                TextViewBindingAdapter.setText(countLabel, itemTitle);
                TextViewBindingAdapter.setText(senderName, itemSubTitle);
                TextViewBindingAdapter.setText(senderTitle, itemPublishedDate);
                ViewBindings.loadImage(likeIcon, itemIconUrl);
                ImageView overlayView = senderAvatar;
                // Passes the half_padding dimension, read in pixels from the view's resources, and
                // CropAnchor.LEFT to loadOverlayImage.
                ViewBindings.loadOverlayImage(overlayView, itemImageUrl, overlayView.getResources().getDimension(com.weldatra.hhe.android.googleplay.R.dimen.half_padding), CropAnchor.LEFT, itemAvatarUrl);
                TextViewBindingAdapter.setText(messageText, itemCountText);
        }
        // The listeners are final and never change, so they are attached only on a full rebind
        // (0x8), once after construction or after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
                this.footer.setOnClickListener(mCallback3);
                this.content.setOnClickListener(mCallback2);
                this.rootLayout.setOnClickListener(mCallback1);
        }
    }

}
