/*
 * Holds typed references to an avatar image, name and job title texts, and top and bottom divider
 * views, plus the OrgChartItem these views display.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import orgchart.model.OrgChartItem;

public abstract class MediaCardBinding2 extends ViewDataBinding {
    public final ImageView avatar;
    public final View bottomDivider;
    public final TextView jobTitle;
    public final TextView name;
    public final View topDivider;
    public OrgChartItem item;

    /**
     * The two TextView arguments fill name and then jobTitle, and the two View arguments fill
     * topDivider and then bottomDivider.
     */
    public MediaCardBinding2(Object obj, View view, int localFieldCount, ImageView imageView, TextView textView, TextView textView2, View view2, View view3) {
        super(obj, view, localFieldCount);
        this.avatar = imageView;
        this.name = textView;
        this.jobTitle = textView2;
        this.topDivider = view2;
        this.bottomDivider = view3;
    }
}
