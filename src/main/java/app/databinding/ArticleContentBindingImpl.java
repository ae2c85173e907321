/*
 * Binds an article feed card. The FeedCard view model drives the thumbnail, the loading indicator,
 * four included sub-bindings and the content layout's description, while the feed item, section
 * model and click handler go to particular sub-bindings. Each setter and each change from an
 * observed object sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits and updates only the views whose mask matches. Clicks on the content layout
 * reach onViewClicked, which passes the thumbnail, the feed and the stored position to the click
 * handler; every read and write of mDirtyFlags inside a method is done under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feed.cards.BackgroundImageCard;
import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.AspectRatioImageView;

public class ArticleContentBindingImpl extends app.databinding.ArticleContentBinding implements ClickListener.ClickCallback {

    /**
     * Slot 0 is the root content layout and slots 2 to 5 hold the four included layouts by name.
     * The ids below put the background image card and the loading indicator in slots 6 and 7, so
     * mapBindings fills an eight-entry array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"article_attribution_section", "article_bubble_text_section", "article_text_section", "sc_action_layout"}, new int[]{2, 3, 4, 5}, new int[]{com.weldatra.hhe.android.googleplay.R.layout.article_attribution_section, com.weldatra.hhe.android.googleplay.R.layout.article_bubble_text_section, com.weldatra.hhe.android.googleplay.R.layout.article_text_section, com.weldatra.hhe.android.googleplay.R.layout.sc_action_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.layout_bg_image_card, 6);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.loading, 7);
    }

    /**
     * Built once with this binding as its callback and source id 1, and attached to the content
     * layout during the first full bind.
     */
    public final android.view.View.OnClickListener mCallback10;

    /**
     * Maps the inflated root into eight slots and hands the array to the main constructor.
     */
    public ArticleContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ArticleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of local observable slots, matching cases 0 to 5 in
        // onFieldChange. Each cast expects its slot to hold the field's type; any other type
        // throws ClassCastException.
        super(bindingComponent, root, 6
                , (app.databinding.AutoDecodeBinding2) bindings[2]
                , (com.weldatra.advodroid.customviews.AspectRatioImageView) bindings[1]
                , (LikeCardBinding) bindings[5]
                , (FeedBindingBase) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (app.databinding.ActionsBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[7]
        );
        // Registers each included binding as a child of this one; the tags on the two plain views
        // are cleared once mapping has found them.
        setContainedBinding(this.attributionSection);
        this.thumbnail.setTag(null);
        setContainedBinding(this.bubbleTextSection);
        setContainedBinding(this.textSection);
        this.contentLayout.setTag(null);
        setContainedBinding(this.actionLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Assigned before invalidateAll, so the full bind that follows has a listener to attach.
        mCallback10 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        attributionSection.invalidateAll();
        textSection.invalidateAll();
        actionLayout.invalidateAll();
        bubbleTextSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attributionSection.hasPendingBindings()) {
            return true;
        }
        if (textSection.hasPendingBindings()) {
            return true;
        }
        if (actionLayout.hasPendingBindings()) {
            return true;
        }
        if (bubbleTextSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (133 == variableId) {
            setPosition((Integer) variable);
        } else if (26 == variableId) {
            setListener((FeedCardClickHandler) variable);
        } else if (19 == variableId) {
            setFeedItem((FeedItemViewModel) variable);
        } else if (50 == variableId) {
            setViewModel((FeedCard) variable);
        } else if (18 == variableId) {
            setSectionModel((FeedItemActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The section model is a plain field and is not observed. It only sets bit 0x100, which
     * executeBindings checks before passing it to the bubble text section.
     */
    public void setSectionModel(FeedItemActions sectionModel) {
        this.mSectionModel = sectionModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setFeedItem(FeedItemViewModel feedItem) {
        // Registers the item in local slot 3 so its change notices reach onFieldChange, replacing
        // any earlier registration. Bit 0x8 later rebinds the bubble text section's view model.
        updateRegistration(3, feedItem);
        this.mFeedItem = feedItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setListener(FeedCardClickHandler listener) {
        // Bit 0x80 pushes the handler to the text and action sections on the next pass, while the
        // click path reads mListener directly when a click arrives.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setViewModel(FeedCard viewModel) {
        // Watched in slot 4. Bit 0x10 is in every view-model mask, so a new card rebinds the
        // sections, visibility, thumbnail and content description.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setPosition(int position) {
        // Position sets bit 0x40, which no mask in executeBindings tests; the value is only used
        // in onViewClicked.
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionLayout((ActionsBinding) object, fieldId);
            case 1:
                return onChangeTextSection((FeedBindingBase) object, fieldId);
            case 2:
                return onChangeBubbleTextSection((LikeCardBinding) object, fieldId);
            case 3:
                return onChangeFeedItem((FeedItemViewModel) object, fieldId);
            case 4:
                return onChangeViewModel((FeedCard) object, fieldId);
            case 5:
                return onChangeAttributionSection((AutoDecodeBinding2) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeAttributionSection(AutoDecodeBinding2 AttributionSection, int fieldId) {
        // Field id 0 means the whole object changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFeedItem(FeedItemViewModel FeedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBubbleTextSection(LikeCardBinding BubbleTextSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTextSection(FeedBindingBase TextSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeActionLayout(ActionsBinding ActionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(FeedCard ViewModel, int fieldId) {
        // Id 0 marks the whole card (0x10). Id 184 sets 0x200, which only refreshes the title and
        // content description. Id 73 sets 0x400, which only recomputes section visibility. Any
        // other property id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        int textSectionVisibility = 0;
        int actionLayoutVisibility = 0;
        FeedCardClickHandler listener = mListener;
        FeedItemViewModel feedItem = mFeedItem;
        FeedCard viewModel = mViewModel;
        FeedItemActions sectionModel = mSectionModel;

        // 0xe10 covers every reason to read the card: a new card (0x10), a full bind (0x800), or
        // property 184 or 73.
        if ((dirtyFlags & 0xe10L) != 0) {
            // Mask 0xc10 reads the feed type to choose visibility. For example, a card whose feed
            // type is "content_image" gives the action layout View.GONE and leaves the text
            // section at 0, which is View.VISIBLE. Any other type, a null feed or a null card
            // gives the reverse.
            if ((dirtyFlags & 0xc10L) != 0) {
                Feed viewModelFeed = null;
                if (viewModel != null) {
                    // read viewModel.feed
                    viewModelFeed = viewModel.feed;
                }
                // content image cards show the bubble text section instead of the plain text section
                boolean viewModelIsContentImageCard = org.apache.commons.lang3.StringUtils.equals("content_image", viewModelFeed != null ? viewModelFeed.getType() : null);
                if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModelIsContentImageCard) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                actionLayoutVisibility = viewModelIsContentImageCard ? View.GONE : View.VISIBLE;
                if (!viewModelIsContentImageCard) {
                    textSectionVisibility = View.GONE;
                }
            }
            // The title is read only for a non-null card; otherwise it stays null and the content
            // description below is cleared.
            if ((dirtyFlags & 0xa10L) != 0 && viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
        }
        // A new card or a full bind hands the card to the attribution, text and action sections
        // and lets BackgroundImageCard bind the thumbnail with the loading indicator, even when
        // the card is null.
        if ((dirtyFlags & 0x810L) != 0) {
            this.attributionSection.setViewModel(viewModel);
            BackgroundImageCard.bindBackground(this.thumbnail, this.loadingIndicator, viewModel);
            this.textSection.setSummaryModel(viewModel);
            this.actionLayout.setItemViewModel(viewModel);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.bubbleTextSection.setModel(sectionModel);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.bubbleTextSection.setViewModel(feedItem);
        }
        // Visibility is applied only when it was computed above, so a title-only change leaves
        // both sections as they are.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.textSection.getRoot().setVisibility(textSectionVisibility);
            this.actionLayout.getRoot().setVisibility(actionLayoutVisibility);
        }
        // The handler reaches the sections only when it changed or on a full bind.
        if ((dirtyFlags & 0x880L) != 0) {
            this.textSection.setSummaryPresenter(listener);
            this.actionLayout.setPresenter(listener);
        }
        // For example, property 184 alone sets 0x200, which passes this test but not the 0xc10 or
        // 0x810 tests, so only the content description changes.
        if ((dirtyFlags & 0xa10L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.contentLayout.setContentDescription(viewModelTitle);
        }
        // The click listener is set only on a full bind because mCallback10 never changes.
        if ((dirtyFlags & 0x800L) != 0) {
            this.contentLayout.setOnClickListener(mCallback10);
        }
        // Runs each included binding's pending work now, after the values above have been pushed
        // into it.
        executeBindingsOn(attributionSection);
        executeBindingsOn(textSection);
        executeBindingsOn(actionLayout);
        executeBindingsOn(bubbleTextSection);
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // listener
        FeedCardClickHandler listener = mListener;
        // feedItem
        FeedItemViewModel feedItem = mFeedItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // feedItem != null
        boolean feedItemJavaLangObjectNull = false;
        // feedItem.feed
        Feed feedItemFeed = null;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            feedItemJavaLangObjectNull = (feedItem) != (null);
            if (feedItemJavaLangObjectNull) {
                feedItemFeed = feedItem.getFeed();

                listener.onArticleClick(this.thumbnail, feedItemFeed, position);
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x800
     * before any bind runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
