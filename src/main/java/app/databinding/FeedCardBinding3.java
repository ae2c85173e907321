/*
 * Binds a feed card: the root background takes the feed's border color, the two text views show
 * the feed title and its HTML-decoded description, and an included action layout (moreMenu)
 * receives the post and user models. Setters store their variable, set a dirty bit and request a
 * rebind; setPostModel also registers the post model so its changes return through onFieldChange.
 * Dirty checks, invalidation and execution all reach into moreMenu, so the included layout is
 * bound in the same pass as its parent.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

public class FeedCardBinding3 extends FeedCardBinding2 {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Seven slots: the included sc_action_layout binds into slot 4 under root slot 0, and the
        // back button and divider are mapped by id to slots 5 and 6.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"sc_action_layout"},
                new int[]{4},
                new int[]{R.layout.sc_action_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.backButton, 5);
        VIEWS_WITH_IDS.put(R.id.divider, 6);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 1 included action layout changed, 2 post model, 4 feed, 8 user model, 16 full
     * invalidation.
     */
    public long dirtyFlags;

    public FeedCardBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES,
                VIEWS_WITH_IDS));
    }

    public FeedCardBinding3(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[5],
                (LikeCardBinding) bindings[4],
                (View) bindings[6], (CardView) bindings[1], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1;
        // Links the included binding to this one as its container.
        setContainedBinding(this.moreMenu);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a rebind is requested for it even
        // when this binding's own bits are clear.
        if (moreMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        // Invalidation cascades so the included layout also rebinds fully.
        moreMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the included layout and slot 1 the post model registered in
                // setPostModel.
                return onChangeActionLayout((LikeCardBinding) object, fieldId);
            case 1:
                return onChangeCardViewModel((FeedItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Spanned cardViewModelDecodedText = null;
        String feedDescription = null;
        FeedItemViewModel cardViewModel = null;
        String feedTitle = null;
        Attributes feedAttributes = null;
        FeedItemActions userModel = null;
        Feed feed = null;
        int attributesIntBorderColor = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        cardViewModel = this.postModel;
        // Feed and user model are not observed; only their setters mark them dirty.
        feed = this.feed;

        userModel = this.userModel;

        // 0x14 covers a new feed or full invalidation; a null feed or null attributes leaves the
        // texts null and the border color 0.
        if ((dirtyFlags & 0x14L) != 0) {
            if (feed != null) {
                // read feed.title
                feedTitle = feed.getTitle();
                // read feed.attributes
                feedAttributes = feed.getAttributes();
                // read feed.description
                feedDescription = feed.getDescription();
            }
            if (feedAttributes != null) {
                // read feed.attributes.intBorderColor
                attributesIntBorderColor = feedAttributes.getIntBorderColor();
            }

            // The description is parsed as HTML; a null description stays null instead of being
            // passed to Html.fromHtml.
            cardViewModelDecodedText = feedDescription != null ? Html.fromHtml(feedDescription) : null;
        }
        // 0x12 forwards the post model on a post-model change or full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            this.moreMenu.setViewModel(cardViewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // -1 is the color int with every bit set, opaque white, applied once on full
            // invalidation.
            this.cardView.setCardBackgroundColor(-1);
        }
        // 0x18 forwards the user model on a user-model change or full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            this.moreMenu.setModel(userModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With no attributes, color 0 becomes a transparent ColorDrawable; titleText shows the
            // decoded description and bodyText the title.
            ViewBindingAdapter.setBackground(this.rootLayout,
                    Converters.convertColorToDrawable(attributesIntBorderColor));
            TextViewBindingAdapter.setText(this.titleText, cardViewModelDecodedText);
            TextViewBindingAdapter.setText(this.bodyText, feedTitle);
        }
        // Runs after the included layout's variables were set above, so it binds them in this
        // pass; bit 1 has no block of its own and is handled only here.
        executeBindingsOn(this.moreMenu);
    }

    public final boolean onChangeActionLayout(final LikeCardBinding actionLayout, final int id) {
        // Only the whole-object change id 0 marks the included layout dirty.
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1;

                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCardViewModel(final FeedItemViewModel cardViewModel, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 2;

                return true;
            }
        }
        return false;
    }

    @Override
    public void setUserModel(final FeedItemActions userModel) {
        this.userModel = userModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setPostModel(final FeedItemViewModel postModel) {
        // Registering under slot 1 makes a whole-object change of the post model set bit 2 through
        // onChangeCardViewModel.
        updateRegistration(1, postModel);
        this.postModel = postModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setFeed(final Feed feed) {
        this.feed = feed;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Ids 18, 19 and 50 match the notifyPropertyChanged calls of the three setters.
        boolean variableSet = true;
        if (18 == variableId) {
            setUserModel((FeedItemActions) variable);
        } else if (19 == variableId) {
            setPostModel((FeedItemViewModel) variable);
        } else if (50 == variableId) {
            setFeed((Feed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
