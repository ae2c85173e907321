/*
 * Binds a feed summary card. A FeedCard model and a FeedCardClickHandler fill the header text, the
 * date, the share and publication markers, and the summary bubble's text and colour, and taps on
 * the right icon go to onAvatarClick. Setters and FeedCard property callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings snapshots and clears those bits, computes
 * values for each mask it sees and applies only those views. setSummaryModel registers the model
 * as observed field 0, so its property changes arrive through onFieldChange and onItemFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;
import app.feed4.FeedBindings;
import app.ui.listeners.ClickListener;

import com.daasuu.bl.BubbleLayout;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;

public class FeedItemBinding3 extends FeedBindingBase implements ClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final BubbleLayout bubble;
  @NonNull
  public final TextView textView;
  @NonNull
  public final View indicator;
  public final View.OnClickListener clickListener;

  // General
  // bits: 0x1 model, 0x2 presenter, 0x4..0x20 model properties, 0x40 invalidate all
  public long dirtyFlags = -1;

  public FeedItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indices 0 to 8 of the layout's tagged views, which the next constructor casts
    // back to their view types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FeedItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes slots 5, 0, 7, 4, 6 and 3, while this class keeps the bubble (1), the
    // text (2) and the indicator (8). Only one observed field, the model, is declared.
    super(bindingComponent, root, 1, (TextView) bindings[5], (android.widget.LinearLayout) bindings[0], (TextView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[3]);
    this.mHeaderText.setTag(null);
    this.mFooterLayout.setTag(null);
    this.mTitleText.setTag(null);
    this.mIconLeft.setTag(null);
    this.bubble = (BubbleLayout) bindings[1];
    this.bubble.setTag(null);
    this.textView = (TextView) bindings[2];
    this.textView.setTag(null);
    this.indicator = (View) bindings[8];
    this.indicator.setTag(null);
    this.mIconCenter.setTag(null);
    this.mIconRight.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    // Invalidate Root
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
      dirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onItemFieldChange((FeedCard) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onViewClicked(int viewId, View view) {
    FeedCardClickHandler summaryPresenter = mSummaryPresenter;
    FeedCard summaryModel = mSummaryModel;
    // Nothing happens unless both presenter and model are set when the tap arrives. viewId is
    // never consulted.
    boolean hasSummaryPresenter = summaryPresenter != null ? true : false;
    boolean hasSummaryModel = summaryModel != null ? true : false;
    if (hasSummaryPresenter && hasSummaryModel) {
      summaryPresenter.onAvatarClick(view, summaryModel.feed, summaryModel.getClickData());
    }
  }

  // variable ids come from the generated BR class
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (26 == variableId) {
      setSummaryPresenter((FeedCardClickHandler) variable);
    } else if (50 == variableId) {
      setSummaryModel((FeedCard) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummaryPresenter(@Nullable FeedCardClickHandler SummaryPresenter) {
    this.mSummaryPresenter = SummaryPresenter;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setSummaryModel(@Nullable FeedCard SummaryModel) {
    // Registering moves observation from any previous card to this one, and a null model just
    // removes it.
    updateRegistration(0, SummaryModel);
    this.mSummaryModel = SummaryModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  /**
   * Maps FeedCard property ids to bits: 0 (whole object) to 0x1, 184 to 0x4, 110 to 0x8, 73 to
   * 0x10 and 145 to 0x20. Any other id returns false.
   */
  public final boolean onItemFieldChange(FeedCard SummaryModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 184) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 110) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 73) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 145) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Snapshot and clear under the lock, so a change made during this pass triggers a further
    // pass. Bits above 0x40 are set only on this local copy, to record which branch each value
    // took.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    FeedCardClickHandler summaryPresenter = mSummaryPresenter;
    FeedCard summaryModel = mSummaryModel;
    java.lang.String sourceText = null;
    int sourceTextVisibility = 0;
    java.lang.String publishedDate = null;
    int publishedDateVisibility = 0;
    Feed feed = null;
    int canShareVisibility = 0;
    int publishedVisibility = 0;
    java.lang.String description = null;
    boolean descriptionEmpty = false;
    boolean hasDescription = false;
    int textColor = 0;
    java.lang.String title = null;
    boolean titleEmpty = false;
    java.lang.String summaryText = null;
    int bubbleVisibility = 0;

    // 0x7f covers every input bit. A presenter-only change (0x2) still enters, because the
    // description block's mask includes 0x2.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x41L) != 0) {
        if (summaryModel != null) {
          sourceText = summaryModel.getSourceText();
        }
        // StringUtils.isNotBlank treats null, empty and whitespace-only text as missing, so a null
        // model hides the header (GONE).
        boolean hasSourceText = org.apache.commons.lang3.StringUtils.isNotBlank(sourceText);
        if ((dirtyFlags & 0x41L) != 0) {
          if (hasSourceText) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
        sourceTextVisibility = hasSourceText ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0x61L) != 0) {
        if (summaryModel != null) {
          publishedDate = summaryModel.getPublishedDate();
        }
        boolean hasPublishedDate = org.apache.commons.lang3.StringUtils.isNotBlank(publishedDate);
        if ((dirtyFlags & 0x61L) != 0) {
          if (hasPublishedDate) {
            dirtyFlags |= 0x400000L;
          } else {
            dirtyFlags |= 0x200000L;
          }
        }
        publishedDateVisibility = hasPublishedDate ? View.VISIBLE : View.GONE;
      }

      // 0x51 means the model, field 73 or a full invalidate. A null model, feed or attributes
      // leaves canShare false and publicationState null, which shows both the left icon and the
      // indicator.
      if ((dirtyFlags & 0x51L) != 0) {
        if (summaryModel != null) {
          feed = summaryModel.feed;
        }
        Attributes attributes = null;
        if (feed != null) {
          attributes = feed.getAttributes();
        }
        java.lang.String publicationState = null;
        boolean canShare = false;
        if (attributes != null) {
          publicationState = attributes.getPublicationState();
          canShare = attributes.getCanShare();
        }
        if ((dirtyFlags & 0x51L) != 0) {
          if (canShare) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
        // StringUtils.equals is null-safe and exact, so only the exact string "published" hides
        // the indicator. canShare true hides the left icon.
        boolean isPublished = org.apache.commons.lang3.StringUtils.equals("published", publicationState);
        canShareVisibility = canShare ? View.GONE : View.VISIBLE;
        if ((dirtyFlags & 0x51L) != 0) {
          if (isPublished) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        publishedVisibility = isPublished ? View.GONE : View.VISIBLE;
      }

      if ((dirtyFlags & 0x47L) != 0) {
        if (summaryModel != null) {
          description = summaryModel.getDescription();
        }
        // descriptionEmpty is computed only under 0x45, so after a presenter-only change it stays
        // false and the bubble is left untouched.
        if ((dirtyFlags & 0x45L) != 0) {
          descriptionEmpty = org.apache.commons.lang3.StringUtils.isBlank(description);
          if (descriptionEmpty) {
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
        hasDescription = org.apache.commons.lang3.StringUtils.isNotBlank(description);
        if ((dirtyFlags & 0x47L) != 0) {
          if (hasDescription) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
      }

      if ((dirtyFlags & 0x49L) != 0) {
        boolean isViewed = false;
        if (summaryModel != null) {
          isViewed = summaryModel.isViewed();
        }
        if ((dirtyFlags & 0x49L) != 0) {
          if (isViewed) {
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
        //         (viewed) ? (@color/black_50_fade) : (@color/black)
        textColor = getColorFromResource(textView, (isViewed) ? (com.weldatra.hhe.android.googleplay.R.color.black_50_fade) : (com.weldatra.hhe.android.googleplay.R.color.black));
      }
    }

    // the title is needed as fallback text or to decide whether the bubble is shown
    if ((dirtyFlags & 0x4200L) != 0) {
      // Reached when bit 0x4000 (description blank) or 0x200 (no description) was set above. With
      // a non-blank description the title is never read.
      if (summaryModel != null) {
        title = summaryModel.getTitle();
      }
      if ((dirtyFlags & 0x4000L) != 0) {
        titleEmpty = org.apache.commons.lang3.StringUtils.isBlank(title);
      }
    }

    if ((dirtyFlags & 0x47L) != 0) {
      // Example: a description of "Hi" gives "Hi". A description of "  " with the title "News"
      // gives "News". If both are null, the result is null.
      summaryText = hasDescription ? description : title;
    }

    if ((dirtyFlags & 0x45L) != 0) {
      // The bubble is hidden only when both description and title are blank. For example, a null
      // description with the title "" gives GONE, while any non-blank description gives VISIBLE.
      if (!descriptionEmpty) {
        titleEmpty = false;
      }
      if ((dirtyFlags & 0x45L) != 0) {
        if (titleEmpty) {
          dirtyFlags |= 0x100000L;
        } else {
          dirtyFlags |= 0x80000L;
        }
      }
      bubbleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
    }

    // Each view is written only when its own mask matches. For example, a field-110 change (0x8)
    // only recolours the text.
    if ((dirtyFlags & 0x41L) != 0) {
      this.mHeaderText.setVisibility(sourceTextVisibility);
      TextViewBindingAdapter.setText(this.mHeaderText, sourceText);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.mTitleText, publishedDate);
      this.mIconCenter.setVisibility(publishedDateVisibility);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      this.mIconLeft.setVisibility(canShareVisibility);
      this.indicator.setVisibility(publishedVisibility);
      // bindFeed receives the feed, which may be null, whenever the model, field 73 or a full
      // invalidate is flagged.
      FeedBindings.bindFeed(this.mIconRight, feed);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      this.bubble.setVisibility(bubbleVisibility);
      TextViewBindingAdapter.setText(this.textView, summaryText);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      this.textView.setTextColor(textColor);
    }
    if ((dirtyFlags & 0x47L) != 0) {
      // Called after the plain setText above, and also on a presenter-only change, with the same
      // summaryText, model and presenter.
      FeedCard.bindReadMoreText(this.textView, summaryModel, summaryText, summaryPresenter, 4);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // The click listener only needs attaching once, on full invalidation.
      this.mIconRight.setOnClickListener(clickListener);
    }
  }
}
