/*
 * Abstract binding base with primary and secondary AutoDecodeTextViews and an icon view. It also
 * holds a ValueCallback variable and an AssistantResultEntry variable as public fields without
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class ProfileItemBinding2 extends ViewDataBinding {

    public final AutoDecodeTextView primaryText;

    public final ImageView iconView;

    public final AutoDecodeTextView secondaryText;

    public ValueCallback profile;

    public AssistantResultEntry itemModel;

    /**
     * The constructor stores the views exactly as given, without checking any of them for null.
     */
    public ProfileItemBinding2(Object bindingComponent, View root , int localFieldCount, AutoDecodeTextView primaryText, ImageView iconView, AutoDecodeTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText =  primaryText;
        this.iconView =  iconView;
        this.secondaryText =  secondaryText;
    }

}
