/*
 * Binds an article card: a content layout with a thumbnail and progress bar, plus three included
 * sub-bindings for the attribution, text and action sections. Its inputs are an article card, a
 * feed item, an author-actions object, a click handler and a list position. Each setter or
 * observed change ORs one bit into mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits, writes only the views whose masks match, and flushes the
 * included bindings last. A click on the content layout goes through ClickListener back to
 * onViewClicked, which reads the handler, item and position at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.AspectRatioImageView;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.BackgroundImageCard;
import app.feed.cards.FeedCard;
import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import app.feed.click.FeedCardClickHandler;
import app.ui.listeners.ClickListener;

public class ArticleDetailBinding extends VideoCardBinding implements ClickListener.ClickCallback {

    /**
     * Slot 0 (the content layout) contains the three included layouts, and their bindings land in
     * slots 2, 3 and 4 of the six-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The loading progress bar has no binding expression, so it is located by id and placed in
     * slot 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * One listener is shared for the content layout; ClickListener calls back into onViewClicked
     * with source id 1.
     */
    public final View.OnClickListener mCallback;
    /**
     * Bits 1, 2 and 4 mark changes in the included attribution, text and action bindings. Bit 8 is
     * the item, 16 the article, 32 the position, 64 the handler, 128 the author, 256 the article's
     * property 184 and 512 a full invalidation. The field starts as all ones, and the
     * constructor's invalidateAll replaces it with 512.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"article_attribution_section", "article_bubble_text_section", "sc_action_layout"}, new int[]{2, 3, 4}, new int[]{R.layout.article_attribution_section, R.layout.article_bubble_text_section, R.layout.sc_action_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 5);
    }

    public ArticleDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ArticleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4 as dispatched in onFieldChange;
        // each slot is cast to the view or binding type the super parameter expects.
        super(bindingComponent, root, 5, (AutoDecodeBinding2) bindings[2], (AspectRatioImageView) bindings[1], (LikeCardBinding) bindings[4], (FeedBindingBase) bindings[3], (ConstraintLayout) bindings[0], (ProgressBar) bindings[5]);
        // Each included binding is linked to this one as its container.
        setContainedBinding(this.attributionSection);
        // Clears the tags that mapBindings used to locate these views.
        this.thumbnail.setTag(null);
        setContainedBinding(this.textSection);
        setContainedBinding(this.actionSection);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first full pass has a listener to attach to the
        // content layout.
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are read under the lock; the included bindings are asked
        // afterwards, outside it, so a pending change in any of them also counts.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.attributionSection.hasPendingBindings() || this.actionSection.hasPendingBindings() || this.textSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in: 512 appears in every mask
            // executeBindings tests, so one full pass covers all views.
            this.mDirtyFlags = 512;
        }
        // The included bindings are invalidated too; executeBindings flushes them at its end.
        this.attributionSection.invalidateAll();
        this.actionSection.invalidateAll();
        this.textSection.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 3 and 4 are registered by setItem and setArticle; an unknown id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAttributionSection((AutoDecodeBinding2) object, fieldId);
            case 1:
                return onChangeBubbleText((FeedBindingBase) object, fieldId);
            case 2:
                return onChangeAction((LikeCardBinding) object, fieldId);
            case 3:
                return onChangeItem((FeedItemViewModel) object, fieldId);
            case 4:
                return onChangeArticle((BackgroundImageCard) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes variable ids to their setters and returns false for an id this layout does not
        // declare. The position branch unboxes its value, so a null Integer there throws
        // NullPointerException.
        if (133 == variableId) {
            setPosition((Integer) variable);
        } else if (26 == variableId) {
            setHandler((FeedCardClickHandler) variable);
        } else if (19 == variableId) {
            setItem((FeedItemViewModel) variable);
        } else if (50 == variableId) {
            setArticle((BackgroundImageCard) variable);
        } else if (18 != variableId) {
            return false;
        } else {
            setAuthor((FeedItemActions) variable);
        }
        return true;
    }

    public final boolean onChangeAttributionSection(AutoDecodeBinding2 attributionSection2, int fieldId) {
        // Only field id 0, meaning the whole included binding changed, is handled; any other
        // property change returns false and marks nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeItem(FeedItemViewModel item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeAction(LikeCardBinding actionSection2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeBubbleText(FeedBindingBase textSection2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeArticle(BackgroundImageCard article, int fieldId) {
        // Field 0 means the whole article changed: it sets bit 16, which rebinds attribution,
        // thumbnail and action section. Field 184 sets bit 256, which only refreshes the content
        // description.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 184) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }


    public void setAuthor(FeedItemActions author) {
        // The author is stored without updateRegistration, so changes inside it are not observed;
        // only a new setAuthor call sets bit 128.
        this.articleText = author;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setItem(FeedItemViewModel item) {
        // Registering under local id 3 routes the item's change notifications to onChangeItem.
        updateRegistration(3, item);
        this.feedItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }


    // Rebinds only the views whose dirty bits are set, then flushes the included bindings.
    @Override
    public void executeBindings() {
        String textSectionMModelGetTitle;
        long dirtyFlags;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so a change arriving mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedCardClickHandler handler = this.clickHandler;
        FeedItemViewModel item = this.feedItem;
        FeedCard article = this.mediaItem;
        FeedItemActions author = this.articleText;
        // 784 is 512|256|16. Outside those bits the title stays null, but the view that uses it is
        // guarded by the same mask, so null is never written. Example: a property-184 change
        // leaves 256, and 256 & 784 = 256, so the title is reread.
        if ((dirtyFlags & 784) == 0 || article == null) {
            textSectionMModelGetTitle = null;
        } else {
            textSectionMModelGetTitle = article.getTitle();
        }
        // 528 is 512|16. A new or wholly changed article rebinds the attribution, the thumbnail
        // background with its progress bar, and the action section's model.
        if ((dirtyFlags & 528) != 0) {
            this.attributionSection.setViewModel(article);
            BackgroundImageCard.bindBackground(this.thumbnail, this.progressBar, article);
            this.actionSection.setSummaryModel(article);
        }
        // 520 is 512|8, so only a new or changed item reaches the text section's view model.
        if ((dirtyFlags & 520) != 0) {
            this.textSection.setViewModel(item);
        }
        if ((dirtyFlags & 640) != 0) {
            this.textSection.setModel(author);
        }
        // 576 is 512|64, set by setHandler. Position (bit 32) has no branch here.
        if ((dirtyFlags & 576) != 0) {
            this.actionSection.setSummaryPresenter(handler);
        }
        // setContentDescription is guarded by SDK level 4, where that method first exists.
        if ((dirtyFlags & 784) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.contentLayout.setContentDescription(textSectionMModelGetTitle);
        }
        // The listener is attached only on a full pass, and the constructor guarantees one.
        if ((dirtyFlags & 512) != 0) {
            this.contentLayout.setOnClickListener(this.mCallback);
        }
        // The included bindings are flushed last, after their variables were set above, so they
        // bind the new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.attributionSection);
        ViewDataBinding.executeBindingsOn(this.actionSection);
        ViewDataBinding.executeBindingsOn(this.textSection);
    }

    @Override // app.ui.listeners.ClickListener.ClickCallback
    public final void onViewClicked(int sourceid, View v) {
        // Uses the latest setter values even if no rebind has run yet. Nothing happens when the
        // handler or item is null, and the thumbnail is passed as the clicked view.
        int position2 = this.position;
        FeedCardClickHandler handler = this.clickHandler;
        FeedItemViewModel item = this.feedItem;
        if (handler != null && item != null) {
            Feed feed = item.getFeed();
            handler.onArticleClick(this.thumbnail, feed, position2);
        }
    }

    public void setHandler(FeedCardClickHandler handler) {
        this.clickHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setArticle(BackgroundImageCard article) {
        // Local id 4 routes the article's notifications to onChangeArticle.
        updateRegistration(4, article);
        this.mediaItem = article;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setPosition(int position) {
        // No view depends on bit 32; the stored position is used only by onViewClicked.
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
}
