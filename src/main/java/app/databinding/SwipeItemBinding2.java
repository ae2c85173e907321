/*
 * Holds typed references to a label, subtitle, icon, Barrier and SwipeLayout for a swipeable row.
 * It also holds the ContentItem shown and the AssistantUserActionsHandler that acts on it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.ContentItem;

import com.weldatra.advodroid.customviews.SwipeLayout;

public abstract class SwipeItemBinding2 extends ViewDataBinding {
    public final Barrier barrier;
    public final ImageView icon;
    public final TextView label;
    public final SwipeLayout swipeLayout;
    public final TextView subtitle;
    public ContentItem item;
    public AssistantUserActionsHandler presenter;

    /**
     * The first TextView becomes label and the second becomes subtitle. The barrier, icon and
     * swipeLayout take the positions between and after them.
     */
    public SwipeItemBinding2(Object obj, View view, int localFieldCount, TextView textView, Barrier barrier, ImageView imageView, SwipeLayout swipeLayout, TextView textView2) {
        super(obj, view, localFieldCount);
        this.label = textView;
        this.barrier = barrier;
        this.icon = imageView;
        this.swipeLayout = swipeLayout;
        this.subtitle = textView2;
    }
}
