/*
 * Holds a scroll view, a web view and a check box, taken in that argument order. It keeps no
 * variables and only stores these three views.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollWebBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public final ScrollView scrollView;

    public final WebView webView;

    public ScrollWebBinding(Object obj, View view, int i, ScrollView scrollView, WebView webView, AppCompatCheckBox appCompatCheckBox) {
        super(obj, view, i);
        this.scrollView = scrollView;
        this.webView = webView;
        this.checkBox = appCompatCheckBox;
    }

}
