/*
 * Abstract binding holder for a feed summary card. It keeps a header, a footer, a title and three
 * icons. Subclasses supply setters for the card model and click handler.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;

// Base binding for feed card layouts
public abstract class FeedBindingBase extends ViewDataBinding {

    public final TextView mHeaderText;
    public final LinearLayout mFooterLayout;
    public final TextView mTitleText;
    public final ImageView mIconLeft;
    public final ImageView mIconCenter;
    public final ImageView mIconRight;
    /**
     * Storage for what the abstract setters receive; the view fields are final, these are not.
     */
    public FeedCard mSummaryModel;
    public FeedCardClickHandler mSummaryPresenter;

    public FeedBindingBase(Object localFieldCount, View root, int objectChangeListener, TextView header, LinearLayout footer, TextView title, ImageView iconLeft,
            ImageView iconCenter, ImageView iconRight) {
        super(localFieldCount, root, objectChangeListener);

        mHeaderText = header;
        mFooterLayout = footer;
        mTitleText = title;
        mIconLeft = iconLeft;
        mIconCenter = iconCenter;
        mIconRight = iconRight;
    }

    /**
     * Abstract so that each concrete binding decides how storing a new model marks its views for
     * rebinding.
     */
    public abstract void setSummaryModel(FeedCard summaryModel);

    public abstract void setSummaryPresenter(FeedCardClickHandler summaryPresenter);
}
