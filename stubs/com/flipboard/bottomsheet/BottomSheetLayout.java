// Stand-in for Flipboard's BottomSheetLayout (com.flipboard:bottomsheet-core, not served by the
// registry). A frame whose own children are the screen's content; a sheet view shown over them
// slides up from the bottom above a dimmed backdrop, and a tap on the backdrop or dismissSheet()
// slides it away again.
package com.flipboard.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Only taps on the backdrop and dismissSheet() move the sheet here: it takes no drags and opens at
 * full height with no peeked state, whereas Flipboard's layout lets the user drag the sheet and
 * first shows a tall sheet peeking from the bottom.
 */
public class BottomSheetLayout extends FrameLayout {
    private static final long ANIMATION_DURATION = 250;

    private View dimView;
    private View sheetView;
    private boolean sheetShowing;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return sheetShowing;
    }

    /** Shows the view as the sheet, replacing a sheet that is showing. */
    public void showWithSheetView(View view) {
        if (sheetView != null) {
            removeSheetViews();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x99000000);
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        sheetView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams sheetParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                params != null ? params.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, sheetParams);
        sheetShowing = true;

        dimView.setAlpha(0f);
        dimView.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        view.setTranslationY(getHeight() > 0 ? getHeight() : 10000);
        view.animate().translationY(0).setDuration(ANIMATION_DURATION).setListener(null).start();
    }

    public void dismissSheet() {
        if (!sheetShowing || sheetView == null) {
            return;
        }
        sheetShowing = false;
        final View dismissing = sheetView;
        if (dimView != null) {
            dimView.animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        }
        dismissing.animate().translationY(Math.max(dismissing.getHeight(), 1)).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismissing.animate().setListener(null);
                        if (sheetView == dismissing) {
                            removeSheetViews();
                        }
                    }
                }).start();
    }

    private void removeSheetViews() {
        if (sheetView != null) {
            sheetView.animate().cancel();
            removeView(sheetView);
            sheetView = null;
        }
        if (dimView != null) {
            dimView.animate().cancel();
            removeView(dimView);
            dimView = null;
        }
        sheetShowing = false;
    }
}
