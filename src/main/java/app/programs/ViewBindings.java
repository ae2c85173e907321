/*
 * Static helpers that push data into views: mostly visibility, animation, labels and Glide image
 * loads. Image loads go through GlideImageLoader with an ImageLoadErrorLogger listener, and the
 * rounded variants crop before rounding the corners. Several helpers skip blank input but differ
 * in what the view keeps: loadCornerImage clears the view's Glide request, while loadImage and
 * loadCircleImage leave the old image in place.
 */
package app.programs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.cards.ResourceItem;
import app.glide.CropAnchor;
import app.glide.GlideImageLoader;
import app.glide.ImageLoadErrorLogger;
import app.ui.colors.ColorUtils;
import app.ui.colors.DropDownAdapter;
import app.ui.colors.UiUtils;
import app.submit.di.ContentType;
import app.ui.databinding.BindingAdapter;

import org.apache.commons.lang3.StringUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Static helpers for binding data to views.
 */
public class ViewBindings {

    public static void animateView(View view, boolean isVisible, int animRes) {
        // Showing restarts the animation from the resource. Hiding only cancels a running
        // animation and leaves visibility as it is.
        if (isVisible) {
            Context context = view.getContext();
            final Animation anim = AnimationUtils.loadAnimation(context, animRes);

            view.startAnimation(anim);
        } else {
            if (view.getAnimation() != null) {
                view.clearAnimation();
            }
        }
    }

    public static void setProgressValue(final ProgressBar pgrBar,
                                        String percentProgress, boolean
                                                isWithAnim) {
        if (StringUtils.isNotBlank(percentProgress)) {
            // The text may carry a percent sign and a fraction, so "42.7%" becomes 42.7 and then
            // 42 after flooring. Text that is not a number makes parseFloat throw.
            percentProgress = percentProgress.replace("%", "");
            final int finalProgress = (int) Math.floor(Float.parseFloat
                    (percentProgress));
            if (isWithAnim) {
                // Animates the progress property from its current value to the target over 1000
                // ms.
                final ObjectAnimator anim = ObjectAnimator.ofInt(pgrBar,
                        "progress", finalProgress);
                anim.setDuration(1000).start();
            } else {
                pgrBar.setProgress(finalProgress);
            }
        }
    }

    public static void rotateArrow(View view, boolean isExpanded) {
        // Targets 180 degrees when expanded and 0 when collapsed, animating over 300 ms from
        // whatever the current rotation is.
        final int rotation = isExpanded ? 180 : 0;
        view.animate().rotation(rotation).setDuration(300).start();
    }

    /**
     * Does nothing without a feed, when the button is hidden by the feed, or when the button
     * already shows a text.
     */
    public static void bindAcknowledgeButton(AppCompatButton button, Feed feed) {
        // With one argument, isNoneBlank is true for non-blank text. The negation therefore lets
        // the method run only when the button text is blank.
        if (feed != null && feed.showAcknowledgeButton() && !StringUtils
                .isNoneBlank(button.getText())) {
            if (feed.enableAcknowledgeButton()) {
                button.setTextColor(Color.WHITE);
                // Label choice when the button is enabled: an article with a scroll label shows
                // that label. A note, an image with exactly one shareable URL, or a feed without
                // an action-required label shows the plain label. Anything else shows the
                // action-required label.
                if (feed.getAttributes().getContentType() == ContentType.ARTICLE &&
                        StringUtils.isNotBlank(feed.getAttributes().getAcknowledgement().getScrollLabel())) {
                    button.setText(feed.getAttributes()
                            .getAcknowledgement().getScrollLabel());
                } else if (feed.getAttributes().getContentType() == ContentType.NOTE ||
                        (feed.getAttributes().getContentType() == ContentType.IMAGE &&
                                (feed.getAttributes().getShareableImageUrls().size() == 1))
                        || StringUtils.isBlank(feed.getAttributes().getAcknowledgement().getActionRequiredLabel())) {
                    button.setText(feed.getAttributes().getAcknowledgement().getLabel());
                } else {
                    button.setText(feed.getAttributes().getAcknowledgement()
                            .getActionRequiredLabel());
                }
            } else {
                // A disabled button still gets a label, the acked one, shown in black instead of
                // white.
                button.setTextColor(Color.BLACK);
                button.setText(feed.getAttributes().getAcknowledgement()
                        .getAckedLabel());
            }
        }
    }

