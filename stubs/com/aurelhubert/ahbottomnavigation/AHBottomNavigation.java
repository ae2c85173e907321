// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation): the registry serves only
// versions built on the pre-AndroidX support library, which can't load beside AndroidX. A bar of
// equal-width tabs (icon, optional title, badge) in a row; a tap selects a tab through the
// listener, and inside a CoordinatorLayout the bar can slide away while content scrolls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout implements CoordinatorLayout.AttachedBehavior {

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        SHOW_WHEN_ACTIVE_FORCE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /** Returns false to refuse the selection, which then leaves the current tab selected. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout tabsLayout;
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private boolean behaviorTranslationEnabled = true;
    private boolean hidden = false;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabsLayout.setMinimumHeight(dp(56));
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        while (notifications.size() < items.size()) {
            notifications.add(new AHNotification());
        }
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        createItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the tab as a tap would, through the listener. */
    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        // An out-of-range position is ignored silently here; the library also logs a warning.
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        createItems();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateItems();
    }

    public void setDefaultBackgroundResource(int backgroundResource) {
        setBackgroundResource(backgroundResource);
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) {
            return;
        }
        notifications.set(itemPosition, notification != null ? notification : new AHNotification());
        updateItems();
    }

    /** The view of the tab at the position, or null while there is none. */
    public View getViewAtPosition(int position) {
        return position >= 0 && position < tabViews.size() ? tabViews.get(position) : null;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        behaviorTranslationEnabled = enabled;
        if (!enabled) {
            restoreBottomNavigation(true);
        }
    }

    public void hideBottomNavigation(boolean withAnimation) {
        hidden = true;
        float target = getHeight() > 0 ? getHeight() : dp(56);
        if (withAnimation) {
            animate().translationY(target).setDuration(300).start();
        } else {
            setTranslationY(target);
        }
    }

    public void restoreBottomNavigation() {
        restoreBottomNavigation(true);
    }

    public void restoreBottomNavigation(boolean withAnimation) {
        hidden = false;
        if (withAnimation) {
            animate().translationY(0).setDuration(300).start();
        } else {
            setTranslationY(0);
        }
    }

    /**
     * Any number of items is laid out here; the library logs a warning when there are fewer than
     * three or more than five.
     */
    private void createItems() {
        tabsLayout.removeAllViews();
        tabViews.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            AHBottomNavigationItem item = items.get(i);

            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(8), 0, dp(8));

            FrameLayout iconFrame = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            Drawable drawable = item.getDrawable(context);
            if (drawable != null) {
                icon.setImageDrawable(drawable.mutate());
            }
            iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(3), 0, dp(3), 0);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
            tab.addView(iconFrame, new LinearLayout.LayoutParams(dp(40), dp(28)));

            TextView title = new TextView(context);
            title.setText(item.getTitle(context));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(v -> setCurrentItem(position, true));
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabViews.add(tab);
        }
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            LinearLayout tab = (LinearLayout) tabViews.get(i);
            FrameLayout iconFrame = (FrameLayout) tab.getChildAt(0);
            ImageView icon = (ImageView) iconFrame.getChildAt(0);
            TextView badge = (TextView) iconFrame.getChildAt(1);
            TextView title = (TextView) tab.getChildAt(1);

            if (icon.getDrawable() != null) {
                icon.getDrawable().setTint(color);
            }
            title.setTextColor(color);
            boolean showTitle;
            switch (titleState) {
                case ALWAYS_HIDE:
                    showTitle = false;
                    break;
                case ALWAYS_SHOW:
                    showTitle = true;
                    break;
                default:
                    showTitle = selected || items.size() <= 3;
                    break;
            }
            title.setVisibility(showTitle ? VISIBLE : GONE);
            tab.setSelected(selected);

            AHNotification notification = i < notifications.size() ? notifications.get(i) : null;
            if (notification == null || notification.isEmpty()) {
                badge.setVisibility(GONE);
            } else {
                badge.setVisibility(VISIBLE);
                badge.setText(notification.getText());
                badge.setTextColor(notification.getTextColor() != 0 ? notification.getTextColor() : 0xFFFFFFFF);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(8));
                background.setColor(ColorStateList.valueOf(
                        notification.getBackgroundColor() != 0 ? notification.getBackgroundColor() : 0xFFF63D2B));
                ViewCompat.setBackground(badge, background);
            }
        }
    }

    @Override
    public CoordinatorLayout.Behavior<?> getBehavior() {
        return new TranslationBehavior();
    }

    /** Slides the bar away while the content scrolls down and back when it scrolls up. */
    static class TranslationBehavior extends CoordinatorLayout.Behavior<AHBottomNavigation> {
        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AHBottomNavigation child,
                                           View directTargetChild, View target, int axes, int type) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AHBottomNavigation child, View target,
                                      int dx, int dy, int[] consumed, int type) {
            if (!child.behaviorTranslationEnabled) {
                return;
            }
            if (dy > 0 && !child.hidden) {
                child.hideBottomNavigation(true);
            } else if (dy < 0 && child.hidden) {
                child.restoreBottomNavigation(true);
            }
        }
    }
}
