/*
 * Builds a vertical pair of text views, a title above a body, from XML attributes, and lets
 * callers change their text, colors and title size afterwards. The two-argument constructor reads
 * all styling from the TitledTextView styleable, sends both initial strings through setTitleText
 * and setBodyText, and adds the views title first. Every text change goes through applyText, which
 * ignores blank strings, applies the stored letter spacing and shows whatever ActionStrings.decode
 * returns. The color setters turn 0 into dark gray, the same fallback the constructor uses when a
 * color attribute is missing.
 */
package com.weldatra.advodroid.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.advodroid.R;

import app.web.util.ActionStrings;

import org.apache.commons.lang3.StringUtils;

public class TitledTextView extends LinearLayout {

    public TextView bodyView;
    public TextView titleView;
    /**
     * Read once in the constructor and then used by every later setTitleText call, so changing
     * this field affects only text set afterwards.
     */
    public float titleLetterSpacing;
    public float bodyLetterSpacing;

    public TitledTextView(Context context) {
        super(context);
    }

    public TitledTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout containerLayout = this;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        titleView = new TextView(context);
        bodyView = new TextView(context);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TitledTextView, 0, 0);
        try {

            // One flag is read for both views, but further down the title is switched to all caps
            // whatever this value is.
            boolean useAllCaps = styledAttributes.getBoolean(19, false);

            titleView.setAllCaps(useAllCaps);
            bodyView.setAllCaps(useAllCaps);

            // Color.TRANSPARENT is 0, so an attribute explicitly set to transparent behaves the
            // same as an absent one and takes the else branch.
            int backgroundColor = styledAttributes.getColor(0, Color.TRANSPARENT);
            if(backgroundColor != Color.TRANSPARENT) {
                setBackgroundColor(backgroundColor);
            } else {
                setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
            titleLetterSpacing = styledAttributes.getFloat(10, 0F);
            bodyLetterSpacing = styledAttributes.getFloat(9, 0F);
            String title = styledAttributes.getString(18);
            int titleTextColor = styledAttributes.getColor(11, Color.TRANSPARENT);
            // getDimensionPixelSize already converts to pixels, which is why the size is applied
            // with COMPLEX_UNIT_PX: 14sp at density 3 arrives as 42 and stays 42, where passing it
            // as sp would scale it again to 126.
            int titleTextSize = styledAttributes.getDimensionPixelSize(13, 0);
            String titleTypefaceString = styledAttributes.getString(12);
            // titleLetterSpacing is already read here, so applyText applies letter spacing to
            // the initial title. The same holds for the body text.
            setTitleText(title);
            titleView.setTextColor(titleTextColor == Color.TRANSPARENT ? Color.DKGRAY : titleTextColor);
            if(titleTextSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
            if(titleTypefaceString != null) {
                // The attribute string is used as a font family name, always in normal style.
                Typeface typeface = Typeface.create(titleTypefaceString, Typeface.NORMAL);
                titleView.setTypeface(typeface);
            }

            String body = styledAttributes.getString(8);
            int bodyTextColor = styledAttributes.getColor(1, Color.TRANSPARENT);
            int bodyTextSize = styledAttributes.getDimensionPixelSize(3, 0);
            String bodyTypefaceString = styledAttributes.getString(2);
            setBodyText(body);
            bodyView.setTextColor(bodyTextColor == Color.TRANSPARENT ? Color.DKGRAY : bodyTextColor);
            if(bodyTextSize > 0) {
                bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
            }
            if(bodyTypefaceString != null) {
                Typeface typeface = Typeface.create(bodyTypefaceString, Typeface.NORMAL);
                bodyView.setTypeface(typeface);
            }


            // From here on the title displays in capitals whatever useAllCaps held, and only the
            // body follows the attribute.
            titleView.setAllCaps(true);

            int leftMarginBody = styledAttributes.getDimensionPixelSize(6, 0);
            int topMarginBody = styledAttributes.getDimensionPixelSize(7, 0);
            int rightMarginBody = styledAttributes.getDimensionPixelSize(5, 0);
            int bottomMarginBody = styledAttributes.getDimensionPixelSize(4, 0);
            LayoutParams bodyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each of the four margins comes from its own attribute and defaults to 0 when that
            // attribute is absent.
            bodyParams.setMargins(leftMarginBody, topMarginBody, rightMarginBody, bottomMarginBody);
            bodyView.setLayoutParams(bodyParams);

            int leftMarginTitle = styledAttributes.getDimensionPixelSize(16, 0);
            int topMarginTitle = styledAttributes.getDimensionPixelSize(17, 0);
            int rightMarginTitle = styledAttributes.getDimensionPixelSize(15, 0);
            int bottomMarginTitle = styledAttributes.getDimensionPixelSize(14, 0);
            LayoutParams titleViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleViewParams.setMargins(leftMarginTitle, topMarginTitle, rightMarginTitle, bottomMarginTitle);
            titleView.setLayoutParams(titleViewParams);


        } finally {
            // Recycling in finally returns the array even if a read above throws.
            styledAttributes.recycle();
        }


        // With the vertical orientation set above, the order of these two calls places the title
        // above the body.
        containerLayout.addView(titleView);
        containerLayout.addView(bodyView);

    }

    @Override
    public void setBackgroundColor(int color) {

        // When a drawable is already present, for example one set from the XML background by the
        // superclass constructor, the color is applied as a MULTIPLY filter so the drawable keeps
        // its shape and is tinted: a white pixel filtered with 0xFF3366CC becomes 0xFF3366CC,
        // while a black pixel stays black. Without a drawable, a plain color fill is used instead.
        Drawable background = getBackground();
        if(background != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            } else{
                background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            }
            setBackground(background);
        } else {
            super.setBackgroundColor(color);
        }

    }

    /**
     * If StringUtils.isBlank(text) holds, the view keeps its previous text. A spacing of 0 leaves the view's
     * current letter spacing untouched.
     */
    public final void applyText(TextView view, String text, float letterSpacing) {

        if(StringUtils.isBlank(text)) {
            return;
        }

        if(letterSpacing != 0) {
            view.setLetterSpacing(letterSpacing);
        }
        // getClass is used, so a subclass passes its own simple name to the decoder, not
        // TitledTextView.
        CharSequence modifiedText = ActionStrings.decode(text, getClass().getSimpleName());
        view.setText(modifiedText);

    }

    public String getBodyText() {
        // Returns the text as stored after decoding; all caps only changes how it is drawn, so the
        // case here is the case that was set.
        return bodyView.getText().toString();
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setBodyText(String bodyText) {
        applyText(bodyView, bodyText, bodyLetterSpacing);
    }

    public void setBodyTextColor(int color) {

        // Because 0 equals Color.TRANSPARENT, fully transparent body text cannot be set this way;
        // it becomes dark gray.
        bodyView.setTextColor(color == 0 ? Color.DKGRAY : color);
    }

    public void setTitleText(String titleText) {
        applyText(titleView, titleText, titleLetterSpacing);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color == 0 ? Color.DKGRAY : color);
    }

    public void setTitleTextSize(float sizePx) {
        // Unlike the constructor, this sets the size even when sizePx is 0 or negative.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
}
