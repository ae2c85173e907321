/*
 * Binds one article card layout. The setters store the article, author card, action model, click
 * handler and list position. Each setter sets a bit in dirtyFlags and requests a rebind, and
 * observed objects that report a change through onFieldChange set bits as well. executeBindings
 * takes and clears those bits, recomputes only the texts, colours and visibilities whose masks
 * were hit, writes them to the views and to two included bindings, and then flushes those included
 * bindings. A tap on the card layout goes through ClickListener to onViewClicked, which forwards
 * the article's feed and the list position to the click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.customviews.FeedItemActions;
import app.feed.cards.FeedCard;
import app.feed.cards.ImageCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.ui.listeners.ClickListener;

/**
 * Serves as the callback of its own ClickListener, so card taps arrive in onViewClicked with
 * source id 1.
 */
public class ArticleCardBinding extends ArticleBaseBinding implements ClickListener.ClickCallback {

    /**
     * There are fifteen slots, one for every view the mapper returns in the os array. Slot 0 is
     * the root layout, whose two included layouts occupy slots 9 and 10.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray VIEW_IDS;

    static {
        // Registers both included layouts under the root (index 0), so mapBindings creates their
        // bindings in slots 9 and 10. The constructor then casts those slots to AutoDecodeBinding2
        // and LikeCardBinding.
        INCLUDES.setIncludes(0,
                new String[]{"article_attribution_section", "sc_action_layout"},
                new int[]{9, 10},
                new int[]{R.layout.article_attribution_section, R.layout.sc_action_layout});
        // Views that have ids but no binding expressions are mapped by id into slots 11 to 14, so
        // they can still be passed to the base constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.loading, 11);
        VIEW_IDS.put(R.id.layout_description_text, 12);
        VIEW_IDS.put(R.id.bottom_barrier, 13);
        VIEW_IDS.put(R.id.guideline_article_card_portrait, 14);
    }

    /**
     * Root of the card; it receives the click listener on every full rebind.
     */
    public final ConstraintLayout cardLayout;
    public final android.view.View.OnClickListener clickListener;
    /**
     * Holds the pending-update bits. It starts as all ones until the constructor's invalidateAll
     * replaces it. Bits 0x1 to 0x40 come from the registrations and the setters (article 0x1,
     * author 0x2, pollResult 0x10, postIndex 0x20, assetItem 0x40). Bits 0x80 to 0x400 come from
     * single author fields, and 0x800 comes from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ArticleCardBinding(DataBindingComponent bindingComponent, View root) {
        // Lets the data binding mapper collect the 15 views and included bindings from root, then
        // delegates to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    public ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Declares four observable local fields (ids 0 to 3, routed by onFieldChange). Clearing
        // each tag removes the binding marker the layout used to locate that view.
        // setContainedBinding ties each included binding to this one.
        super(bindingComponent, root, 4, (TextView) os[4], (TextView) os[1], (AutoDecodeBinding2) os[9], (ImageView) os[2], (Barrier) os[13], (LikeCardBinding) os[10], (TextView) os[7], (TextView) os[6], (Guideline) os[14], (LinearLayout) os[12], (ProgressBar) os[11], (ImageView) os[3], (ImageView) os[5], (View) os[8]);
        sourceText.setTag(null);
        titleText.setTag(null);
        setContainedBinding(statusBinding);
        image.setTag(null);
        setContainedBinding(actionBar);
        readMoreText.setTag(null);
        dateText.setTag(null);
        shareIcon.setTag(null);
        cardLayout = (ConstraintLayout) os[0];
        cardLayout.setTag(null);
        dateIcon.setTag(null);
        publishedIcon.setTag(null);
        setRootTag(root);
        // The id 1 passed here comes back as sourceId in onViewClicked.
        clickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2048L;
        }
        statusBinding.invalidateAll();
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeArticle((FeedItemViewModel) object, fieldId);
            case 1:
                return onChangeAuthor((ImageCard) object, fieldId);
            case 2:
                return onChangeHeader((LikeCardBinding) object, fieldId);
            case 3:
                return onChangeStatus((AutoDecodeBinding2) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change of the whole object, marks a bit. Any other property id returns
     * false, so no rebind is requested.
     */
    public final boolean onChangeStatus(AutoDecodeBinding2 StatusHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The article bit 0x1 appears only in the 0x801 mask, so it redrives nothing but
     * actionBar.setViewModel.
     */
    public final boolean onChangeArticle(FeedItemViewModel article, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHeader(LikeCardBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change (field 0) marks 0x2, which every author-driven section tests. Each
     * other listed field marks one narrower bit, so only its own section recomputes: 0x80 title,
     * 0x100 viewed colours and image, 0x200 share and published icons, 0x400 date.
     */
    public final boolean onChangeAuthor(ImageCard author, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 145) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock. A setter that runs during binding
        // therefore leaves a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItemViewModel article = this.article;
        FeedCard author = this.author;
        FeedItemActions pollResult = this.pollResult;
        FeedCardClickHandler crdClickHandler = this.assetItem;
        String description = null;
        int visible = 0;
        String sourceString;
        int sourceVisibility;
        boolean viewed;
        String titleString;
        int publishedVisibility;
        int shareVisibility;
        String dateString;
        int dateVisibility;
        int titleVisibility;
        int titleColor;
        int descriptionVisibility;
        int descriptionColor;

        // 0xfc2 combines the author bit, the click-handler bit 0x40, the four single-field author
        // bits and the full-rebind bit. When none of them is set, every derived value keeps its
        // default and no author-based view is touched.
        if ((dirtyFlags & 0xfc2L) != 0) {
            // Source text depends only on whole-author changes or full rebinds (0x802). A null or
            // blank source gives visibility 8 (GONE); anything else gives 0 (VISIBLE).
            long sourceFlags = dirtyFlags & 0x802L;
            if (sourceFlags != 0) {
                sourceString = author != null ? author.getSourceText() : null;
                boolean hasSource = org.apache.commons.lang3.StringUtils.isNotBlank(sourceString);
                if (sourceFlags != 0) {
                    if (hasSource) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
                sourceVisibility = !hasSource ? 8 : 0;
            } else {
                sourceString = null;
                sourceVisibility = 0;
            }

            // The date also recomputes for the 0x400 author field alone. For example, dirtyFlags
            // 0x400 yields 0x400 here, while the source block above sees 0 and keeps its defaults.
            long dateFlags = dirtyFlags & 0xc02L;
            if (dateFlags != 0) {
                dateString = author != null ? author.getPublishedDate() : null;
                boolean hasDate = org.apache.commons.lang3.StringUtils.isNotBlank(dateString);
                if (dateFlags != 0) {
                    if (hasDate) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
                dateVisibility = !hasDate ? 8 : 0;
            } else {
                dateString = null;
                dateVisibility = 0;
            }

            // Walks from author to feed to attributes. A null at any step counts as no publication
            // state and canShare false, so both icons end up with visibility 0.
            long stateFlags = dirtyFlags & 0xa02L;
            if (stateFlags != 0) {
                Feed feed = author != null ? author.feed : null;
                Attributes attributes = feed != null ? feed.getAttributes() : null;
                boolean canShare;
                String publicationState;
                if (attributes != null) {
                    publicationState = attributes.getPublicationState();
                    canShare = attributes.getCanShare();
                } else {
                    publicationState = null;
                    canShare = false;
                }
                if (stateFlags != 0) {
                    if (canShare) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // StringUtils.equals is null-safe, so a missing state simply compares as unequal.
                boolean published = org.apache.commons.lang3.StringUtils.equals("published", publicationState);
                shareVisibility = canShare ? 8 : 0;
                if ((dirtyFlags & 0xa02L) != 0) {
                    if (published) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
                publishedVisibility = published ? 8 : 0;
            } else {
                publishedVisibility = 0;
                shareVisibility = 0;
            }

            // The viewed state selects the colours for the title and read-more text, and it is
            // also passed to the image binder below.
            long viewedFlags = dirtyFlags & 0x902L;
            if (viewedFlags != 0) {
                viewed = author != null ? author.isViewed() : false;
                if (viewedFlags != 0) {
                    if (viewed) {
                        dirtyFlags |= 0x20000L | 2097152L;
                    } else {
                        dirtyFlags |= 0x10000L | 1048576L;
                    }
                }
                titleColor = ViewDataBinding.getColorFromResource(titleText, viewed ? R.color.black_50_fade : R.color.black);
                descriptionColor = ViewDataBinding.getColorFromResource(readMoreText, viewed ? R.color.black_50_fade : R.color.black_max_fade);
            } else {
                descriptionColor = 0;
                titleColor = 0;
                viewed = false;
            }

            // The title reruns for the 0x80 author field alone; a null or blank title gets
            // visibility 8.
            long titleFlags = dirtyFlags & 0x882L;
            if (titleFlags != 0) {
                titleString = author != null ? author.getTitle() : null;
                boolean hasTitle = org.apache.commons.lang3.StringUtils.isNotBlank(titleString);
                if (titleFlags != 0) {
                    if (hasTitle) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                titleVisibility = !hasTitle ? 8 : 0;
            } else {
                titleString = null;
                titleVisibility = 0;
            }

            // The description text is refetched when only the click handler changes (0x40),
            // because both feed bindReadMoreText. Its visibility is recomputed only for 0x802, so
            // with 0x40 alone descriptionVisibility stays 0 and is never applied.
            if ((dirtyFlags & 0x842L) != 0) {
                if (author != null) {
                    description = author.getDescription();
                }
                long descriptionFlags = dirtyFlags & 0x802L;
                if (descriptionFlags != 0) {
                    boolean hasDescription = org.apache.commons.lang3.StringUtils.isNotBlank(description);
                    if (descriptionFlags != 0) {
                        if (hasDescription) {
                            dirtyFlags |= 134217728L;
                        } else {
                            dirtyFlags |= 67108864L;
                        }
                    }
                    descriptionVisibility = !hasDescription ? 8 : visible;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                descriptionVisibility = 0;
            }
        } else {
            // No author-related bit is set. These defaults exist only for definite assignment:
            // every write below that uses them needs a bit from 0xfc2.
            description = null;
            sourceString = null;
            titleString = null;
            dateString = null;
            descriptionColor = 0;
            sourceVisibility = 0;
            descriptionVisibility = 0;
            titleVisibility = 0;
            titleColor = 0;
            viewed = false;
            dateVisibility = 0;
            shareVisibility = 0;
            publishedVisibility = 0;
        }
        long pollResultFlags = dirtyFlags & 0x810L;
        long descriptionBindFlags = dirtyFlags & 0x842L;

        // Each write block tests the same mask as the value it writes, so a view is touched only
        // when its inputs may have changed. The included status binding also receives the author
        // here.
        if ((dirtyFlags & 0x802L) != 0) {
            TextViewBindingAdapter.setText(sourceText, sourceString);
            sourceText.setVisibility(sourceVisibility);
            statusBinding.setViewModel(author);
            readMoreText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            TextViewBindingAdapter.setText(titleText, titleString);
            titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            titleText.setTextColor(titleColor);
            // The image and the progress bar are handed to ImageCard.bindImage together with the
            // author card and the viewed flag.
            ImageCard.bindImage(image, progressBar, author, viewed);
            readMoreText.setTextColor(descriptionColor);
        }
        // The action bar's model follows setPollResult (0x10), and its view model follows
        // setArticle (0x1); both also update on full rebinds.
        if (pollResultFlags != 0) {
            actionBar.setModel(pollResult);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            actionBar.setViewModel(article);
        }
        // The read-more binding also receives the click handler, which is why 0x40 is part of its
        // mask.
        if (descriptionBindFlags != 0) {
            FeedCard.bindReadMoreText(readMoreText, author, description, crdClickHandler, 4);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(dateText, dateString);
            dateIcon.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            shareIcon.setVisibility(shareVisibility);
            publishedIcon.setVisibility(publishedVisibility);
        }
        // Runs only on full rebinds (0x800), meaning after construction or invalidateAll; the
        // listener object itself never changes.
        if ((dirtyFlags & 0x800L) != 0) {
            cardLayout.setOnClickListener(clickListener);
        }

        // The included bindings run last, so they see the author and models set above in this same
        // pass.
        ViewDataBinding.executeBindingsOn(statusBinding);
        ViewDataBinding.executeBindingsOn(actionBar);
    }

    @Override
    public final void onViewClicked(int sourceId, View viewOfInterest) {
        int postIndex = this.postIndex;
        FeedCardClickHandler crdClickHandler = this.assetItem;
        FeedItemViewModel article = this.article;
        boolean EC = crdClickHandler != null;
        boolean EC2 = article != null;
        if (EC) {
            if (EC2) {
                Feed fdEntity = article.getFeed();
                // the card image is passed on, not the clicked view
                crdClickHandler.onArticleClick(image, fdEntity, postIndex);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean status = true;
        if (19 == variableId) {
            setArticle((FeedItemViewModel) value);
        } else if (50 == variableId) {
            setAuthor((ImageCard) value);
        } else if (18 == variableId) {
            setPollResult((FeedItemActions) value);
        } else if (133 == variableId) {
            setPostIndex((Integer) value);
        } else if (26 == variableId) {
            setAssetItem((FeedCardClickHandler) value);
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Only stores the model; the action bar picks it up in the next executeBindings through bit
     * 0x10. notifyPropertyChanged tells observers of this binding that the variable changed.
     */
    public void setPollResult(FeedItemActions pollResult) {
        this.pollResult = pollResult;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Registers the article as observable local field 0 before storing it, replacing any previous
     * registration, so its later changes reach onChangeArticle.
     */
    public void setArticle(FeedItemViewModel article) {
        this.updateRegistration(0, article);
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Bit 0x40 reruns the read-more binding with the new handler; the click path reads the field
     * directly.
     */
    public void setAssetItem(FeedCardClickHandler assetItem) {
        this.assetItem = assetItem;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Registering the author as local field 1 routes its property changes to onChangeAuthor. Bit
     * 0x2 then recomputes every author-driven value.
     */
    public void setAuthor(ImageCard author) {
        this.updateRegistration(1, author);
        this.author = author;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setPostIndex(int postIndex) {
        this.postIndex = postIndex;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
}
