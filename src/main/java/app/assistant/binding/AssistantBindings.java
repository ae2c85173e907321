/*
 * Static binding helpers that fill the assistant screens' views from card and message models.
 * Image helpers load poll, avatar, header and card pictures through Glide, preferring an
 * account-scoped local poll asset file over a remote URL and falling back to a drawable from
 * satisfactionIconFor. List helpers inflate data-binding item views into LinearLayouts, ChipGroups
 * and a RecyclerView carousel, and pass each view its model and an action handler through
 * setVariable. Several tap handlers first ask ActionThrottle for a slot and drop the tap when
 * refused. The class keeps no state of its own.
 */
package app.assistant.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Priority;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;
import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.cache.CacheManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.customviews.SwipeLayout;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.hhe.android.googleplay.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.consent.UiConstants;
import app.analytics.event.TrackingEvents;
import d.u.a.assistant.AssistantItemType;
import d.u.a.assistant.AssistantUserActionsHandler;
import d.u.a.assistant.CardType;
import app.assistant.cards.AssistantCardBase;
import app.assistant.cards.CardItemBase;
import app.assistant.cards.DismissableItem;
import app.assistant.cards.IntroItem;
import app.assistant.cards.PollCard;
import app.assistant.cards.PollOption;
import app.assistant.search.CommandCallbacks;
import app.assistant.ActionDispatcher;
import assistant.model.AssistantCard;
import assistant.model.AssistantMessage;
import assistant.model.AssistantResultEntry;
import assistant.model.StringPair;
import app.glide.CropAnchor;
import app.glide.GlideImageLoader;
import app.glide.ImageLoadErrorLogger;
import app.target.DrawableTarget;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;
import app.ui.colors.ColorUtils;
import app.ui.colors.UiUtils;
import app.web.util.UrlParams;
import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;
import app.databinding.AssistantInboxItemBinding;
import app.databinding.AutoDecodeTextBinding2;
import app.databinding.InboxItemBindingBase;
import app.databinding.ItemAssistantDataTableBinding;
import app.databinding.TextBindingBase;
import app.drawables.RoundedAvatarDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import timber.log.Timber;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Binding helpers for assistant views.
 */
public class AssistantBindings {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private AssistantBindings() {
    }

    /**
     * Shows at most one icon: the first result that is selected, has a poll icon and has a
     * non-blank icon URL. When pollResults is null or nothing matches, the view keeps whatever
     * image it had.
     */
    public static void loadPollIcon(final ImageView view, AssistantResultModel assistantResultModel) {
        List<AssistantPollResult> results = assistantResultModel.pollResults;
        if(results != null) {
            Resources r = view.getResources();
            // Both load paths use this one size for width and height, so the icon is always a
            // px-by-px square at the selected size.
            int px = r.getDimensionPixelSize(R.dimen.assistant_poll_yesno_icon_width_selected);

            for (AssistantPollResult result : results) {
                if (result.getSelected() && (result.getPollIcon() != null)) {
                    Context context = view.getContext();
                    // A blank URL skips this result even if a local asset file exists for its key,
                    // and the search moves on to later results.
                    if (!StringUtils.isNotBlank(result.getPollIcon().getUrl())) {
                        continue;
                    }
                    // The local file name is the asset key plus ".png", looked up for the current
                    // account key; the same key picks the fallback drawable used as placeholder
                    // and error image.
                    File assetFile = LandingAssets.getPollAssetFile(context, result.getPollIcon().getAssetKey() + ".png",     AppPreferences.getCurrentAccountKey());;
                    int pollResult = satisfactionIconFor(result.getPollIcon().getAssetKey());
                    if (assetFile.exists()) {
                        // skipMemoryCache keeps Glide from serving this file path out of its
                        // memory cache.
                        GlideImageLoader.buildRequestFromContext(view.getContext(), assetFile.getPath())
                                .skipMemoryCache(true)
                                .override(px, px)
                                .placeholder(pollResult)
                                .error(pollResult)
                                .fitCenter()
                                .into(view);
                    } else {
                        // Remote fallback when no asset file is on disk; the high priority asks
                        // Glide to schedule this request ahead of normal ones.
                        RequestOptions options = (RequestOptions) new RequestOptions()
                                .override(px, px)
                                .placeholder(pollResult)
                                .priority(Priority.HIGH)
                                .error(pollResult);
                        GlideImageLoader.buildUrlRequest(view, result.getPollIcon().getUrl())
                                .apply(options.fitCenter())
                                .into(view);
                    }
                    // Only the first selected result with an icon is shown
                    return;
                }
            }
        }
    }

    /**
     * Null or blank source returns at once, with no placeholder set. Otherwise the image is
     * center-cropped, given corners of radius 16 pixels, and cross-faded in over the grey rounded
     * placeholder.
     */
    public static void loadRoundedImage(final ImageView view, String source) {
        if (StringUtils.isNoneBlank(source)) {
            DrawableCrossFadeFactory cacheOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            GlideImageLoader.buildUrlRequest(view, source)
                    .placeholder(R.drawable.bg_rounded_grey)
                    .error(R.drawable.bg_rounded_grey)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .transition(DrawableTransitionOptions.with(cacheOptions)).into(view);
        }
    }

    /**
     * The tint goes on the view background before the load starts, so it shows during loading and
     * behind transparent pixels. This path sets only an error drawable, not a placeholder.
     */
    public static void loadTintedImage(final ImageView view, String source, String color) {
        AssistantBindings.tintBackground(view , color);
        GlideImageLoader.buildUrlRequest(view, source)
                .error(R.drawable.bg_rounded_grey)
                .transform(new CenterCrop(), new RoundedCorners(16))
                .into(view);
    }

