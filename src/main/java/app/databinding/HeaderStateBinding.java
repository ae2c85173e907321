/*
 * Abstract binding for a header layout bound to one FlowScreenViewModel. Its views are an action
 * button, a badge image, a multi-state view, left and right LinearLayouts, a frame container and a
 * description text.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.login.binding.FlowScreenViewModel;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class HeaderStateBinding extends ViewDataBinding {

    public final AutoDecodeButton actionButton;

    public final ImageView badgeImage;

    public final SCMultiStateView stateView;

    public final LinearLayout leftContainer;

    public final FrameLayout frameContainer;

    public final LinearLayout rightContainer;

    public final AutoDecodeTextView descriptionText;

    public FlowScreenViewModel headerModel;

    public HeaderStateBinding(Object bindingComponent, View root , int localFieldCount, AutoDecodeButton actionButton, ImageView badgeImage, SCMultiStateView stateView, LinearLayout leftContainer, FrameLayout frameContainer, LinearLayout rightContainer, AutoDecodeTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton =  actionButton;
        this.badgeImage =  badgeImage;
        this.stateView =  stateView;
        this.leftContainer =  leftContainer;
        this.frameContainer =  frameContainer;
        this.rightContainer =  rightContainer;
        this.descriptionText =  descriptionText;
    }

    /**
     * getHeaderModel returns the headerModel field directly, so it reflects a value passed here
     * only if the subclass's setter stores it in that field.
     */
    public abstract void setHeaderModel(FlowScreenViewModel HeaderModel);

    /**
     * Returns null until something stores a value in headerModel.
     */
    public FlowScreenViewModel getHeaderModel() {
        return headerModel;
    }

}
