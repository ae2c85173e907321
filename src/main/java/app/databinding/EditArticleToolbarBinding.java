package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.ActivityEditArticle;

/**
 * Base binding for the article editor's formatting toolbar. It has seven buttons and a divider.
 */
public abstract class EditArticleToolbarBinding extends ViewDataBinding {
    public final ImageButton boldButton;
    public final ImageButton italicButton;
    public final ImageButton underlineButton;
    public final ImageButton bulletButton;
    public final ImageButton numberedButton;
    public final ImageButton linkButton;
    public final ImageButton mediaButton;
    public final View divider;
    /**
     * The buttons whose highlight follows the editor's active formatting, under the names the
     * editor screen reads: text size on the first (bold) button, quote on the second (italic),
     * unordered list on the bullet button and link on the link button.
     */
    public final ImageButton textSize;
    public final ImageButton quote;
    public final ImageButton listUnordered;
    public final ImageButton link;
    /**
     * Bound so that the layout's click expressions can call into the activity.
     */
    public ActivityEditArticle mActivity;


    /**
     * The seven ImageButtons share one type, so a wrong argument order would still compile but
     * wire the wrong buttons.
     */
    public EditArticleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton boldButton
            , ImageButton italicButton
            , ImageButton underlineButton
            , ImageButton bulletButton
            , ImageButton numberedButton
            , ImageButton linkButton
            , ImageButton mediaButton
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
        this.bulletButton = bulletButton;
        this.numberedButton = numberedButton;
        this.linkButton = linkButton;
        this.mediaButton = mediaButton;
        this.divider = divider;
        this.textSize = boldButton;
        this.quote = italicButton;
        this.listUnordered = bulletButton;
        this.link = linkButton;
    }
}