    /**
     * The icon size and local asset switch on isSelected. Example: selectionLabel "thumb_up", not
     * selected, gives a px of assistant_poll_yesno_icon_width, the file "thumb_up.png" and the
     * fallback ic_thumb_up. When selected, the file is altIconUrl plus ".png" at the selected
     * width.
     */
    public static void loadRatingIcon(final ImageView view, PollOption pollOption, boolean isSelected) {
        Resources r = view.getResources();
        int px = r.getDimensionPixelSize(R.dimen.assistant_poll_yesno_icon_width);

        if(isSelected) {
            px = r.getDimensionPixelSize(R.dimen.assistant_poll_yesno_icon_width_selected);
        }

        // The fallback drawable is always keyed by selectionLabel, even when the selected asset
        // name is used.
        int pollResult = satisfactionIconFor(pollOption.selectionLabel);

        String assetName = isSelected ? pollOption.altIconUrl : pollOption.selectionLabel;

        Context context = view.getContext();
        File f = LandingAssets.getPollAssetFile(context, assetName + ".png", AppPreferences.getCurrentAccountKey());
        // Unlike loadPollIcon, this file load keeps Glide's memory cache.
        if (f.exists()) {
            GlideImageLoader.buildRequestFromContext(view.getContext(), f.getPath())
                    .override(px, px)
                    .placeholder(pollResult)
                    .error(pollResult)
                    .fitCenter()
                    .into(view);
        } else {
            RequestOptions options = (RequestOptions) new RequestOptions()
                    .override(px, px)
                    .placeholder(pollResult)
                    .priority(Priority.HIGH)
                    .error(pollResult);
            // The remote URL ignores isSelected: iconUrl when it is non-empty, otherwise
            // selectedIconUrl.
            GlideImageLoader.buildUrlRequest(view, StringUtils.isNoneEmpty(pollOption.iconUrl) ? pollOption.iconUrl : pollOption.selectedIconUrl)
                    .apply(options.fitCenter())
                    .into(view);
        }
    }

    /**
     * Tracks a view on every bind and installs a tap callback in binding variable 37. A tap only
     * proceeds and is tracked when ActionThrottle grants a FAST_ACTION slot. A VIEW_ALL item opens
     * the content list for the entry's request endpoint and its "query" parameter; any other item
     * is dispatched with its own action and title.
     */
    public static void bindCarouselItem(final BindingViewHolder holder, AssistantResultEntry entry) {
        // The adapter position is read at bind time here and read again at tap time inside the
        // callback, so the two tracked positions can differ if rows move.
        TrackingEvents.trackCarouselView(entry, entry.key, holder.getAdapterPosition());

        holder.binding.setVariable(37, (ValueCallback<AssistantResultModel>) item -> {
            if(ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
                TrackingEvents.trackCarouselTap(entry, entry.key, holder.getAdapterPosition());
            } else {
                return;
            }

            Context context = holder.itemView.getContext();
            // bindCarousel gives synthetic view-all models the type string
            // ResultType.VIEW_ALL.name(), and this comparison depends on that.
            if (StringUtils.equals(item.type, AssistantResultEntry.ResultType.VIEW_ALL.name())) {
                // The endpoint comes from the bound entry's result, not from the item passed to
                // the callback; it must have a request action or this throws.
                String url = entry.result.action.request.endpoint;
                Intent intent = ContentListActivity.createIntent(context, null, null, UiConstants.ListSection.SEARCH_VIEW_ALL, UrlParams.getQueryParam(url, "query"), AppPreferences.getStoredProfileId(context), url);
                context.startActivity(intent);
            } else {
                ActionDispatcher.dispatch(context, item.action, item.title);
            }
        });
    }

    /**
     * Binds Card Items from source at specified position to the target.
     *
     * @param targetLayout Target view container
     * @param source Source data bean
     * @param maxItemCount Max number of entry items to be bound
     * @param actionHandler user action actionHandler for click operations
     */
    public static void bindItems(final LinearLayout targetLayout, CardItemBase source,
                                 int maxItemCount, AssistantUserActionsHandler actionHandler) {
        // A null source returns before any view changes, so existing children stay.
        if (source == null) {
            return;
        }
        // replace=false and separator 0 make bindChildren clear and re-inflate every child on each
        // call.
        bindChildren(targetLayout, source, maxItemCount, actionHandler, 0, false);
    }

    /**
     * Sets the orientation before binding. Only a PollCard whose displayType is "image" or "star"
     * lays out horizontally; every other source is vertical.
     */
    public static void bindItemsWithOrientation(final LinearLayout targetLayout, CardItemBase source,
                                 int maxItemCount, AssistantUserActionsHandler actionHandler, final boolean resetStatus) {
        if (source == null) {
            return;
        }

        if(source instanceof PollCard) {
            PollCard card = (PollCard) source;
            if(StringUtils.equals(card.displayType, "image") || StringUtils.equals(card.displayType, "star")) {
                targetLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                targetLayout.setOrientation(LinearLayout.VERTICAL);
            }
        } else {
            targetLayout.setOrientation(LinearLayout.VERTICAL);
        }

        bindChildren(targetLayout, source, maxItemCount, actionHandler, 0, false);
    }

    /**
     * Binds all items from the source bean.
     *
     * @param targetLayout Target view container
     * @param source Source data bean
     * @param actionHandler user action actionHandler for click operations
     */
    public static void bindAllItems(final LinearLayout targetLayout, CardItemBase source, AssistantUserActionsHandler actionHandler) {
        // source and source.items must be non-null, because size() is read here before
        // bindChildren's own null check. maxItemCount equals the item count, so every item is
        // bound.
        bindChildren(targetLayout, source, source.items.size(), actionHandler, 0, false);
    }

