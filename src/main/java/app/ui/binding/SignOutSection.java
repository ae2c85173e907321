/*
 * Observable section with a title and a list of ProgramCards, plus static binding helpers.
 * bindSignOutText builds a hint with the sign-out word in bold blue, and two helpers each set a
 * single margin in pixels. The hint is shown only when the section is non-null and AppPreferences
 * reports a program login; otherwise the view is hidden.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

import app.storage.AppPreferences;

public class SignOutSection extends BaseObservable {
    public String title;
    public List<ProgramCard> items;

    public SignOutSection(String title) {
        setTitle(title);
    }

    public static void bindSignOutText(TextView view, SignOutSection signOutSection) {
        if(signOutSection==null || !AppPreferences.isProgramLoggedIn()){
            view.setVisibility(View.GONE);
            return;
        }
        Context context = view.getContext();
        String signout = context.getString(R.string.signout);
        String hint = context.getString(R.string.start_over_user);
        // The start_over_user string is a format pattern that takes the sign-out word as its
        // argument. The word's first occurrence in the result marks the span range.
        String text = String.format(hint, signout);
        // Example: for the pattern "Tap %s now" and the word "Out", text is "Tap Out now", start
        // is 4 and end is 7.
        int start = text.indexOf(signout);
        int end = start + signout.length();
        int highlightColor = ContextCompat.getColor(context, R.color.blue_solid);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps the bold style and the color from spreading to text inserted
        // at either edge of the word.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ssb, TextView.BufferType.SPANNABLE);
        view.setVisibility(View.VISIBLE);
    }

    public List<ProgramCard> getItems() {
        return items;
    }

    public void setItems(List<ProgramCard> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);

    }

    public static void setBottomMargin(View view, float size) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Math.round turns a fractional dimension into whole pixels, so 12.5 becomes 13, and the
        // other three margins are kept. The view's layout params must be MarginLayoutParams, or
        // the cast throws.
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, Math.round(size));
        view.setLayoutParams(lp);
    }

    public static void setTopMargin(View view, float size) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Same as setBottomMargin, but it replaces only the top margin.
        lp.setMargins(lp.leftMargin, Math.round(size), lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
    }
}
