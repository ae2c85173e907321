/*
 * Search card with a query field, a send button and an explore button. A KeyboardObserver on the
 * activity's content root shows the example popup when the keyboard appears and hides it when the
 * keyboard goes. Each text change cancels any running send-button animation, switches the IME
 * action and animates the button. Submit and cancel go to the single OnSendListener, which then
 * clears the field. The host activity receives popup visibility changes if it implements
 * SearchStateListener, as AssistantContentActivity does.
 */
package com.weldatra.advodroid.assistant;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.ui.common.RelativePopupWindow;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.SearchTextWatcher;
import app.assistant.VisibilityAnimatorListener;
import app.programs.NetworkUtils;

public class AssistantSearchView extends CardView {

    public AutoCompleteTextView queryView;
    /**
     * Send-button scale animation; kept so that a newer text change can cancel it mid-run.
     */
    public ObjectAnimator animator;
    public ImageView sendView;
    public ImageView exploreView;
    public ImageView searchContextIcon;
    public CardView searchRootView;
    /**
     * Only receiver of submit and cancel; while it is null those actions do nothing and the text
     * stays.
     */
    public OnSendListener sendListener;
    public SearchStateListener searchStateListener;

    public InputMethodManager inputMethodManager;
    /**
     * A new window is created on each showPopup; this holds the latest one.
     */
    public RelativePopupWindow popupWindow;
    /**
     * Popup content; while it is null the keyboard appearing shows no popup.
     */
    public View exampleView;
    public KeyboardObserver keyboardObserver;

    public AssistantSearchView(Context context) {
        super(context);
        init(context);
    }

    public AssistantSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AssistantSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, R.layout.view_assistant_search, this);

        sendView = findViewById(R.id.assistant_send);
        queryView = findViewById(R.id.assistant_query);
        exploreView = findViewById(R.id.explore_all_commands);
        searchContextIcon = findViewById(R.id.search_context);
        searchRootView = findViewById(R.id.search_root_view);

        // The cast requires the activity found for this view to be an AppCompatActivity; its
        // content root is what the keyboard observer watches.
        AppCompatActivity activity = (AppCompatActivity) NetworkUtils.findActivity(this);
        View rootView = activity.findViewById(android.R.id.content);
        if (activity instanceof SearchStateListener) {
            searchStateListener = (SearchStateListener) activity;
        }
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        keyboardObserver = new KeyboardObserver(rootView, rootView.getViewTreeObserver(), activity);
        keyboardObserver.startObserving();
        // The listener is set after startObserving, so a visibility change reported in between
        // would not reach it.
        keyboardObserver.setListener(this::onKeyboardVisibilityChanged);
        queryView.addTextChangedListener(new SearchTextWatcher(this::updateSendState));
        queryView.setOnEditorActionListener(this::onEditorAction);
        sendView.setOnClickListener(this::onSendClicked);
        exploreView.setOnClickListener(this::onExploreClicked);
    }


    private void onKeyboardVisibilityChanged(KeyboardVisibilityEvent visibilityEvent) {

        if (visibilityEvent.isVisible()) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    /**
     * Only the Send action submits, and returning true consumes it. A Done action falls through to
     * the default editor handling, so while the Done option is set the keyboard key does not
     * submit.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitQuery();
            return true;
        }

        return false;
    }

    private void onSendClicked(View v) {
        submitQuery();
    }

    private void onExploreClicked(View v) {
        onSearchCancelled();
    }

    /**
     * A true flag sets the Done action and scales the button from 1 to 0 with an anticipate curve.
     * A false flag sets Send and scales it from 0 to 1 with an overshoot curve. Both run for 250
     * ms.
     */
    public final void updateSendState(boolean visible) {
        if (animator != null) {
            animator.cancel();
        }

        // Any typing closes the example popup.
        hidePopup();

        queryView.setImeOptions(visible ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_SEND);
        // Without restartInput the showing keyboard would keep its old action key.
        inputMethodManager.restartInput(queryView);

        final float from = visible ? 1.0f : 0.0f;
        final float to = visible ? 0.0f : 1.0f;

        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, from, to);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to);

        // The button is made visible first so that a scale-up from 0 can be seen; final visibility
        // is left to VisibilityAnimatorListener.
        sendView.setVisibility(VISIBLE);
        animator = ObjectAnimator.ofPropertyValuesHolder(sendView, scaleX, scaleY);
        animator.setDuration(250);
        animator.setInterpolator(visible ? new AnticipateInterpolator() : new OvershootInterpolator());
        animator.addListener(new VisibilityAnimatorListener(sendView, visible));
        animator.start();
    }

    public final void submitQuery() {
        if (sendListener != null) {
            sendListener.onQuerySubmitted(queryView.getText().toString());
            // Clearing the field triggers the text watcher again, which animates the send button
            // back.
            queryView.setText("");
        }
    }

    public final void onSearchCancelled() {
        if (sendListener != null) {
            sendListener.onCancel();
            queryView.setText("");
        }
    }

    public void showPopup() {

        // The cursor follows focus each time the keyboard appears, even when the popup is already
        // showing.
        queryView.setCursorVisible(queryView.isFocused());
        // The observer can report the keyboard as visible repeatedly; this return keeps popups
        // from stacking.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        if (exampleView != null) {
            popupWindow = new RelativePopupWindow(this.getContext());
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Matches the card's current width, so it is 0 if this runs before layout.
            popupWindow.setWidth(getWidth());
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setContentView(exampleView);
            popupWindow.showOnAnchor(this, 1, 0, 0, 0, false);

            if (searchStateListener != null) {
                searchStateListener.onPopupVisibilityChanged(true);
            }
        }
    }

    public void hidePopup() {

        if (popupWindow != null) {
            // Runs whenever a popup has ever been created, even one already dismissed, so the
            // listener can receive false more than once.
            popupWindow.dismiss();

            if (searchStateListener != null) {
                searchStateListener.onPopupVisibilityChanged(false);
            }
        }
    }

    public void setOnSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SearchStateListener {
        void onPopupVisibilityChanged(boolean isVisible);
    }

    public interface OnSendListener {
        void onQuerySubmitted(String query);
        void onCancel();
    }

    public void setOnTextClickListener(final OnClickListener listener) {
        queryView.setOnClickListener(listener);
    }

    public void setExampleView(View exampleView) {
        // Dismisses without telling searchStateListener; the new view is used on the next
        // showPopup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.exampleView = exampleView;
    }

    public ImageView getExploreView() {
        return exploreView;
    }

    public AutoCompleteTextView getQueryView() {
        return queryView;
    }

    public ImageView getSearchContextIcon() {
        return searchContextIcon;
    }

    public CardView getSearchRootView() {
        return searchRootView;
    }

    public ImageView getSendView() {
        return sendView;
    }
}
