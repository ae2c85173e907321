/*
 * Adds no behaviour of its own. The three constructors pass straight to AppCompatCheckedTextView
 * so the view can be built in code or inflated from XML with attributes and a default style.
 * Checking, drawing and click handling are all left to the superclass.
 */
package com.weldatra.advodroid.submitcontent.channelselection;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * The check mark of a channel row. Its checked state follows the row's model; a tap goes to the
 * row's handler, which decides whether the channel may be selected, so the view never toggles
 * itself.
 */
public class ActionCheckedTextView extends AppCompatCheckedTextView {

    public ActionCheckedTextView(Context context) {
        super(context);
    }

    public ActionCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
