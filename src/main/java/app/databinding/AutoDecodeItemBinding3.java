/*
 * Abstract binding for an item with an icon, an auto-decoding text view and a caption. The
 * constructor stores those views, and the concrete binding implements setDataModel to supply a
 * SubmissionStatsAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import app.submitcontent.model.SubmissionStatsAdapter;

public abstract class AutoDecodeItemBinding3 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AutoDecodeTextView decodedTextView;
    public final TextView captionView;
    /**
     * Starts as null, because this class never assigns it.
     */
    public SubmissionStatsAdapter dataModel;

    public AutoDecodeItemBinding3(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, AutoDecodeTextView decodedTextView, TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.decodedTextView = decodedTextView;
        this.captionView = captionView;
    }

    public abstract void setDataModel(SubmissionStatsAdapter dataModel);
}
