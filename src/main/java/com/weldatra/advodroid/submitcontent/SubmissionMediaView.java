/*
 * Builds the submission form as a data-bound layout inflated into this FrameLayout and hands its
 * text fields, rich editor and selected palette color to callers. After the first layout pass, the
 * rich editor is stretched to reach the bottom of the screen. setLoadingState swaps a shimmer
 * placeholder and the toolbar, cross-fading back to the toolbar, and getLoadingState reads the
 * same visibilities back. Two static helpers work on views passed in. One loads an image URL into
 * an ImageView while a progress bar shows. The other fills a RecyclerView with the program's color
 * palette for note content and writes the tapped color id into the state model.
 */
package com.weldatra.advodroid.submitcontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.databinding.SubmissionFormBinding;
import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;
import app.submit.di.ContentType;
import app.submit.upload.color.ColorPaletteAdapter;
import app.submitcontent.model.SubmitContentState;
import app.ui.colors.UiUtils;

import androidx.databinding.DataBindingUtil;

import com.even.mricheditor.RichEditorView;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubmissionMediaView extends FrameLayout {

    /**
     * Kept so that a later setLoadingState call can cancel a fade that is still running. It stays
     * null until the first call with false.
     */
    public AnimatorSet loadingAnimator;
    /**
     * Set in initView, which every constructor calls, so it is non-null once construction
     * finishes.
     */
    public SubmissionFormBinding binding;

    public SubmissionMediaView(Context context) {
        super(context);
        initView(context);
    }

    public SubmissionMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubmissionMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only false does anything. Focus leaves both text fields for the preview, and the scroll view
     * returns to its top. Passing true leaves focus and scroll position as they are.
     */
    public void setEditing(boolean isEditing){
        if(!isEditing){
            binding.bodyEdit.clearFocus();
            binding.tagEdit.clearFocus();
            binding.preview.requestFocus();
            binding.scroll.smoothScrollTo(0,0);
        }
    }

    /**
     * Hides the title text and clears the handler variable in the binding; setClickHandler sets it
     * again. It does nothing if no binding exists.
     */
    public void resetClickHandler() {
        if (binding != null) {
            binding.titleText.setVisibility(GONE);
            binding.setHandler(null);
        }
    }

    public final void initView(Context context) {
        // The layout is attached to this view directly, so the inflated form becomes this
        // FrameLayout's child.
        binding = (SubmissionFormBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_submission, this, true);
        // Get rich editor to fill remaining space
        // Get spacing available within layout
        binding.editor.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so the resize runs only once. Left in
                        // place, it would run on every later layout, including the one that
                        // setting the new height causes.
                        binding.editor.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int[] pos = new int[2];
                        // pos[1] is the editor's top edge in screen coordinates. For example, on a
                        // 1920 px screen with the editor starting at y = 600, the editor is given
                        // 1320 px of height.
                        binding.editor.getLocationOnScreen(pos);
                        // Dynamically resize the height to fit space available
                        int remainingHeight = (int) (UiUtils.getScreenHeight(getContext())- pos[1]);
                        ViewGroup.LayoutParams params = binding.editor.getLayoutParams();
                        params.height = remainingHeight;
                        binding.editor.setLayoutParams(params);
                        binding.editor.requestLayout();
                    }
                });
    }

    public static SubmissionFormBinding getBinding(SubmissionMediaView view) {
        return view.binding;
    }




    public EditText getDescription() {
        return binding.bodyEdit;
    }

    public RichEditorView getRichTextView() { return binding.editor; }

    /**
     * Returns null while the attachments list has no adapter. An adapter present there is cast to
     * ColorPaletteAdapter, the type setupColorPalette installs.
     */
    public String getSelectedColor() {
        String result = null;
        if (binding.attachments.getAdapter() != null) {
            result = ((ColorPaletteAdapter) binding.attachments.getAdapter()).getSelectedColor();
        }
        return result;
    }

    public EditText getTitle() {
        return binding.tagEdit;
    }

    public void setClickHandler(BaseSubmissionHandler handler) {
        binding.setHandler(handler);
    }

    /**
     * Cancelling first runs the old set's end listener, which settles its views before the new
     * state is applied. Entering loading is instant: the shimmer is shown and the toolbar is gone.
     * Leaving loading shows both views, then fades the toolbar in and the shimmer out together.
     */
    public void setLoadingState(final boolean isLoading) {
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
        // These names fit only the loading case. When isLoading is false, shimmerFrameLayout holds
        // the toolbar, the view faded in, and viewToHide holds the shimmer.
        final View shimmerFrameLayout = isLoading ? binding.shimmer : binding.toolbar;
        final View viewToHide = isLoading ? binding.toolbar : binding.shimmer;
        if (isLoading) {
            shimmerFrameLayout.setVisibility(VISIBLE);
            viewToHide.setVisibility(GONE);
        } else {
            shimmerFrameLayout.setVisibility(VISIBLE);
            viewToHide.setVisibility(VISIBLE);
            ObjectAnimator fadeInAnimation = ObjectAnimator.ofPropertyValuesHolder(shimmerFrameLayout, PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f));
            ObjectAnimator fadeOutAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToHide, PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f));
            loadingAnimator = new AnimatorSet();
            loadingAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is restored to 1 before hiding, so the shimmer is fully opaque the
                    // next time loading makes it visible without an animation.
                    viewToHide.setAlpha(1f);
                    viewToHide.setVisibility(GONE);
                    shimmerFrameLayout.setVisibility(VISIBLE);
                    shimmerFrameLayout.setAlpha(1f);
                }
            });
            loadingAnimator.playTogether(fadeInAnimation, fadeOutAnimation);
            loadingAnimator.start();
        }
    }

    /**
     * True while the shimmer stands in for the toolbar.
     */
    public boolean getLoadingState() {
        // While the fade-out runs, both views are VISIBLE, so this already reports false as the
        // shimmer disappears.
        return binding.shimmer.getVisibility() == VISIBLE && binding.toolbar.getVisibility() != VISIBLE;
    }

    public void setModel(final SubmitContentState model) {

        binding.setViewModel(model);
    }


    /**
     * A blank or null URL skips loading: the placeholder is set unless placeholderResId is -1, and
     * the progress bar is left untouched. Otherwise the bar is shown and Glide loads the URL with
     * a transparent placeholder and placeholderResId as its error image. The listener makes the
     * bar INVISIBLE, keeping its space in the layout, when the request completes.
     */
    public static void loadImage(final ImageView imageView, final ProgressBar progressBar, String mediaUrl,
                                 final int placeholderResId) {
        if (StringUtils.isBlank(mediaUrl)) {
            if (placeholderResId != -1) {
                imageView.setImageResource(placeholderResId);
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithErrorPlaceholder(imageView.getContext(), mediaUrl, android.R.color.transparent, placeholderResId, imageView, new NotifyingImageListener<Drawable>() {
                @Override
                public void notifyRequestComplete() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static void setupColorPalette(RecyclerView recyclerView, final SubmitContentState model) {

        // Runs only for note content and only while the list has no adapter, so calling it again
        // after setup adds no second decoration or adapter.
        if (model != null && model.getContentType() == ContentType.NOTE
                && recyclerView.getAdapter() == null) {
            List colors = CacheManager.instance.getProgramDataCache().getProgramColors();

            // With no cached colors, it returns before any adapter is set, so a later call with a
            // filled cache can still build the palette.
            if (colors.isEmpty()) {
                return;
            }
            // Set when the palette is wider than the screen
            boolean disableScroll = ((UiUtils.getScreenWidth(recyclerView.getContext()) - (recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.color_palette_item_size) * colors.size())) < 0);
            // Example for disableScroll, with a 1080 px screen and 120 px items: 10 colors need
            // 1200 px, and 1080 - 1200 < 0, so it is true. 8 colors need 960 px, which leaves it
            // false.
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // The left inset is added only when the row fits on screen. Only the item at adapter
            // position 0 gets it, standard_padding wide, and views reporting NO_POSITION get no
            // offset.
            if (!disableScroll) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        final int itemPosition = parent.getChildAdapterPosition(view);
                        if (itemPosition == RecyclerView.NO_POSITION) {
                            return;
                        }

                        int std = parent.getContext().getResources().getDimensionPixelSize(R.dimen.standard_padding);

                        if (itemPosition == 0) {
                            outRect.set(std, 0, 0, 0);

                        }
                    }
                });
            }
            recyclerView.setLayoutManager(layoutManager);
            // The model's current contentId is handed to the adapter. Each tap writes the chosen
            // id back into model.contentId and logs an analytics event.
            recyclerView.setAdapter(new ColorPaletteAdapter(colors, model.contentId, disableScroll,
                    id -> {
                        if (model != null) {
                            model.contentId = id;
                            Analytics.trackEvent("ADV:Submit:AddNote:Color:tap");
                        }
                    }));
        }
    }
}
