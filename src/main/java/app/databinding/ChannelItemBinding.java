/*
 * Binds one selectable channel row: name, description, follower count, a rounded image, a check
 * box and the row's alpha, all read from a ChannelSelectionModel. setItem and setHandler store
 * their variable, set a dirty bit and request a rebind, and setItem also registers the item so
 * property changes come back through onChangeItem. executeBindings copies and clears the bits,
 * then re-reads only the groups of item data the bits call for and applies them to the views. A
 * row click passes the check box and item to the handler, which is read at click time.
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

import app.assistant.binding.AssistantBindings;
import app.ui.widget.CheckedTextStyler;
import app.submit.channel.ChannelItemBinder;
import app.submit.channel.ChannelSelectionModel;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.submitcontent.channelselection.ActionCheckedTextView;
import com.weldatra.hhe.android.googleplay.R;

public class ChannelItemBinding extends ChannelSelectionBinding3 implements
        ClickListener.ClickCallback {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the member icon is mapped by id, to slot 6; the constructor reads slots 0–6 of the
        // seven-slot array.
        VIEWS_WITH_IDS.put(R.id.channel_members_icon, 6);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callback;
    /**
     * Bits: 1 item replaced or wholly changed, 2 handler set, 4 item property 67, 8 item property
     * 35, 16 full invalidation.
     */
    public long dirtyFlags;
    public final TextView followerCountView;

    public ChannelItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES,
                VIEWS_WITH_IDS));
    }

    public ChannelItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[6], (TextView) bindings[2],
                (ActionCheckedTextView) bindings[1]);
        this.dirtyFlags = -1;

        this.nameText.setTag(null);
        this.iconImage.setTag(null);
        this.detailText.setTag(null);
        this.actionCheckBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.followerCountView = (TextView) bindings[5];
        this.followerCountView.setTag(null);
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
            // Bit 16 is in every mask executeBindings tests, so this single value refreshes every
            // view.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ChannelSelectionModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(final int index, final View view) {
        final ChannelItemBinder presenter = this.channelModel;
        final ChannelSelectionModel item = this.channelItem;
        // The handler is called whenever it is set, even while the item is still null; without a
        // handler the click is dropped.
        final boolean handled = presenter != null;
        if (handled) {
            presenter.bind(this.actionCheckBox, item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String nameTextTextDescriptionNameText = null;
        String channelNameText = null;
        String imgUrl = null;
        String followerCount = null;
        boolean actionCheckBoxStateList = false;
        boolean itemEnabled = false;
        float detailTextAlpha = 0;
        float actionsView = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ChannelSelectionModel item = this.channelItem;

        // 0x1d unions the three data masks below; the handler bit 2 never causes view work, since
        // the handler is only read on click.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x11 (item replaced or full invalidation) re-reads every channel field; a null item
            // or channel leaves texts and image URL null and count 0, shown as "0".
            if ((dirtyFlags & 0x11L) != 0) {
                ContentChannel channel = null;
                int count = 0;
                if (item != null) {
                    channel = item.getChannel();
                }
                String channelDescriptionNameText = null;
                String channelName = null;
                if (channel != null) {
                    channelDescriptionNameText = channel.getDescription();
                    channelName = channel.getName();
                    count = channel.getFollowerCount();
                    imgUrl = channel.getCroppedBackgroundImageUrl();
                }

                // As the setText calls below apply, nameText receives the description and
                // detailText the channel name.
                nameTextTextDescriptionNameText = channelDescriptionNameText;
                channelNameText = channelName;
                followerCount = String.valueOf(count);
            }
            // 0x19 covers item replacement, property 35 and full invalidation; if only property 35
            // changed, dirtyFlags is 8 and only the check box state is reapplied.
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.checked
                    actionCheckBoxStateList = item.isChecked();
                }
            }
            // 0x15 covers item replacement, property 67 and full invalidation, the cases where the
            // enabled state can differ.
            if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.enabled
                    itemEnabled = item.getEnabled();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (itemEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }

                // A disabled item dims the detail text to 0.7 and the whole row to 0.3; an enabled
                // one shows both at 1.0.
                detailTextAlpha = itemEnabled ? 1.0f : 0.7f;
                actionsView = itemEnabled ? 1.0f : 0.3f;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextTextDescriptionNameText);
            AssistantBindings.loadRoundedImage(this.iconImage, imgUrl);
            TextViewBindingAdapter.setText(this.detailText, channelNameText);
            TextViewBindingAdapter.setText(this.followerCountView, followerCount);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Alpha is applied only when getBuildSdkInt reports 11 or higher; the check box's
            // enabled state is set in every case.
            if (getBuildSdkInt() >= 11) {
                this.detailText.setAlpha(detailTextAlpha);
                this.rootLayout.setAlpha(actionsView);
            }
            this.actionCheckBox.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CheckedTextStyler.setCheckedIfChanged(this.actionCheckBox, actionCheckBoxStateList);
        }
        // The callback never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
    }

    public final boolean onChangeItem(final ChannelSelectionModel item, final int id) {
        // Id 0 means the whole object changed and maps to bit 1, so everything read from the item
        // is refreshed.
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1;

                return true;
            }
        }

        // Property 67 drives the enabled block (bit 4) and 35 the checked block (bit 8), matching
        // the masks in executeBindings; other ids return false.
        switch (id) {
            case 67:
                synchronized (this) {
                    dirtyFlags |= 4;

                    return true;
                }
            case 35:
                synchronized (this) {
                    dirtyFlags |= 8;

                    return true;
                }
        }
        return false;
    }

    public void setItem(final ChannelSelectionModel item) {
        // Registering before storing routes the new item's changes to onChangeItem through slot 0;
        // passing null drops observation of the old item.
        updateRegistration(0, item);
        this.channelItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Ids 50 and 112 match the cases in setVariable.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setHandler(final ChannelItemBinder handler) {
        this.channelModel = handler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 112:
                setHandler((ChannelItemBinder) variable);
                break;
            case 50:
                setItem((ChannelSelectionModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }
}
