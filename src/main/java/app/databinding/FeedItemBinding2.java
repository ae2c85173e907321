/*
 * Binds one feed card. A FeedItemViewModel supplies colours, the like count, translation and
 * acknowledge state, and the Feed, while a FeedItemActions model receives clicks. Setters and
 * view-model field changes OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, derives each view value, and updates only the views whose mask overlaps
 * the taken bits. Eight ClickListener instances report back to onViewClicked by numeric id, and
 * each click is forwarded to the model with values read from the view model at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.programs.ViewBindings;
import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

public class FeedItemBinding2 extends LikeCardBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts; passed to mapBindings together with the id table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array built by mapBindings; here only the guideline, placed at
     * slot 13.
     */
    public static final SparseIntArray sViewIdsIndexes;
    // views
    public final ConstraintLayout mRootLayout;
    public final AutoDecodeTextView mTitleText;
    public final LinearLayout mFooterLayout;
    // click callbacks
    public final View.OnClickListener mListenerCallback6;
    public final View.OnClickListener mListenerCallback2;
    public final View.OnClickListener mListenerCallback7;
    public final View.OnClickListener mListenerCallback3;
    public final View.OnClickListener mListenerCallback8;
    public final View.OnClickListener mListenerCallback4;
    public final View.OnClickListener mListenerCallback1;
    public final View.OnClickListener mListenerCallback5;
    // initialize dirty flag
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewIdsIndexes = new SparseIntArray();
        sViewIdsIndexes.put(R.id.guideline_sc_action, 13);
    }

    public FeedItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array with the root at slot 0 and the guideline at 13. The
        // casts below read the other views from their indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewIdsIndexes));
    }

    public FeedItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields and matches the view model registered at
        // slot 0 in setViewModel. Each cast fixes which slot a superclass view comes from, so the
        // layout's numbering must agree with it.
        super(bindingComponent, root, 1, (AutoDecodeButton) bindings[1], (ImageView) bindings[11], (TextView) bindings[8], (ImageView) bindings[7], (Guideline) bindings[13], (TextView) bindings[5], (LikeButton) bindings[4], (LinearLayout) bindings[3], (ImageView) bindings[12], (ImageView) bindings[10], (ImageView) bindings[9]);

        // Clears the tags that mapping relied on, for each view mapped in this constructor.
        actionButton.setTag(null);
        iconImage.setTag(null);
        titleText.setTag(null);
        badgeImage.setTag(null);
        captionText.setTag(null);
        likeButton.setTag(null);
        footerLayout.setTag(null);
        // root layout
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        // title text
        mTitleText = (AutoDecodeTextView) bindings[2];
        mTitleText.setTag(null);
        // footer layout
        mFooterLayout = (LinearLayout) bindings[6];
        mFooterLayout.setTag(null);
        mediaImage.setTag(null);
        shareIcon.setTag(null);
        moreIcon.setTag(null);
        setRootTag(root);
        // click callbacks
        mListenerCallback6 = new ClickListener(this, 6);
        mListenerCallback2 = new ClickListener(this, 2);
        mListenerCallback7 = new ClickListener(this, 7);
        mListenerCallback3 = new ClickListener(this, 3);
        mListenerCallback8 = new ClickListener(this, 8);
        mListenerCallback4 = new ClickListener(this, 4);
        mListenerCallback1 = new ClickListener(this, 1);
        mListenerCallback5 = new ClickListener(this, 5);
        // Sets the full-rebind bit, so the first executeBindings attaches listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 is part of each mask tested against the incoming
            // bits, so it forces a complete rebind, listener attachment included.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is observed; other slots report
        // no change.
        switch (localFieldId) {
            case 0:
                return onFeedFieldChange((FeedItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each field id from the registered view model sets its own bit. Id 0, the whole object, sets
     * 0x1; ids 15, 73, 162, 93, 149, 91 and 94 set 0x4 through 0x100. executeBindings tests these
     * through masks such as 0x205. An unlisted id returns false, so the change is reported as not
     * handled.
     */
    public final boolean onFeedFieldChange(FeedItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 19 goes to setViewModel and 18 to setModel. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((FeedItemViewModel) variable);
        } else if (18 == variableId) {
            setModel((FeedItemActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(FeedItemActions model) {
        // Sets 0x2, which none of the view-updating masks in executeBindings contain (0x3fd leaves
        // it out), so a new model repaints nothing. The click handlers read this.model when a
        // click arrives.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FeedItemViewModel viewModel) {
        // Registering at slot 0 routes the object's field notifications to onFieldChange. Bit 0x1
        // is in each view mask except the listener one, so a new view model refreshes all bound
        // values.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears under the lock, so changes made during the pass set fresh bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItemViewModel viewModel = this.viewModel;
        Feed feed;
        boolean hasFeed;
        boolean notTranslated;
        boolean acknowledgeEnabled;
        // colors
        int backgroundColor;
        int commentColor;
        int shareColor;
        // visibility
        int commentButtonVisibility;
        int likeCountVisibility;
        // contents
        String likeButtonDescription;
        String likeButtonCount;
        // 0x3fd holds each request bit except 0x2. View-model values are computed only after a
        // full invalidation, a new view model, or a field change.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // For example, after a field-15 change only 0x4 is set, 0x205 matches, and the
            // background colour is reread; a null view model gives 0.
            if ((dirtyFlags & 0x205L) != 0 && viewModel != null) {
                backgroundColor = viewModel.getColor();
            } else {
                backgroundColor = 0;
            }
            // Colour resources are resolved against the root view's context. The feed is read here
            // as well because the commentable and published checks below need it.
            if ((dirtyFlags & 0x329L) != 0) {
                int commentColorRes;
                int shareColorRes;
                if (viewModel != null) {
                    commentColorRes = viewModel.getCommentColor();
                    shareColorRes = viewModel.getShareColor();
                    feed = viewModel.getFeed();
                } else {
                    feed = null;
                    commentColorRes = 0;
                    shareColorRes = 0;
                }
                commentColor = ContextCompat.getColor(getRoot().getContext(), commentColorRes);
                shareColor = ContextCompat.getColor(getRoot().getContext(), shareColorRes);
                // 0x209 (full, view model, or field 73) decides comment visibility. Bits from
                // 0x400 upward are added only to this local copy to record branch outcomes, and
                // the second block tests 0x800, 0x2000, 0x8000 and 0x800000 to choose which feed
                // values to read.
                if ((dirtyFlags & 0x209L) != 0) {
                    boolean isCommentable = false;
                    if (feed != null) {
                        isCommentable = feed.getCommentable();
                    }
                    if (isCommentable) {
                        dirtyFlags |= 0x20000;
                    } else {
                        dirtyFlags |= 0x10000;
                    }
                    // A present feed sets 0x2000 and 0x8000, which later enable the
                    // publication-state lookup; without a feed, 0x1000 and 0x4000 leave that
                    // lookup off.
                    hasFeed = feed != null;
                    if (hasFeed) {
                        dirtyFlags |= 0x2000;
                        dirtyFlags |= 0x8000;
                    } else {
                        dirtyFlags |= 0x1000;
                        dirtyFlags |= 0x4000;
                    }
                    // A null feed counts as not commentable, so the comment footer becomes GONE.
                    if (isCommentable) {
                        commentButtonVisibility = View.VISIBLE;
                    } else {
                        commentButtonVisibility = View.GONE;
                    }
                } else {
                    // Defaults for a skipped branch; comment visibility is applied only under
                    // 0x209, so these values are not shown.
                    commentButtonVisibility = View.VISIBLE;
                    hasFeed = false;
                }
            } else {
                feed = null;
                commentColor = 0;
                shareColor = 0;
                commentButtonVisibility = View.VISIBLE;
                hasFeed = false;
            }
            // 0x241 means full, view model, or field 149. For example, a like count of 3 gives the
            // text "3", a plural description and VISIBLE, while 0 gives "0" but GONE.
            if ((dirtyFlags & 0x241) != 0) {
                int likeCount = 0;
                if (viewModel != null) {
                    likeCount = viewModel.getLikeCount();
                }
                // feed card view states
                likeButtonDescription = captionText.getResources().getQuantityString(R.plurals.like_text, likeCount, likeCount);
                likeButtonDescription = captionText.getResources().getQuantityString(R.plurals.like_text, likeCount, likeCount);
                boolean hasLikes = (likeCount != 0) ? true : false;
                likeButtonCount = Integer.toString(likeCount);
                if (hasLikes) {
                    dirtyFlags |= 0x200000;
                } else {
                    dirtyFlags |= 0x100000;
                }
                if (hasLikes) {
                    likeCountVisibility = View.VISIBLE;
                } else {
                    likeCountVisibility = View.GONE;
                }
            } else {
                likeButtonDescription = null;
                likeButtonCount = null;
                likeCountVisibility = View.VISIBLE;
            }
            // 0x289: recording not-translated as 0x800000 lets the second block ask
            // feed.isTranslatable() only while the card is untranslated.
            if ((dirtyFlags & 0x289) != 0) {
                boolean isTranslated = false;
                if (viewModel != null) {
                    isTranslated = viewModel.getTranslated();
                }
                notTranslated = !isTranslated;
                if (notTranslated) {
                    dirtyFlags |= 0x800000;
                } else {
                    dirtyFlags |= 0x400000;
                }
            } else {
                notTranslated = false;
            }
            // 0x219: an enabled acknowledge sets 0x800, letting the second block ask the feed
            // whether to show the button.
            if ((dirtyFlags & 0x219) != 0) {
                acknowledgeEnabled = false;
                if (viewModel != null) {
                    acknowledgeEnabled = viewModel.isAcknowledgeEnabled();
                }
                if (acknowledgeEnabled) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            } else {
                acknowledgeEnabled = false;
            }
        } else {
            // No view-model bit changed, for example only the model was set. No mask below can
            // match then, so no view is updated.
            likeButtonDescription = null;
            likeButtonCount = null;
            feed = null;
            backgroundColor = 0;
            notTranslated = false;
            commentColor = 0;
            shareColor = 0;
            commentButtonVisibility = View.VISIBLE;
            hasFeed = false;
            likeCountVisibility = View.VISIBLE;
            acknowledgeEnabled = false;
        }
        boolean isTranslatable;
        boolean isUnpublished;
        boolean showAcknowledgeButton;
        boolean isFeedPublished;
        // Entered only through the outcome bits set above. The feed is reread because the first
        // block may not have loaded it: a field-162 change alone skips 0x329, yet 0x219 can still
        // set 0x800.
        if ((dirtyFlags & 0x80a800) != 0) {
            if (viewModel != null) {
                feed = viewModel.getFeed();
            }
            if ((dirtyFlags & 0x800) != 0 && feed != null) {
                showAcknowledgeButton = feed.showAcknowledgeButton();
            } else {
                showAcknowledgeButton = false;
            }
            if ((dirtyFlags & 0x800000) != 0 && feed != null) {
                isTranslatable = feed.isTranslatable();
            } else {
                isTranslatable = false;
            }
            if ((dirtyFlags & 0xa000) != 0) {
                Attributes attributes = null;
                if (feed != null) {
                    attributes = feed.getAttributes();
                }
                // A null-tolerant comparison: a missing attributes object or publication state
                // counts as not published.
                isFeedPublished = org.apache.commons.lang3.StringUtils.equals("published", attributes != null ? attributes.getPublicationState() : null);
                // isUnpublished is derived only when a feed exists (0x2000); otherwise it stays
                // false.
                if ((dirtyFlags & 0x2000) != 0) {
                    isUnpublished = !isFeedPublished;
                } else {
                    isUnpublished = false;
                }
            } else {
                isFeedPublished = false;
                isUnpublished = false;
            }
        } else {
            isFeedPublished = false;
            isUnpublished = false;
            isTranslatable = false;
            showAcknowledgeButton = false;
        }
        int actionButtonVisibility;
        // The button is VISIBLE only when the view model enables acknowledging and the feed asks
        // for the button; either condition being false gives GONE.
        if ((dirtyFlags & 0x219) != 0) {
            if (!acknowledgeEnabled) {
                showAcknowledgeButton = false;
            }
            if (showAcknowledgeButton) {
                dirtyFlags |= 0x2000000;
            } else {
                dirtyFlags |= 0x1000000;
            }
            if (showAcknowledgeButton) {
                actionButtonVisibility = View.VISIBLE;
            } else {
                actionButtonVisibility = View.GONE;
            }
        } else {
            actionButtonVisibility = View.VISIBLE;
        }
        int titleVisibility;
        // The title shows only for a present feed whose state is something other than "published",
        // or is missing. A null feed forces both flags false.
        if ((dirtyFlags & 0x209) != 0) {
            if (!hasFeed) {
                isUnpublished = false;
            }
            if (!hasFeed) {
                isFeedPublished = false;
            }
            if (isUnpublished) {
                dirtyFlags |= 0x80000;
            } else {
                dirtyFlags |= 0x40000;
            }
            if (isUnpublished) {
                titleVisibility = View.VISIBLE;
            } else {
                titleVisibility = View.GONE;
            }
        } else {
            // Defaults for a skipped branch; the title and footer are updated only under the same
            // 0x209 mask, so these values are not applied.
            titleVisibility = View.VISIBLE;
            isFeedPublished = false;
        }
        boolean showMoreIcon;
        // The more icon appears only for an untranslated feed that reports itself translatable.
        if ((dirtyFlags & 0x289) != 0) {
            if (notTranslated) {
                showMoreIcon = isTranslatable;
            } else {
                showMoreIcon = false;
            }
        } else {
            showMoreIcon = false;
        }
        // Attached once per full invalidation. Ids: action button 1, like 2, caption 3, badge 4,
        // more 5, share 6, icon 7, media 8, matching the cases in onViewClicked.
        if ((dirtyFlags & 0x200L) != 0) {
            //set listeners
            this.actionButton.setOnClickListener(mListenerCallback1);
            iconImage.setOnClickListener(mListenerCallback7);
            badgeImage.setOnClickListener(mListenerCallback4);
            captionText.setOnClickListener(mListenerCallback3);
            likeButton.setOnClickListener(mListenerCallback2);
            mediaImage.setOnClickListener(mListenerCallback8);
            shareIcon.setOnClickListener(mListenerCallback6);
            moreIcon.setOnClickListener(mListenerCallback5);
        }
        if ((dirtyFlags & 0x209) != 0) {
            // Feed-dependent bindings go to static helpers, which receive the feed even when it is
            // null.
            ViewBindings.bindAcknowledgeButton(actionButton, feed);
            FeedItemViewModel.bindLike(likeButton, feed);
            ViewBindings.setVisibleFlag(footerLayout, isFeedPublished);
            mTitleText.setVisibility(titleVisibility);
            FeedItemViewModel.bindPublishedState(mTitleText, feed);
            mFooterLayout.setVisibility(commentButtonVisibility);
        }
        if ((dirtyFlags & 0x219) != 0) {
            actionButton.setVisibility(actionButtonVisibility);
        }
        // 0x229 (full, view model, field 73 or 93) rebinds the tinted action views; each helper
        // gets the resolved comment colour.
        if ((dirtyFlags & 0x229) != 0) {
            FeedItemViewModel.bindBookmark(iconImage, feed, commentColor);
            FeedItemViewModel.bindCommentCount(titleText, feed, commentColor);
            FeedItemViewModel.bindReaction(captionText, feed, commentColor);
            FeedItemViewModel.bindOverflow(mediaImage, feed, commentColor);
            FeedItemViewModel.bindTranslate(moreIcon, feed, commentColor);
        }
        if ((dirtyFlags & 0x221) != 0) {
            FeedItemViewModel.bindCommentIcon(badgeImage, commentColor);
            likeButton.setLikeResourceColor(commentColor);
            FeedItemViewModel.bindPublishedColor(mTitleText, commentColor);
        }
        if ((dirtyFlags & 0x241) != 0) {
            // The content description is set only when getBuildSdkInt() is at least 4; the like
            // text and visibility are set on every build.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.captionText.setContentDescription(likeButtonDescription);
            }
            TextViewBindingAdapter.setText(captionText, likeButtonCount);
            FeedItemViewModel.bindVisibility(captionText, likeCountVisibility);
        }
        if ((dirtyFlags & 0x205) != 0) {
            mRootLayout.setBackgroundColor(backgroundColor);
        }
        if ((dirtyFlags & 0x329) != 0) {
            // 0x100 (field 94) occurs only in this mask, so that field change rebinds the share
            // icon alone.
            FeedItemViewModel.bindShare(shareIcon, feed, commentColor, shareColor);
        }
        if ((dirtyFlags & 0x289) != 0) {
            ViewBindings.setVisibleFlag(moreIcon, showMoreIcon);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // retrieve nullable variables
        FeedItemViewModel viewModel = this.viewModel;
        FeedItemActions model = this.model;
        switch (sourceId) {
            case 1:
                boolean isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: click acknowledge
                        AppCompatButton ackButton = (AppCompatButton) view;
                        Feed feed = viewModel.getFeed();
                        model.bindAcknowledgeButton(ackButton, feed);
                    }
                }
                break;
            case 2:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: toggle like
                        int overflowColor = viewModel.getOverflowColor();
                        model.toggleLike(view, viewModel, overflowColor);
                    }
                }
                break;
            case 3:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: click caption
                        Feed feed = viewModel.getFeed();
                        model.openLikesList(view, feed);
                    }
                }
                break;
            case 4:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: click comment
                        Feed feed = viewModel.getFeed();
                        int overflowColor = viewModel.getOverflowColor();
                        model.openComments(view, feed, overflowColor);
                    }
                }
                break;
            case 5:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: translate
                        Feed feed = viewModel.getFeed();
                        // The comment colour resource is resolved again against the root context
                        // instead of reusing the value from the last bind.
                        int textResource = viewModel.getCommentColor();
                        int bookmarkColor = ContextCompat.getColor(getRoot().getContext(), textResource);
                        model.translateFeed((ImageView) view, feed, bookmarkColor);
                    }
                }
                break;
            case 6:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: share
                        Feed feed = viewModel.getFeed();
                        int overflowColor = viewModel.getOverflowColor();
                        // Share and overflow receive the superclass footerLayout, not
                        // mFooterLayout.
                        model.shareFeed(view, feed, footerLayout, overflowColor);
                    }
                }
                break;
            case 7:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: toggle bookmark
                        Feed feed = viewModel.getFeed();
                        int textResource = viewModel.getCommentColor();
                        int bookmarkColor = ContextCompat.getColor(getRoot().getContext(), textResource);
                        int overflowColor = viewModel.getOverflowColor();
                        model.toggleBookmark(view, feed, bookmarkColor, overflowColor);
                    }
                }
                break;
            case 8:
                isValid = (model != null) ? true : false;
                if (isValid) {
                    isValid = (viewModel != null) ? true : false;
                    if (isValid) {
                        // action: click overflow
                        Feed feed = viewModel.getFeed();
                        int overflowColor = viewModel.getOverflowColor();
                        model.openOverflowMenu(view, feed, footerLayout, overflowColor);
                    }
                }
                break;
            // Ids outside 1 to 8 are ignored.
            default:
                break;
        }
    }
}
