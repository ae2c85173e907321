/*
 * Binds one AvatarItem to a card of body text, title, icon, image and subtitle views, and sends
 * taps on the container and the icon to an AssistantUserActionsHandler. The position, view-model
 * and presenter setters each store their value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock. It pushes view-model
 * values only when the view-model bit or the full-refresh bit is set. The two click listeners are
 * attached once, on the full-refresh pass that invalidateAll schedules from the constructor.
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
import app.assistant.cards.AvatarItem;
import app.glide.CropAnchor;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

public class AvatarBinding extends AutoDecodeItemBinding2 implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits, read and written under the object lock: 0x1 position, 0x2 view model,
     * 0x4 presenter, 0x8 full refresh.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout secondaryLayout;
    /**
     * Each ClickListener is built with this binding and a source id; ids 1 and 2 are the cases
     * onViewClicked switches on.
     */
    public final View.OnClickListener mCallback23;
    public final View.OnClickListener mCallback24;

    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, matching indexes 0 to 6 read by the other constructor; no included layouts
        // or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes fix which view each parent field gets: 3 body text, 2 title, 1 icon, 5
        // image, 6 subtitle; slots 0 and 4 are kept in this class as the two layouts.
        super(bindingComponent, root, 0
            , (AutoDecodeTextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.autoDecodeText.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.avatarImage.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[4];
        this.secondaryLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        mCallback24 = new ClickListener(this, 2);
        mCallback23 = new ClickListener(this, 1);
        // Runs last so every view and listener field is assigned before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x8, which both the 0xa
                // and 0x8 masks in executeBindings match, so every view and both listeners get
                // bound.
                mDirtyFlags = 0x8L;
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
        // Ids 133, 50 and 1 match the ids each setter passes to notifyPropertyChanged; any other
        // id is rejected with false, and a value of the wrong type fails its cast.
        if (133 == variableId) {
            setPosition((Integer) variable);
        }
        else if (50 == variableId) {
            setViewModel((AvatarItem) variable);
        }
        else if (1 == variableId) {
            setPresenter((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is registered for observation, so no field notification is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during the pass sets fresh
        // bits and gets its own rebind instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvatarItem viewModel = this.viewModel;
        String viewModelImageUrl = null;
        String viewModelBodyText = null;
        String viewModelSubtitle = null;
        String viewModelTitle = null;
        AvatarInfo viewModelAvatar = null;
        Integer viewModelBadgeCount = null;
        boolean viewModelAttachmentHidden = false;
        boolean imageUrlEmpty = false;
        boolean bodyTextEmpty = false;

        // 0xa is view model 0x2 or full refresh 0x8; a change to only position or presenter reads
        // nothing here, because those values are used only at click time.
        if ((dirtyFlags & 0xaL) != 0) {

                // With no view model every value stays null or false, so both blank checks come
                // out true: body text and image are hidden while the secondary layout stays shown.
                if (viewModel != null) {
                    viewModelAvatar = viewModel.avatar;
                    viewModelImageUrl = viewModel.imageUrl;
                    viewModelBodyText = viewModel.body;
                    viewModelSubtitle = viewModel.getDisplayText();
                    viewModelBadgeCount = viewModel.badgeCount;
                    viewModelAttachmentHidden = !viewModel.hasContent();
                    viewModelTitle = viewModel.titleText;
                }
                // isBlank is true for null, empty or whitespace-only text, so an image URL of "  "
                // hides the image view.
                imageUrlEmpty = org.apache.commons.lang3.StringUtils.isBlank(viewModelImageUrl);
                bodyTextEmpty = org.apache.commons.lang3.StringUtils.isBlank(viewModelBodyText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.autoDecodeText, viewModelBodyText);
            ViewBindings.setGone(this.autoDecodeText, bodyTextEmpty);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            AssistantBindings.bindAvatar(this.iconImage, viewModelAvatar, R.drawable.assistant_default_avatar);
            ViewBindings.setBadgeCount(this.avatarImage, viewModelBadgeCount);
            ViewBindings.setGone(this.avatarImage, imageUrlEmpty);
            ImageView imageView = this.avatarImage;
            // Corner radius is looked up from resources on every pass, and the crop is anchored at
            // the left edge.
            ViewBindings.loadCornerImage(imageView, viewModelImageUrl, imageView.getResources().getDimension(R.dimen.assistant_corner_radius), CropAnchor.LEFT);
            ViewBindings.setGone(this.secondaryLayout, viewModelAttachmentHidden);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and are not
        // re-set by ordinary setter updates.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconImage.setOnClickListener(mCallback24);
            this.containerLayout.setOnClickListener(mCallback23);
        }
        }

        @Override
        public final void onViewClicked(int sourceId , View callbackArg_0) {
            // Fields are read at tap time, so the latest presenter, item and position are used
            // without needing a rebind.
            AvatarItem viewModel = this.viewModel;
            AssistantUserActionsHandler mModel = this.model;
            Integer position = this.index;

            switch(sourceId) {
                case 1: {
                    // the tap is forwarded even when no view model is bound
                    if (mModel != null) {
                        mModel.onCardItemTap(viewModel, position);
                    }
                    break;
                }
                case 2: {
                    // The icon tap also needs a view model because the link URL is read from it.
                    if (mModel != null && viewModel != null) {
                        mModel.openDeeplink(viewModel.getLinkUrl());
                    }
                    break;
                }
            }
        }

    public void setPresenter(AssistantUserActionsHandler Presenter) {
        this.model = Presenter;
        synchronized(this) {
            // Bit 0x4 is not tested by either mask in executeBindings, so the rebind this requests
            // pushes nothing to the views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(AvatarItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.index = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
}