    public static void setVisibleFlag(View view, boolean isVisible) {
        // Hidden means GONE, so the view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The inverse of setVisibleFlag: true hides the view (GONE).
     */
    public static void setGone(View view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    public static void loadCornerImage(ImageView imageView, String url,
                                       float roundRadius, CropAnchor cropAnchor) {
        if (StringUtils.isNotBlank(url)) {
            Context context = imageView.getContext();
            // roundRadius is truncated to an int, so 7.9 becomes 7.
            final BitmapTransformation cornerTransform = UiUtils.createCornerTransformation((int) roundRadius,
                    cropAnchor);
            // CenterCrop runs before the corner transform, so the corners are rounded on the
            // cropped bitmap and stay visible at the view's edges.
            GlideImageLoader.buildUrlRequestWithListener(context, url, new ImageLoadErrorLogger<>())
                    .transform(new CenterCrop(), cornerTransform).into(imageView);

        } else {
            // Cancels any earlier request for this view, so a reused view does not keep an image
            // meant for another item.
            Glide.with(imageView.getContext()).clear(imageView);
        }
    }

    public static void loadOverlayImage(ImageView imageView, String url,
                                        float roundRadius, CropAnchor cropAnchor, String overLayColor) {

        Context context = imageView.getContext();
        int overLayColorInt = ColorUtils.parseColorOr(overLayColor, R.color.article_card_overlay, context);
        // Tints the view's background, not the image. The image is then loaded by loadCornerImage,
        // including its blank-URL clearing.
        UiUtils.tintBackground(imageView.getBackground(), overLayColorInt);
        loadCornerImage(imageView, url, roundRadius, cropAnchor);
    }

    public static void loadImage(ImageView imageView, String url) {

        if (StringUtils.isNotBlank(url)) {

            Context context = imageView.getContext();
            GlideImageLoader.buildUrlRequestWithListener(context, url, new ImageLoadErrorLogger<>())
                    .into(imageView);
        }
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        if (StringUtils.isNotBlank(url)) {
            Context context = imageView.getContext();
            GlideImageLoader.buildUrlRequestWithListener(context, url, new ImageLoadErrorLogger<>())
                    .fitCenter().into(imageView);
        }
    }

    /**
     * Notes always show the message icon on their border color; other items load
     * the item image (resourceItem.summary) on white. Corners are rounded by 10.
     */
    public static void loadFeedImage(ImageView imageView, ResourceItem resourceItem) {
        BitmapTransformation featuredCornerImageTransform = UiUtils.createCornerTransformation(10, CropAnchor.ALL);

        // Typed Object because it holds either the summary model or, for notes, a drawable
        // resource id, and it is passed to buildRequest as is.
        Object imageId = resourceItem.summary;
        Feed feed = resourceItem.feed;
        int background = Color.WHITE;

        // Both the feed and its attributes are checked before the content type is read. A null
        // feed keeps the summary image on a white background.
        if (feed != null && feed.getAttributes()
                != null && resourceItem.feed.getAttributes().getContentType() == ContentType.NOTE) {
            imageId = R.drawable.message_icon;
            background = ColorUtils.parseColorOr(resourceItem.feed.getAttributes().getBorderColor(), R
                    .color.article_card_overlay, imageView.getContext());
        }

        UiUtils.tintBackground(imageView.getBackground(), background);
        GlideImageLoader.buildRequest(imageView.getContext(), imageId, new ImageLoadErrorLogger<>())
                .transform(new CenterCrop(), featuredCornerImageTransform).into(imageView);
    }

    public static void setTruncatedText(final TextView textView, final int maxLine, String text) {
        if (StringUtils.isNotBlank(text)) {
            textView.setText(text);
            ViewTreeObserver l = textView.getViewTreeObserver();
            l.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the check runs only once, after the first
                    // layout that has real line counts.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lineCount = textView.getLineCount();
                    if (lineCount > maxLine) {
                        // maxLine must be at least 1. For example, maxLine 2 with the second line
                        // ending at offset 80 keeps characters 0 to 74 and appends " ...".
                        // Math.max keeps the cut from going below 0.
                        int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                        String text = textView.getText().subSequence(0, Math.max(0, lineEndIndex - 5)) + " ...";
                        textView.setText(text);
                    }
                }
            });
        }
    }

    public static void fadeView(final View view, final boolean show) {
        // setListener replaces any listener set earlier on this view's animator, so only the
        // latest fade's handlers run.
        view.animate().setDuration(300).alpha(show ? 1.0f : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding sets GONE only after alpha reaches 0, so the fade-out can be seen.
                if (!show) {
                    setVisibleFlag(view, show);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Showing sets VISIBLE at the start; otherwise the fade-in of a GONE view would
                // not be seen.
                if (show) {
                    setVisibleFlag(view, show);
                }
            }
        });
    }

    public static void bindAdapter(RecyclerView recyclerView, BindingAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }

    public static void bindSpinnerItems(Spinner spinner, String[] items) {
        // Each item is shown with the item_spinner layout through DropDownAdapter.
        spinner.setAdapter(new DropDownAdapter(spinner.getContext(), R.layout.item_spinner,
                items));
    }

    /**
     * Tints the image's background with the card's badge colour (the parsed image background
     * colour); null leaves the tint unchanged.
     */
    public static void setBadgeCount(ImageView imageView, Integer color) {
        setTintColor(imageView, color);
    }

    /**
     * setBackgroundTintList exists from Lollipop on; the annotation only tells lint that this
     * method targets that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTintColor(ImageView imageView, Integer color) {
        if (color != null) {
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            imageView.setBackgroundTintList(colorStateList);
        }
    }
}