    /**
     * Similar to {@link #bindAllItems(LinearLayout, CardItemBase, AssistantUserActionsHandler)}
     * But the last child added will NOT have the specified separator be added in below of
     * the last item view.
     *
     * @param targetLayout Target view container
     * @param source Source data bean
     * @param actionHandler user action actionHandler for click operations
     * @param separatorResId Layout id of the separator view
     */
    public static void bindItemsFrom(final LinearLayout targetLayout, CardItemBase source, AssistantUserActionsHandler actionHandler,
                                     int separatorResId) {
        // Same preconditions as bindAllItems; bindChildren adds the separator after each item
        // except the last one.
        bindChildren(targetLayout, source, source.items.size(), actionHandler, separatorResId, false);
    }

    /**
     * Rebuilds every row on each call; a null table returns early and leaves the old rows. Each
     * inner list is wrapped in a StringPair for the row binding.
     */
    public static void bindDataTable(LinearLayout target, List<List<String>> dataTable, boolean expanded) {
        if (dataTable == null) {
            return;
        }
        final int itemCount = dataTable.size();
        target.removeAllViews();
        for (int i = 0; i < itemCount; ++i) {
            final StringPair tableRow = new StringPair(dataTable.get(i));
            final LayoutInflater inflater = LayoutInflater.from(target.getContext());
            ItemAssistantDataTableBinding binding = (ItemAssistantDataTableBinding) DataBindingUtil.inflate(inflater, R.layout.item_assistant_data_table, target, false);

            // Collapsed mode splits the row 50/50 at the guideline and uses 14 for both texts,
            // which TextView.setTextSize(float) treats as scaled pixels.
            if (!expanded) {
                binding.guideline.setGuidelinePercent(0.5f);
                binding.labelText.setTextSize(14);
                binding.valueText.setTextSize(14);
            }

            // Only the first row loses its top margin, so the table starts flush with the
            // container. The params object is edited in place before the view is added.
            if (i == 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rowLayout.getLayoutParams();
                params.topMargin = 0;
            }

            target.addView(binding.getRoot());
            // The row model is set after the view is attached to the container.
            binding.setVariable(50, tableRow);
        }
    }

    /**
     * Sets child views of the target view container ({@link ViewGroup}) with corresponding items in the source bean.
     * If there exists child view, the old values will be replaced by the new values; else create new
     * child view for the corresponding item. If no item exists in the source, any existing child view(s)
     * will be removed from the target view.
     *
     * @param target LinearLayout which contains all bound elements as child views.
     * @param source Source containing all items that needs to be bound
     * @param maxItemCount Max number of entry items to be bound
     * @param actionHandler Handler for the click action to be used (for tab, swipe, dismissible etc.,)
     * @param separatorLayout Layout ID of the separator view
     * @param replace whether to replace in place or remove and then add if views are already added
     */
    public static void bindChildren(ViewGroup target, CardItemBase source,
                                     int maxItemCount, AssistantUserActionsHandler actionHandler,
                                     int separatorLayout, boolean replace) {
        // A null source changes nothing; an empty item list clears the target. source.items must
        // be non-null.
        if (source == null) {
            return;
        }

        final int itemCount = source.items.size();
        if (itemCount == 0) {
            if (target.getChildCount() != 0) {
                // If have existing children, remove them all.
                target.removeAllViews();
            }
            return;
        }

        // Children are rebuilt when replace is false, the target is empty, or the child count
        // differs from the item count; only otherwise are children rebound in place. Separators
        // and a maxItemCount below the item count both make the counts differ. Example: 3 items
        // with separators give 5 children, and 5 is not 3, so a later replace=true call still
        // rebuilds.
        if (!replace || target.getChildCount() == 0 || (itemCount != target.getChildCount())) {
            target.removeAllViews();
            final LayoutInflater inflater = LayoutInflater.from(target.getContext());
            for (int i = 0; (i < maxItemCount) && (i < itemCount); ++i) {
                Object item = source.items.get(i);
                // source.position is used as the layout resource inflated for every item. Passing
                // getChildCount() as the position appends each item after the previous item's
                // separator.
                addItemView(inflater, item,
                        source.position, target,
                        actionHandler,
                        (separatorLayout == 0) || (i >= (itemCount - 1)) ? 0 : separatorLayout, target.getChildCount());
            }
        } else {
            for (int i = 0; (i < maxItemCount) && (i < itemCount); ++i) {
                // Child i is assumed to be item i's view; children without a binding are skipped.
                ViewDataBinding binding = DataBindingUtil.getBinding(target.getChildAt(i));
                if (binding != null) {
                    binding.setVariable(50, source.items.get(i));
                    // A null handler leaves the handler from the earlier bind in place.
                    if (actionHandler != null) {
                        binding.setVariable(1, actionHandler);
                    }
                }
            }
        }
    }

    /**
     * Inflates with the parent only to get its layout params, not attaching, so the view can be
     * inserted at position. The item and handler are set after insertion.
     */
    public static void addItemView(LayoutInflater inflater, Object item, int itemLayoutId,
                                          ViewGroup parent, AssistantUserActionsHandler actionHandler, int separatorLayout, int position) {

        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                itemLayoutId,
                parent,
                false);

