/*
 * Holds an icon, an AutoDecodeTextView text and a caption TextView for one StatItem model, whose
 * setter subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import d.u.a.g0.i.b.StatItem;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final AutoDecodeTextView text;
    public final TextView caption;
    public StatItem mModel;

    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView icon, AutoDecodeTextView text, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
        this.caption = caption;
    }

    public abstract void setModel(StatItem model);
}
