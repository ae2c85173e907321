/*
 * Binds one reaction row, made of an avatar and two text lines, to a ReactionViewModel and sends
 * row clicks to the model's onProfileClick. setReaction and the model's property events set bits
 * in mDirtyFlags. executeBindings takes a snapshot of those bits, clears them, reads again only
 * the affected values and updates the matching views. Bit 0 is the whole model, bits 1 and 2
 * single properties, and bit 3 a full invalidation that also attaches the click listener.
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

import app.feed.viewmodel.ReactionViewModel;
import app.programs.AppUtils;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.ReactionsResponse;

public class ReactionItemBinding extends SingleHolderBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no ID-mapped views: all four views are found by their tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;
    public final LinearLayout container;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView detailView;
    public final View.OnClickListener clickListener;

    /**
     * Collects four views into slots 0 to 3.
     */
    public ReactionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ReactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the reaction model at ID 0.
        super(bindingComponent, root, 1);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.avatarView = ((ImageView) bindings[1]);
        this.avatarView.setTag(null);
        this.nameView = ((TextView) bindings[2]);
        this.nameView.setTag(null);
        this.detailView = ((TextView) bindings[3]);
        this.detailView.setTag(null);

        setRootTag(root);

        // Source ID 1 is the only one created; onViewClicked does not check it.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is bit 3, which every mask in executeBindings includes.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return onReactionChanged((ReactionViewModel)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * ID 0 sets bit 0, 192 sets bit 1 (timestamp, mask 0xb) and 53 sets bit 2 (subtitle, mask
     * 0xd); other IDs return false and cause no rebind.
     */
    public final boolean onReactionChanged(ReactionViewModel reactionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        if (fieldId == 192) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }

        if (fieldId == 53) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        String timestampJava_lang_String = null;
        String subtitleJava_lang_String = null;
        AvatarInfo userAvatarInfo = null;
        // Taking the snapshot and clearing it together keeps changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReactionViewModel viewModel = this.viewModel;

        // Example: a timestamp event leaves dirtyFlags at 2, which matches 0xf and 0xb but not 0xd
        // or 0x9, so only nameView is refreshed and the avatar is not reloaded.
        if ((dirtyFlags & 0xfL) != 0L) {

            if (((dirtyFlags & 0xdL) != 0L) &&
                    (viewModel != null)) {

                subtitleJava_lang_String = viewModel.getSubtitle();
            }
            if (((dirtyFlags & 0xbL) != 0L) &&
                    (viewModel != null)) {

                timestampJava_lang_String = viewModel.getTimestamp();
            }

            // The avatar depends only on a model swap (bit 0) or a full bind; a null model or
            // reaction passes null avatar info to loadAvatar.
            if (((dirtyFlags & 0x9L) != 0L) &&
                    (viewModel != null)) {

                ReactionsResponse.Reaction reaction =
                        viewModel.getReaction();
                if (reaction != null) {

                    userAvatarInfo = reaction.getUserAvatarInfo();
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0L) {

            // The click listener is attached only on full binds.
            this.container.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x9L) != 0L) {

            AppUtils.loadAvatar(this.avatarView,
                    userAvatarInfo, null);
        }

        if ((dirtyFlags & 0xbL) != 0L) {

            // The timestamp string is displayed in nameView.
            TextViewBindingAdapter.setText(this.nameView,
                    timestampJava_lang_String);
        }

        if ((dirtyFlags & 0xdL) != 0L) {

            TextViewBindingAdapter.setText(this.detailView,
                    subtitleJava_lang_String);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable 50 is accepted; other IDs return false.
        if (50 == variableId) {
            setReaction((ReactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReaction(@Nullable ReactionViewModel Reaction) {
        // Moves the change observer to the new model before storing it, so the previous one stops
        // marking bits.
        updateRegistration(0, Reaction);
        this.viewModel = Reaction;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg) {
        // The model is passed to its own onProfileClick; with no model bound the click does
        // nothing.
        ReactionViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onProfileClick(viewModel);
        }
    }
}