        // Poll options with a selection label get weight 1, wrap-content width, full height and
        // centering, so each takes an equal share of a horizontal row. These params are
        // LinearLayout params, so the parent must be a LinearLayout for them to apply.
        if(item instanceof PollOption && StringUtils.isNoneBlank(((PollOption) item).getSelectionLabel())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT,(float) 1.0);
            params.gravity = Gravity.CENTER;
            binding.getRoot().setLayoutParams(params);
        }

        parent.addView(binding.getRoot(), position);
        binding.setVariable(50, item);
        if (actionHandler != null) {
            binding.setVariable(1, actionHandler);
        }

        if (separatorLayout != 0) {
            // The separator is inserted right after the item view just added.
            parent.addView(inflater.inflate(separatorLayout, parent, false), position + 1);
        }
    }

    /**
     * Data-binding adapter that sets an image from a drawable resource id.
     */
    public static void setImageResourceId(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Binds the given {@link SwipeLayout} to the given {@link DismissableItem} and sets up the necessary callbacks to perform dismissal when it gets swiped
     *
     * @param layout Target {@link SwipeLayout}.
     * @param item  Source {@link DismissableItem}.
     * @param handler Handler by which this can delegate the action
     */
    public static void bindSwipeDismiss(final SwipeLayout layout, final DismissableItem item, final AssistantUserActionsHandler handler) {
        // Non-dismissable items have swiping disabled and get no listener; a listener of the item
        // that the row showed before goes.
        layout.removeAllSwipeListener();
        // The swipe flag is set on every bind, so a recycled row also gets its swipe turned off
        // when the new item is not dismissable.
        layout.setSwipeEnabled(item.isDismissable());

        if(item.isDismissable()) {
            // Opening the swipe counts as dismissal: the handler is told first, then the row's
            // height collapses.
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                    handler.dismissInboxCard(item);
                    // If the parent is not a ViewGroup, the card is still dismissed but no
                    // collapse animation runs.
                    if (swipeLayout.getParent() instanceof ViewGroup) {
                        ViewGroup layout = (ViewGroup) swipeLayout.getParent();
                        // Animates from the current measured height down to 0 after a 150 ms
                        // delay, with deceleration. The view stays in its parent at height 0
                        // instead of being removed.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(swipeLayout.getMeasuredHeight(), 0);
                        valueAnimator.setStartDelay(150);
                        valueAnimator.addUpdateListener(animation -> {
                            int marginValue = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = swipeLayout.getLayoutParams();
                            // Each frame writes the height into the layout params, and
                            // setLayoutParams asks for a new layout so the shrink is visible.
                            layoutParams.height = marginValue;
                            swipeLayout.setLayoutParams(layoutParams);
                        });
                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });
                        valueAnimator.setInterpolator(new DecelerateInterpolator());
                        valueAnimator.start();
                    }
                }
            });
        }
    }

    /**
     * Resets the bar to 0 on every bind, then sets a listener that keeps exactly one option
     * selected to match the star count. A null card or null items leaves the bar untouched.
     */
    public static void bindRatingBar(final AppCompatRatingBar ratingBar, final PollCard card) {
        if(card !=null && card.items != null) {
            ratingBar.setRating(0);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    for (int i = 0; i < card.items.size(); i++) {
                        // The rating is rounded and turned into a zero-based index. Example: 3.0
                        // selects item 2 and clears the rest; 0 gives index -1, so every option is
                        // cleared. Every item must be a PollOption or the cast throws.
                        if (i != Math.round(rating) - 1) {
                            ((PollOption) card.items.get(i)).setSelected(false);
                        } else {
                            ((PollOption) card.items.get(i)).setSelected(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same as loadAvatar, under the name the notification card binding uses.
     */
    public static void bindAvatar(final ImageView imageView, AvatarInfo avatarInfo, final Integer placeHolder) {
        loadAvatar(imageView, avatarInfo, placeHolder);
    }

    /**
     * Three cases. A non-blank, valid URL loads remotely with corners of radius 10. Otherwise a
     * non-blank colour draws the default avatar over that colour. With neither, the view is left
     * unchanged. A null avatarInfo loads the cached profile image of the current user instead.
     */
    public static void loadAvatar(final ImageView imageView, AvatarInfo avatarInfo, final Integer placeHolder) {
        if (avatarInfo != null) {
            if(StringUtils.isNotBlank(avatarInfo.getUrl()) && (NetworkUtils.isValidUrl(avatarInfo.getUrl()))) {
                GlideImageLoader.buildUrlRequest(imageView, avatarInfo.getUrl())
                        .placeholder(R.color.article_card_overlay)
                        .transform(new RoundedCorners(10))
                        .into(imageView);

            } else if(StringUtils.isNotBlank(avatarInfo.getColor())) {
                Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.default_avatar);

                // The colour string is parsed by ColorUtils.parseColorOr with article_card_overlay
                // as the resource it is given.
                final int overLayColor = ColorUtils.parseColorOr(avatarInfo.getColor(), R.color.article_card_overlay, imageView.getContext());

                final RoundedAvatarDrawable roundedAvatarDrawable = new RoundedAvatarDrawable(drawable, overLayColor, 10);

                imageView.setImageDrawable(roundedAvatarDrawable);
            }
        } else {
            final Context ctx = imageView.getContext();
            // The target below is a square of this size, so Glide decodes to this size rather than
            // measuring the ImageView.
            final int dimension = UiUtils.asPixel(ctx.getResources().getDimension(R.dimen.assistant_avatar_image_size), ctx);
            String profileImage = CacheManager.instance.getProgramDataCache().getProfileImageUrl();
            GlideImageLoader.buildRequestFromContext(ctx, profileImage)
                    .transform(new RoundedCorners(10))
                    .into(new DrawableTarget(dimension, dimension) {
                        @Override
                        public void onDrawableLoaded(Drawable resource) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (placeHolder != null) {
                                final Drawable drawable = ContextCompat.getDrawable(ctx, placeHolder);
                                final RoundedAvatarDrawable roundedAvatarDrawable = new RoundedAvatarDrawable(drawable, Color.TRANSPARENT, 10);
                                imageView.setImageDrawable(roundedAvatarDrawable);
                            }
                        }
                    });
        }
    }

    /**
     * Clears the image background first so a reused view does not keep the last model's colour.
     * Cards of type "person" get no image load at all. A non-null backgroundColor must be a string
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public static void bindCard(final CardView cardView, AssistantResultModel assistantResultModel,
                                final ImageView imageView, final TextView titleView, final TextView description) {
        imageView.setBackground(null);
        if(!StringUtils.equals(assistantResultModel.type, "person")){
            if (assistantResultModel.backgroundColor != null) {
                imageView.setBackgroundColor(Color.parseColor(assistantResultModel.backgroundColor));
            }
            GlideImageLoader.loadWithPlaceholder(imageView, assistantResultModel.imageUrl, assistantResultModel.backgroundColor != null ? Color.parseColor(assistantResultModel.backgroundColor) : R.color.article_card_overlay , imageView);
        }
        // Blank title or description hides that view; the text is still set afterwards either way.
        if(StringUtils.isBlank(assistantResultModel.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isBlank(assistantResultModel.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
        }
        titleView.setText(assistantResultModel.getTitle());
        description.setText(assistantResultModel.getDescription());
    }

    /**
     * A blank tint changes nothing. Otherwise the view's current background is tinted and set
     * back; when there is none, a rounded white box is used.
     */
    public static void tintBackground(final ImageView imageView, String tintColor) {
        if(StringUtils.isNotBlank(tintColor)) {
            final Drawable defaultBackground = imageView.getBackground();
            Drawable drawable = defaultBackground!= null ? defaultBackground : ContextCompat.getDrawable(imageView.getContext(), R.drawable.rounded_corner_white_box);
            // The tint string is parsed by ColorUtils.parseColorOr with R.color.grey as the
            // resource it is given.
            UiUtils.tintDrawable(drawable , ColorUtils.parseColorOr(tintColor, R.color.grey, imageView.getContext()));
            imageView.setBackground(drawable);
        }
    }

    /**
     * The background must be a LayerDrawable whose R.id.outer layer is a GradientDrawable, or a
     * cast throws. A missing layer is a no-op. The stroke is 1 pixel wide.
     */
    public static void setOuterStrokeColor(View view, int color) {
        LayerDrawable drawable = (LayerDrawable) view.getBackground();
        GradientDrawable outer = (GradientDrawable) drawable.findDrawableByLayerId(R.id.outer);

        if (outer != null) {
            outer.setStroke(1, color);
        }
    }

    /**
     * Builds entries from only the first non-null list, in this order: channel, profile, content,
     * link, summary. Later lists are ignored once one is found. Returns without touching the
     * RecyclerView when there are no results or no entries.
     */
    public static void bindCarousel(final RecyclerView recyclerView, AssistantMessage assistantMessage, int orientation) {
        if (!assistantMessage.hasResults()) {
            return;
        }
        final WrapperAdapter adapter;
        final List<AssistantResultEntry> entries = new ArrayList<>();

        if (assistantMessage.channelResults != null) {
            for (AssistantResultModel channelItem : assistantMessage.channelResults) {
                // Channel items typed "view_all" become a synthetic model whose type is "VIEW_ALL"
                // and which keeps the channel item's action; bindCarouselItem matches that type to
                // open the list screen.
                if (StringUtils.equals("view_all", channelItem.type)) {
                    entries.add(new AssistantResultEntry(AssistantResultEntry.ResultType.VIEW_ALL, new AssistantResultModel("-19", AssistantResultEntry.ResultType.VIEW_ALL.name(), "", "", "", "", "", "", "", "", "", null, channelItem.action), assistantMessage.query));
                } else {
                    entries.add(new AssistantResultEntry(AssistantResultEntry.ResultType.CONTENT, channelItem, assistantMessage.query));
                }
            }
        } else if (assistantMessage.profileResults != null) {
            for (AssistantResultModel profileResult : assistantMessage.profileResults) {
                entries.add(new AssistantResultEntry(AssistantResultEntry.ResultType.PROFILE, profileResult, assistantMessage.query));
            }
        } else if (assistantMessage.contentResults != null) {
            for (AssistantResultModel contentResult : assistantMessage.contentResults) {
                // contentResults are tagged CHANNEL and linkResults are tagged POLL, as written
                // here.
                entries.add(new AssistantResultEntry(AssistantResultEntry.ResultType.CHANNEL, contentResult, assistantMessage.query));
            }
        } else if (assistantMessage.linkResults != null) {
            for (AssistantResultModel pollResult : assistantMessage.linkResults) {
                entries.add(new AssistantResultEntry(AssistantResultEntry.ResultType.POLL, pollResult, assistantMessage.query));
            }
        } else if (assistantMessage.summaryResults != null) {
            for (AssistantResultModel assistantResultItem : assistantMessage.summaryResults) {
                // A summary item's type must be non-null, since equals is called on it. Type
                // "link" maps to LINK and anything else to SUMMARY.
                final AssistantResultEntry assistantResultEntry = new AssistantResultEntry(assistantResultItem.type.equals("link") ?
                        AssistantResultEntry.ResultType.LINK : AssistantResultEntry.ResultType.SUMMARY, assistantResultItem, assistantMessage.query);
                // The entry label takes the item's backgroundColor, or an empty string when that
                // is blank.
                assistantResultEntry.label = StringUtils.isNotBlank(assistantResultItem.backgroundColor) ? assistantResultItem.backgroundColor: "";
                entries.add(assistantResultEntry);
            }
        }

        if (entries.isEmpty()) {
            return;
        }

        if(orientation == LinearLayout.VERTICAL) {
            // 1 is the value of DividerItemDecoration.VERTICAL, which draws dividers between rows
            // of the vertical list.
            final androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), 1);
            Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.assistant_vertical_content_list_divider);
            itemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(itemDecoration);
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), orientation, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        View headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_assistant_carousel_header_view, recyclerView, false);
        // The adapter's bind callback sends each holder and entry to bindCarouselItem, which
        // tracks the view and installs the tap handler.
        ListAdapter carouselAdapter = new CarouselAdapter(((holder, item) -> bindCarouselItem(holder, item)));
        carouselAdapter.replaceAllSilently(entries);

        // The carousel adapter is wrapped so the inflated header view sits in front of the
        // entries.
        adapter = WrapperAdapter.wrap(carouselAdapter);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the group first, so a null or empty list leaves it empty and only logs an error. Each
     * chip carries its ApiButtonModel as tag, and a view event is tracked per chip as it is added.
     */
    public static void bindChips(final ChipGroup chipGroup, final List<ApiButtonModel> chipCategories, final CommandCallbacks callback) {
        chipGroup.removeAllViews();

        if (chipCategories == null || chipCategories.isEmpty()) {
            Timber.e("Cannot bind empty categories");
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(chipGroup.getContext());
        for (final ApiButtonModel category : chipCategories) {
            final Chip chip = (Chip) inflater.inflate(R.layout.item_assistant_chip, chipGroup, false);
            chip.setChipBackgroundColorResource(R.color.assistant_chip_background);
            chip.setChipStrokeColorResource(R.color.assistant_chip_stroke);
            // The stroke width is read from the application's resources, not from the chip group's
            // context.
            chip.setChipStrokeWidth(WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.assistant_chip_stroke_width));
            chip.setText(category.getButtonText());
            chip.setTextColor(ContextCompat.getColor(chipGroup.getContext(), R.color.user_profile_see_all));
            chip.setTag(category);
            // Chip taps are not throttled. With an action, the tap goes through performAction;
            // without one, the chip's own endpoint, method and payload go to the callback. The tap
            // is tracked in both cases.
            chip.setOnClickListener((view) -> {
                String title = category.getButtonText();
                final Action action = category.getAction();
                if(category.getAction() != null){
                    performAction(chipGroup.getContext(),callback,action,title);
                } else {
                    callback.onCommandSelected(title,category.getEndpoint(), category.getMethod(), category.getPayloadString());
                }
                TrackingEvents.trackSearchTap(category, callback.getQuery());
            });

            chipGroup.addView(chip);
            TrackingEvents.trackAssistantView(category, callback.getQuery());
        }
    }

    /**
     * A null list leaves existing rows; otherwise every row is rebuilt. row.index is the layout to
     * inflate. COMMAND rows become data-binding views holding the row and handler. Other rows
     * become plain TextViews showing row.subject, whose taps need a MEDIUM_ACTION throttle slot.
     */
    public static void bindActions(final LinearLayout actionsLayout, final List<PollOption> actions, final AssistantUserActionsHandler handler, final String query) {
        if (actions == null) {
            return;
        }
        actionsLayout.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(actionsLayout.getContext());
        for (int i = 0; i < actions.size(); ++i) {
            PollOption row = actions.get(i);
            AssistantItemType actionType = row.question;
            if (actionType == AssistantItemType.COMMAND) {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(actionsLayout.getContext()), row.index, actionsLayout, false);
                binding.setVariable(50, row);
                binding.setVariable(1, handler);
                actionsLayout.addView(binding.getRoot());
            } else {
                final TextView actionView = createTextView(actionsLayout, inflater, row.index, row.subject, actionType);
                actionView.setOnClickListener(v -> {
                    if(ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                        handler.openActionWithContext(row);
                    }
                });
                actionsLayout.addView(actionView);
            }
        }
    }

    /**
     * Null item does nothing. A non-blank heading is loaded as the image source; otherwise
     * backgroundColor is handed to buildRequest. Both loads center-crop, then round all corners by
     * the resources_image_redius dimension, and cross-fade from the placeholder.
     */
    public static void loadHeaderImage(final ImageView imageView, IntroItem item) {
        if (item == null) {
            return;
        }
        DrawableCrossFadeFactory cacheOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        final Resources r = imageView.getContext().getResources();
        int radius = (int) r.getDimension(R.dimen.resources_image_redius);
        BitmapTransformation cornerTransform = UiUtils.createCornerTransform(radius, CropAnchor.ALL);
        if (StringUtils.isNotBlank(item.heading)) {
            GlideImageLoader.buildUrlRequestWithListener(imageView.getContext(), item.heading, new ImageLoadErrorLogger<>())
                    .transition(DrawableTransitionOptions.with(cacheOptions))
                    .placeholder(R.drawable.resources_header_placeholder)
                    .transform(new CenterCrop(), cornerTransform).into(imageView);
            return;
        }
        GlideImageLoader.buildRequest(imageView.getContext(), item.backgroundColor,
                new ImageLoadErrorLogger<>())
                .transition(DrawableTransitionOptions.with(cacheOptions))
                .placeholder(R.drawable.resources_header_placeholder)
                .transform(new CenterCrop(), cornerTransform).into(imageView);
    }

    /**
     * A null message or model, or HTML that fails hasValidHtmlData, returns without calling
     * setHtml, so the view keeps its previous content.
     */
    public static void bindHtml(HtmlTextView htmlTextView, AssistantMessage assistantMessage) {
        if (assistantMessage == null) {
            return;
        }
        if (assistantMessage.messageModel == null) {
            return;
        }
        if(assistantMessage.messageModel.hasValidHtmlData()){
            htmlTextView.setHtml(assistantMessage.messageModel.subject.htmlData);
        }
    }

    /**
     * Reconciles children with source items by tag instead of rebuilding. Existing children are
     * mapped by tag. Items whose identifier matches are rebound in place; new ones are inflated,
     * tagged and inserted. Children left unmatched are removed at the end, and null items clear
     * everything.
     */
    public static void bindInboxItems(final LinearLayout inboxLayout, CardItemBase source, final AssistantUserActionsHandler handler) {
        if(source == null) {
            return;
        }
        if(source.items != null) {
            Map<Object, View> views = new HashMap<>();
            for(int i=0; i<inboxLayout.getChildCount(); i++) {
                View childView = inboxLayout.getChildAt(i);
                // If two children share a tag, only the later one stays in the map; the earlier
                // one is neither rebound nor removed.
                views.put(childView.getTag(), childView);
            }

            LayoutInflater layoutInflater = (LayoutInflater) inboxLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The list is copied raw, so every item must be an AssistantInboxItem or the loop's
            // cast fails.
            final List<AssistantInboxItem> sourceItems = new ArrayList(source.items);
            for(AssistantInboxItem item : sourceItems) {
                // indexOf uses equals, so equal items all get the index of the first match.
                item.position = sourceItems.indexOf(item);
                if(views.containsKey(item.getIdentifier())) {
                    ViewDataBinding binding = DataBindingUtil.getBinding(views.get(item.getIdentifier()));
                    if(binding != null) {
                        binding.setVariable(50, item);
                        binding.setVariable(1, handler);
                    }
                    // Removing the match means a second item with the same identifier will inflate
                    // a new view.
                    views.remove(item.getIdentifier());
                } else {
                    ViewDataBinding binding;
                    // The source's position field set to the empty-inbox layout selects the
                    // alternative binding class.
                    if(source.position == R.layout.assistant_landing_item_inbox_empty) {
                        binding = InboxItemBindingBase.inflate(layoutInflater);
                    } else {
                        binding = AssistantInboxItemBinding.inflate(layoutInflater);
                    }

                    binding.setVariable(50, item);
                    binding.setVariable(1, handler);
                    View newView = binding.getRoot();
                    newView.setTag(item.getIdentifier());
                    // New views go in at their source index, counted among the children present
                    // before unmatched ones are removed. Matched views are never moved.
                    inboxLayout.addView(newView, item.position);
                }
            }

            Collection<View> unMatchedViews = views.values();
            for(View view : unMatchedViews) {
                inboxLayout.removeView(view);
            }
        } else {
            inboxLayout.removeAllViews();
        }
    }

    public static void bindEmptyState(SCMultiStateView multiStateView, AssistantCardBase source, AssistantUserActionsHandler actionHandler) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(multiStateView.getContext()),
                R.layout.assistant_landing_card_empty_state,
                multiStateView,
                false);
        binding.setVariable(50, source);
        binding.setVariable(1, actionHandler);
        binding.setVariable(165, source.cardType != CardType.TODO);
        multiStateView.setViewForState(binding.getRoot(), 2);
        multiStateView.setViewState(source.stateObservable.get());
    }

    /**
     * Wires a tap on the view registered for state 1 to refetch this card. If that view is not set
     * yet, nothing is wired.
     */
    public static void bindRetryButton(final SCMultiStateView multiStateView, final AssistantCardBase source, final AssistantDataFetcherHelper cardItemHandler) {
        View errorView = multiStateView.getView(1);
        if (errorView != null) {
            errorView.setOnClickListener(v -> {
                cardItemHandler.fetchItems(source);
            });
        }
    }

    /**
     * Multiple-selection polls get the multiple selector background; the rest get the single one.
     */
    public static void setPollButtonBackground(RadioButton radioButton, boolean multipleSelection) {
        if(multipleSelection) {
            radioButton.setBackgroundResource(R.drawable.assistant_poll_multiple_selector);
        } else {
            radioButton.setBackgroundResource(R.drawable.assistant_poll_single_selector);
        }
    }

    /**
     * Rebuilds the list from message.quickButtons, which must be non-null. A divider is added
     * before every button except the first, since only the first sees zero children.
     */
    public static void  bindRecentSearches(LinearLayout layout, AssistantMessage message, CommandCallbacks callbacks){
        layout.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for(final ApiButtonModel buttonModel : message.quickButtons){
            if(layout.getChildCount() > 0){
                View divider = inflater.inflate(R.layout.assistant_last_search_divider, layout, false);
                layout.addView(divider);
            }
            // Inflating with attach set to true adds the row to the layout at once.
            TextBindingBase binding = (TextBindingBase) DataBindingUtil.inflate(inflater, R.layout.item_assistant_last_search, layout,true);
            binding.textView.setText(buttonModel.getButtonText());
            binding.textView.setOnClickListener(v -> {
                // Each tap needs a FAST_ACTION throttle slot. The button's action must be
                // non-null, because performAction reads it directly.
                if(ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
                    performAction(layout.getContext(), callbacks, buttonModel.getAction(), buttonModel.getButtonText());
                    TrackingEvents.trackLocationSearch("ADV:Search:Recent:tap");
                }
            });
        }
    }

    /**
     * Same layer lookup and casts as setOuterStrokeColor, but sets the fill colour. The string is
     * parsed by ColorUtils.parseColorOr with article_card_overlay as the resource it is given.
     */
    public static void setOuterColor(View view, String colorString) {
        LayerDrawable drawable = (LayerDrawable) view.getBackground();
        GradientDrawable outer = (GradientDrawable) drawable.findDrawableByLayerId(R.id.outer);
        if (outer != null) {
            int color = ColorUtils.parseColorOr(colorString, R.color.article_card_overlay, view.getContext());
            outer.setColor(color);
        }
    }

    /**
     * Maps a poll asset key to a bundled drawable. Null, blank or unknown keys return ic_poll_yes.
     * Example: "neutral_unselected" gives ic_satisfaction_3_unselected, and "maybe" gives
     * ic_poll_yes.
     */
    public static int satisfactionIconFor(String assetKey) {
        if (StringUtils.isNoneBlank(assetKey)) {
            switch (assetKey) {
                case "thumb_up":
                    return R.drawable.ic_thumb_up;
                case "thumb_down":
                    return R.drawable.ic_thumb_down;
                case "star_selected":
                    return R.drawable.ic_star_selected;
                case "star_unselected":
                    return R.drawable.ic_star_unselected;
                case "thumb_up_unselected":
                    return R.drawable.ic_thumb_up_unselected;
                case "thumb_down_unselected":
                    return R.drawable.ic_thumb_down_unselected;
                case "star_result_5":
                    return R.drawable.ic_star_result_5;
                case "star_result_4":
                    return R.drawable.ic_star_result_4;
                case "star_result_3":
                    return R.drawable.ic_star_result_3;
                case "star_result_2":
                    return R.drawable.ic_star_result_2;
                case "star_result_1":
                    return R.drawable.ic_star_result_1;
                case "very_satisfied":
                    return R.drawable.ic_satisfaction_5;
                case "very_satisfied_unselected":
                    return R.drawable.ic_satisfaction_5_unselected;
                case "satisfied":
                    return R.drawable.ic_satisfaction_4;
                case "satisfied_unselected":
                    return R.drawable.ic_satisfaction_4_unselected;
                case "neutral":
                    return R.drawable.ic_satisfaction_3;
                case "neutral_unselected":
                    return R.drawable.ic_satisfaction_3_unselected;
                case "dissatisfied":
                    return R.drawable.ic_satisfaction_2;
                case "dissatisfied_unselected":
                    return R.drawable.ic_satisfaction_2_unselected;
                case "very_dissatisfied":
                    return R.drawable.ic_satisfaction_1;
                case "very_dissatisfied_unselected":
                    return R.drawable.ic_satisfaction_1_unselected;
            }
        }
        return R.drawable.ic_poll_yes;
    }

    public static TextView createTextView(LinearLayout parent, LayoutInflater inflater, int layoutResId,
                                             String text, AssistantItemType tag) {
        // The root of layoutResId must be a TextView. getDimension already returns pixels, so
        // COMPLEX_UNIT_PX applies the chips_text_size value without scaling it again.
        final TextView action = (TextView) inflater.inflate(layoutResId, parent, false);
        action.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(R.dimen.chips_text_size));
        action.setText(text);
        // The item type is stored as the tag for code that reads the view's tag later.
        action.setTag(tag);
        return action;
    }

    public static void performAction(final Context context,
                                      final CommandCallbacks callback,
                                      final Action action,
                                      final String title){
        // Request actions never reach ActionDispatcher; their endpoint, method and payload go to
        // the callback as a command. Any other action is dispatched with the title. action must be
        // non-null.
        if(action.isRequest()){
            Request request = action.request;
            callback.onCommandSelected(title,request.endpoint, request.method, request.payload);
        } else {
            ActionDispatcher.dispatch(context, action, title);
        }
    }

    /**
     * A null card keeps the old options; otherwise each button is inflated, attached and tagged
     * with its endpoint.
     */
    public static void bindEmptyOptions(final LinearLayout parent, final AssistantCard assistantCard) {
        if (assistantCard == null) {
            return;
        }
        parent.removeAllViews();

        final LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        for (ApiButtonModel row : assistantCard.getButtons()) {
            AutoDecodeTextBinding2 binding = (AutoDecodeTextBinding2) DataBindingUtil.inflate(inflater, R.layout.item_assistant_landing_empty_options, parent, true);
            binding.textView.setText(row.getButtonText());
            binding.textView.setOnClickListener((view) -> {
                // The tap needs a FAST_ACTION throttle slot. It opens a tracking-free deeplink
                // intent whose data is the tag of the tapped view, parsed as a Uri.
                if(!ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
                    return;
                }
                final Intent intent = DeeplinkHandler.createTrackingFreeIntent(view.getContext());
                intent.setData(Uri.parse((String) view.getTag()));
                view.getContext().startActivity(intent);
            });
            // The tag is set after the listener, which is fine because the tag is only read at tap
            // time.
            binding.getRoot().setTag(row.getEndpoint());
        }
    }

    public static void bindArrow(ImageView imageView, final AssistantResultEntry entry) {
        Drawable arrow = ContextCompat.getDrawable(imageView.getContext(), R.drawable.arrow_right);
        // mutate() gives this view its own copy of the drawable state, so the tint does not reach
        // other users of arrow_right.
        arrow = arrow.mutate();

        int color = ContextCompat.getColor(imageView.getContext(), R.color.submit_post_active);
        UiUtils.tintDrawable(arrow, color);

        imageView.setImageDrawable(arrow);
    }
}
