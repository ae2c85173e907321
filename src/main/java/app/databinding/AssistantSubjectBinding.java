/*
 * Exposes the views of an assistant subject card: two AutoDecodeTextViews for title and
 * description, an image and four guidelines. It also holds the AssistantMessage being shown and
 * the CommandCallbacks that receives clicks; AssistantSubjectBindingImpl fills these fields from
 * its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import app.assistant.search.CommandCallbacks;
import assistant.model.AssistantMessage;

public abstract class AssistantSubjectBinding extends ViewDataBinding {
    public final AutoDecodeTextView description;
    public final ImageView image;
    public final AutoDecodeTextView title;
    public AssistantMessage mMessage;
    public CommandCallbacks mListener;

    public final Guideline guideLineLeft;
    public final Guideline guideLineRight;
    public final Guideline guideLineTop;
    public final Guideline imageGuideLine;

    /**
     * Parameter order matters: the implementation passes bindings[4], [2] and [3] for description,
     * image and title, and bindings[8], [9], [7] and [6] for the left, right, top and image
     * guidelines.
     */
    public AssistantSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AutoDecodeTextView description, ImageView image, AutoDecodeTextView title,
                                   Guideline guideLineLeft, Guideline guideLineRight, Guideline guideLineTop, Guideline imageGuideLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.title = title;
        this.guideLineLeft = guideLineLeft;
        this.guideLineRight = guideLineRight;
        this.guideLineTop = guideLineTop;
        this.imageGuideLine = imageGuideLine;
    }

}
