/*
 * Holds typed references to an image, an AutoDecodeTextView title and a layout Guideline, plus the
 * AssistantCard view model whose data these views show.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantCard;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class GuidelineImageBinding extends ViewDataBinding {
    public final ImageView image;
    public final AutoDecodeTextView title;
    public final Guideline guideline;
    public AssistantCard viewModel;

    /**
     * Arguments are assigned by position: imageView becomes image, autoDecodeTextView becomes
     * title, and guideline becomes guideline.
     */
    public GuidelineImageBinding(Object obj, View view, int localFieldCount, ImageView imageView, AutoDecodeTextView autoDecodeTextView, Guideline guideline) {
        super(obj, view, localFieldCount);
        this.image = imageView;
        this.title = autoDecodeTextView;
        this.guideline = guideline;
    }
}
