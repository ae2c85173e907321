/*
 * Abstract data-binding holder for an assistant inbox row. The constructor keeps the title, icon
 * and subtitle views, and the public fields hold the bound inbox item and the actions handler. The
 * static inflate methods create an instance from the inbox layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantUserActionsHandler;

public abstract class AssistantInboxItemBinding extends ViewDataBinding {

    public final TextView mInboxTitle;
    public final ImageView mInboxIcon;
    public final TextView mInboxSubtitle;
    /**
     * Not final, unlike the view fields; these can be replaced after construction.
     */
    public AssistantInboxItem mInboxItem;
    public AssistantUserActionsHandler mAssistantPresenter;

    public AssistantInboxItemBinding(Object localFieldCount, View root, int objectChangeListener, TextView title, ImageView icon, TextView subtitle) {
        super(localFieldCount, root, objectChangeListener);

        mInboxTitle = title;
        mInboxIcon = icon;
        mInboxSubtitle = subtitle;
    }

    public static AssistantInboxItemBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component, so any custom adapters registered there
        // apply.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssistantInboxItemBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a hierarchy itself. The cast requires the binding created for this layout to
        // extend this class.
        return (AssistantInboxItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.assistant_landing_item_inbox, null, false, component);
    }
}
