/*
 * Binds a feed article card to its views. The setters store the article, attribution, user state,
 * click handler and position, set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, recomputes only the text and visibility values whose masks were
 * hit, and pushes them into the views and the two included bindings. Registered observable objects
 * report changes through onFieldChange, which sets finer bits, so one article property change
 * refreshes only its own views. Clicks on the root layout and the badge image return through
 * onViewClicked and are forwarded to the click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.customviews.FeedItemActions;
import app.feed.cards.BubbleCard;
import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;
import app.feed4.FeedBindings;
import app.feedbinding.FeedItemViewModel;
import app.ui.listeners.ClickListener;

import com.daasuu.bl.BubbleLayout;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

/**
 * Implements ClickCallback so the two ClickListener instances made in the constructor can route
 * clicks back into onViewClicked.
 */
public class ArticleDetailBinding3 extends FeedItemBaseBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener topbarClickListener;
    public final View.OnClickListener messageClickListener;
    /**
     * Bit map: 0x1 user, 0x2 attribution, 0x4 article, 0x8 included view model, 0x10 count, 0x20
     * presenter, 0x40 user state, 0x80/0x100/0x200 article fields 184/73/145, and 0x400 full
     * rebind. It starts at -1 (all bits) until the constructor's invalidateAll replaces it with
     * 0x400. Every read and write happens under synchronized(this).
     */
    public long dirtyFlags = -1;

    static {
        // The array has 13 slots, matching the 13 positions the constructor casts. Slot 0, the
        // root, includes two layouts that land in slots 9 and 10, which become headerBinding
        // (AutoDecodeBinding2) and actionBarBinding (LikeCardBinding).
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"article_attribution_section", "sc_action_layout"}, new int[]{9, 10}, new int[]{R.layout.article_attribution_section, R.layout.sc_action_layout});
        sViewsWithIds = new SparseIntArray();
        // These views have no binding expressions and are found by id: topbar fills slot 11 (the
        // plain View argument) and layout_user_message_card fills slot 12 (the LinearLayout).
        sViewsWithIds.put(R.id.topbar, 11);
        sViewsWithIds.put(R.id.layout_user_message_card, 12);
    }

    public ArticleDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 13-element array that the next constructor casts
        // strictly by position, so slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ArticleDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the local field count, and it matches the four slots handled in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[6]
                , (AutoDecodeBinding2) bindings[9]
                , (LikeCardBinding) bindings[10]
                , (BubbleLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (View) bindings[11]
                , (ImageView) bindings[4]
        );

        labelView.setTag(null);
        // Registers the included bindings as children of this one, so they follow its lifecycle
        // and hasPendingBindings can ask them.
        setContainedBinding(headerBinding);
        setContainedBinding(actionBarBinding);

        bubbleLayout.setTag(null);
        timeView.setTag(null);
        nameView.setTag(null);
        countView.setTag(null);
        avatarImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        iconImage.setTag(null);
        badgeImage.setTag(null);

        setRootTag(root);
        // The ids 1 and 2 are the sourceIndex values that onViewClicked switches on. The listeners
        // are attached only in executeBindings under bit 0x400.
        this.topbarClickListener = new ClickListener(this, 1);
        this.messageClickListener = new ClickListener(this, 2);

        // Sets 0x400 and schedules the first executeBindings. That pass is the one that attaches
        // the click listeners and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own-flag check runs under the lock. The included bindings are then asked in
        // turn, and any pending work in them also counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x400 is part of every mask in executeBindings, so
            // the next pass recomputes everything regardless of other bits.
            dirtyFlags = 0x400L;
        }
        headerBinding.invalidateAll();
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((LikeCardBinding) object, fieldId);
            case 1:
                return onChangeAttribution((FeedItemViewModel) object, fieldId);
            case 2:
                return onChangeArticle((BubbleCard) object, fieldId);
            case 3:
                return onChangeViewModel((AutoDecodeBinding2) object, fieldId);
        }
        return false;
    }

    /**
     * Each single-bit onChange handler sets its bit only for field id 0. Any other id returns
     * false and triggers no rebind.
     */
    public final boolean onChangeViewModel(AutoDecodeBinding2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAttribution(FeedItemViewModel Attribution, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUser(LikeCardBinding User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Three article field ids get their own bits, so only the matching view block refreshes. For
     * example, 184 sets 0x80, which only the title mask 0x484 contains; 73 sets 0x100, which
     * reaches only the share/badge mask 0x504; 145 sets 0x200, which reaches only the date mask
     * 0x604.
     */
    public final boolean onChangeArticle(BubbleCard Article, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 145) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserState(FeedItemActions UserState) {
        // No updateRegistration call is made here, so only calls to this setter refresh the action
        // bar model, through bit 0x40 in mask 0x440.
        this.viewHelper = UserState;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setAttribution(FeedItemViewModel Attribution) {
        // Moves the slot-1 observer to the new object, so its changes reach onChangeAttribution.
        // Bit 0x2 then drives the 0x402 block that feeds actionBarBinding.
        updateRegistration(1, Attribution);
        this.imageLoader = Attribution;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setPresenter(FeedCardClickHandler Presenter) {
        // No executeBindings mask includes 0x20, because onViewClicked reads clickHandler only at
        // the moment of a click.
        this.clickHandler = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so bits set by setters
        // while this pass runs survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedItemViewModel attribution = this.imageLoader;
        BubbleCard feedItemDetails = this.feedItemDetails;
        FeedItemActions userState = this.viewHelper;
        String sourceText;
        String description;
        Feed feed;
        int titleVisibility;
        int sourceTextVisibility;
        int descriptionVisibility;
        String publishedDate;
        int publishedDateVisibility;
        int shareVisibility;
        String title;
        // 0x784 is 0x400 | 0x200 | 0x100 | 0x80 | 0x4, meaning any change touching article data.
        // Without one of these bits, every article-derived value stays a placeholder.
        if ((dirtyFlags & 0x784L) != 0L) {
            long articleFlags = dirtyFlags & 0x404L;
            if (articleFlags != 0L) {
                if (feedItemDetails != null) {
                    sourceText = feedItemDetails.getSourceText();
                    description = feedItemDetails.getDescription();
                } else {
                    sourceText = null;
                    description = null;
                }
                // isNotBlank is false for null, empty or whitespace-only text. A description of "
                // " therefore gives GONE, and a null article makes both values null and both views
                // GONE.
                boolean hasSourceText = org.apache.commons.lang3.StringUtils.isNotBlank(sourceText);
                boolean hasDescription = org.apache.commons.lang3.StringUtils.isNotBlank(description);
                if (articleFlags != 0L) {
                    dirtyFlags |= hasSourceText ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x404L) != 0L) {
                    dirtyFlags |= hasDescription ? 0x100000L : 0x80000L;
                }
                sourceTextVisibility = hasSourceText ? View.VISIBLE : View.GONE;
                descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            } else {
                sourceText = null;
                description = null;
                // These zero placeholders are never applied, because each view block below uses
                // the same mask as the computation that feeds it.
                sourceTextVisibility = 0;
                descriptionVisibility = 0;
            }
            // The mask 0x604 covers a full rebind, a whole-article change, or article field 145
            // (0x200).
            long publishedDateFlags = dirtyFlags & 0x604L;
            if (publishedDateFlags != 0L) {
                publishedDate = feedItemDetails != null ? feedItemDetails.getPublishedDate() : null;
                boolean hasPublishedDate = org.apache.commons.lang3.StringUtils.isNotBlank(publishedDate);
                if (publishedDateFlags != 0L) {
                    dirtyFlags |= hasPublishedDate ? 0x40000L : 0x20000L;
                }
                publishedDateVisibility = hasPublishedDate ? View.VISIBLE : View.GONE;
            } else {
                publishedDate = null;
                publishedDateVisibility = 0;
            }
            // The mask 0x504 covers a full rebind, a whole-article change, or article field 73. A
            // null article, feed or attributes makes canShare false.
            long feedFlags = dirtyFlags & 0x504L;
            if (feedFlags != 0L) {
                feed = feedItemDetails != null ? feedItemDetails.feed : null;
                Attributes attributes = feed != null ? feed.getAttributes() : null;
                boolean canShare = attributes != null ? attributes.getCanShare() : false;
                if (feedFlags != 0L) {
                    dirtyFlags |= canShare ? 0x1000L : 0x800L;
                }
                // shown only when the feed item cannot be shared
                shareVisibility = canShare ? View.GONE : View.VISIBLE;
            } else {
                feed = null;
                shareVisibility = 0;
            }
            // The mask 0x484 covers a full rebind, a whole-article change, or article field 184
            // (0x80).
            long titleFlags = dirtyFlags & 0x484L;
            if (titleFlags != 0L) {
                title = feedItemDetails != null ? feedItemDetails.getTitle() : null;
                boolean hasTitle = org.apache.commons.lang3.StringUtils.isNotBlank(title);
                if (titleFlags != 0L) {
                    dirtyFlags |= hasTitle ? 0x4000L : 0x2000L;
                }
                titleVisibility = hasTitle ? View.VISIBLE : View.GONE;
            } else {
                title = null;
                titleVisibility = 0;
            }
        } else {
            sourceText = null;
            description = null;
            title = null;
            feed = null;
            publishedDate = null;
            sourceTextVisibility = 0;
            descriptionVisibility = 0;
            titleVisibility = 0;
            publishedDateVisibility = 0;
            shareVisibility = 0;
        }
        long userStateFlags = dirtyFlags & 0x440L;
        // The label, header view model, bubble colour and description refresh only on a full
        // rebind or a whole-article change (0x404), not on single-field changes.
        if ((dirtyFlags & 0x404L) != 0L) {
            this.labelView.setVisibility(sourceTextVisibility);
            TextViewBindingAdapter.setText(this.labelView, sourceText);
            this.headerBinding.setViewModel(feedItemDetails);
            BubbleCard.bindBubbleColor(this.bubbleLayout, feedItemDetails, this.divider);
            this.nameView.setVisibility(descriptionVisibility);
            FeedCard.bindReadMoreText(this.nameView, feedItemDetails, description, null, 10);
        }
        if ((dirtyFlags & 0x402L) != 0L) {
            this.actionBarBinding.setViewModel(attribution);
        }
        if (userStateFlags != 0L) {
            this.actionBarBinding.setModel(userState);
        }
        // The title fills timeView and also becomes the root layout's content description, but the
        // description is set only when getBuildSdkInt() is at least 4.
        if ((dirtyFlags & 0x484L) != 0L) {
            TextViewBindingAdapter.setText(this.timeView, title);
            this.timeView.setVisibility(titleVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(title);
            }
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // The published date text goes into countView, while its visibility is applied to
            // iconImage; countView's own visibility is not changed here.
            TextViewBindingAdapter.setText(this.countView, publishedDate);
            this.iconImage.setVisibility(publishedDateVisibility);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            // avatarImage follows shareVisibility. The badge is bound from feed, which is null
            // whenever the article is.
            this.avatarImage.setVisibility(shareVisibility);
            FeedBindings.bindBadge(this.badgeImage, feed);
        }
        // Runs only on bit 0x400, which is set by the constructor or invalidateAll, so listeners
        // are attached once per full rebind.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.rootLayout.setOnClickListener(this.topbarClickListener);
            this.badgeImage.setOnClickListener(this.messageClickListener);
        }
        // The included bindings execute after their view models were set above, so they show the
        // new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.actionBarBinding);
    }

    @Override
    public void setArticle(BubbleCard Article) {
        // Moves the slot-2 observer to the new article, so its field changes reach
        // onChangeArticle. Bit 0x4 hits every article mask.
        updateRegistration(2, Article);
        this.feedItemDetails = Article;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        // The index is read only by onViewClicked case 1, and 0x10 is not in any executeBindings
        // mask.
        this.index = Count;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceIndex, View view) {
        switch (sourceIndex) {
            case 1: {
                // This case comes from the root layout listener. Index and handler are read at
                // click time, timeView is passed instead of the clicked view, and nothing happens
                // when the handler or the article is null.
                int index = this.index;
                FeedCardClickHandler Presenter = this.clickHandler;
                BubbleCard Article = this.feedItemDetails;
                if (Presenter != null && Article != null) {
                    Feed feed = Article.feed;
                    Presenter.onItemClick(this.timeView, feed, index);
                }
                break;
            }
            case 2: {
                FeedCardClickHandler Presenter = this.clickHandler;
                BubbleCard Article = this.feedItemDetails;
                if (Presenter != null && Article != null) {
                    // This case comes from the badge image listener. It passes the clicked view
                    // with the article's feed and subtitle, under the same null guard.
                    Presenter.onAvatarClick(view, Article.feed, Article.getSubtitle());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        variableSet = true;
        // Maps each variable id to its setter and returns false for unknown ids. For id 133 the
        // cast Integer is unboxed, so a null value throws NullPointerException.
        if (133 == variableId) {
            setCount((Integer) variable);
        } else if (26 == variableId) {
            setPresenter((FeedCardClickHandler) variable);
        } else if (19 == variableId) {
            setAttribution((FeedItemViewModel) variable);
        } else if (50 == variableId) {
            setArticle((BubbleCard) variable);
        } else if (18 == variableId) {
            setUserState((FeedItemActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
