/*
 * Feeds one feed card into three included layouts and handles taps on the card's root. Each setter
 * stores its value, sets one dirty bit and requests a pass. Only the feed item is observed, so its
 * own change notifications also set its bit. executeBindings tests the bits against masks, pushes
 * only the changed values into the includes, and then runs the includes' pending passes in the
 * same call. A click reads the listener, feed item and position as they are at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.customviews.FeedItemActions;
import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import com.weldatra.advodroid.api.model.feed.Feed;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds a text-only feed card: the attribution, the text section and the action bar, each an
 * included layout fed from this card. A tap on the card opens the article. Bits: 0x1-0x4 the
 * included layouts, 0x8 card, 0x10 feed item, 0x20 actions, 0x40 listener, 0x80 position, 0x100
 * full rebind.
 */
public class ArticleNoteCardBinding extends ViewDataBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // All three includes sit inside slot 0, the root linear layout, and take slots 1, 2 and 3
        // of the binding array.
        sIncludes.setIncludes(0, new String[] {"article_attribution_section", "article_text_section", "sc_action_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.article_attribution_section, R.layout.article_text_section, R.layout.sc_action_layout});
    }

    public final android.widget.LinearLayout contentLayout;
    public final AutoDecodeBinding2 attributionSection;
    public final ActionsBinding textSection;
    public final LikeCardBinding actionLayout;
    public FeedCard mViewModel;
    public FeedItemViewModel mFeedItem;
    public FeedItemActions mSectionModel;
    public FeedCardClickHandler mListener;
    public int mPosition;
    /**
     * Created once in the constructor and attached to the root on each full rebind; it sends
     * clicks to onViewClicked with source id 1.
     */
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public ArticleNoteCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ArticleNoteCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: the three includes at local indices 0 to 2 and the feed item at 3.
        super(bindingComponent, root, 4);
        this.attributionSection = (AutoDecodeBinding2) bindings[1];
        // Marks the include as contained by this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.attributionSection);
        this.textSection = (ActionsBinding) bindings[2];
        setContainedBinding(this.textSection);
        this.actionLayout = (LikeCardBinding) bindings[3];
        setContainedBinding(this.actionLayout);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The includes are reset too, so a full rebind redraws them even when no value pushed into
        // them has changed.
        attributionSection.invalidateAll();
        textSection.invalidateAll();
        actionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if it or any include has work, since executeBindings runs the
        // includes as well.
        if (attributionSection.hasPendingBindings()) {
            return true;
        }
        if (textSection.hasPendingBindings()) {
            return true;
        }
        if (actionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((FeedCard) variable);
        }
        else if (19 == variableId) {
            setFeedItem((FeedItemViewModel) variable);
        }
        else if (18 == variableId) {
            setSectionModel((FeedItemActions) variable);
        }
        else if (26 == variableId) {
            setListener((FeedCardClickHandler) variable);
        }
        else if (133 == variableId) {
            // The value is cast to Integer and unboxed for setPosition, so a null position throws
            // NullPointerException; an unknown id returns false.
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FeedCard value) {
        this.mViewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setFeedItem(FeedItemViewModel value) {
        // Observing the feed item means its own change notifications reach onFieldChange at local
        // index 3 and set 0x10, not only calls to this setter.
        updateRegistration(3, value);
        this.mFeedItem = value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setSectionModel(FeedItemActions value) {
        this.mSectionModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setListener(FeedCardClickHandler value) {
        this.mListener = value;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setPosition(int value) {
        this.mPosition = value;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAttributionSection(fieldId);
            case 1 :
                return onChangeTextSection(fieldId);
            case 2 :
                return onChangeActionLayout(fieldId);
            case 3 :
                return onChangeFeedItem(fieldId);
        }
        return false;
    }
    public final boolean onChangeAttributionSection(int fieldId) {
        // In each of these handlers only field id 0, the whole object changing, sets the bit; a
        // notification for one named property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextSection(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActionLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFeedItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        FeedCard viewModel = this.mViewModel;
        FeedItemViewModel feedItem = this.mFeedItem;
        FeedItemActions sectionModel = this.mSectionModel;
        FeedCardClickHandler listener = this.mListener;
        int position = this.mPosition;
        java.lang.String viewModelTitle = null;
        // 0x108 is the card bit plus the full-rebind bit. A new card goes to the attribution and
        // text sections, and its title becomes the root's content description, which is null when
        // no card is set.
        if ((dirtyFlags & 0x108L) != 0) {
            this.attributionSection.setViewModel(viewModel);
            this.textSection.setItemViewModel(viewModel);
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
            this.contentLayout.setContentDescription(viewModelTitle);
        }
        // Example: after setListener alone the bits are 0x40; only 0x140 overlaps them, so just
        // the text section's presenter is updated and the other three blocks are skipped.
        if ((dirtyFlags & 0x140L) != 0) {
            this.textSection.setPresenter(listener);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.actionLayout.setModel(sectionModel);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.actionLayout.setViewModel(feedItem);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // This is set only on a full rebind, because the listener object never changes.
            this.contentLayout.setOnClickListener(mCallback1);
        }
        // The includes run after the values above are pushed, so they bind with this pass's card,
        // listener and actions.
        executeBindingsOn(attributionSection);
        executeBindingsOn(textSection);
        executeBindingsOn(actionLayout);
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // A tap with no listener or no feed item does nothing.
        int position = mPosition;
        // These are the fields as they stand at click time, not the values from the last pass;
        // position is 0 until setPosition is called.
        FeedCardClickHandler listener = mListener;
        FeedItemViewModel feedItem = mFeedItem;
        if (listener != null && feedItem != null) {
            Feed feedItemFeed = feedItem.getFeed();
            listener.onArticleClick(callbackArg_0, feedItemFeed, position);
        }
    }
}
