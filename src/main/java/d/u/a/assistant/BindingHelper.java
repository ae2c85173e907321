package d.u.a.assistant;

import androidx.databinding.ViewDataBinding;

/**
 * Helper class to manage various binding versions of the core bind method.
 *
 */
public final class BindingHelper {

    /**
     * variableId and data are ignored; only onBind is called on the binder.
     */
    public static void bindItem(ItemBinder itemBinder, ViewDataBinding binding, int variableId, Object data) {
        itemBinder.onBind(binding);
    }

    /**
     * Prepare the binding for various versions of the bind method.
     */
    public static void prepareBinding(ItemBinder itemBinder, ViewDataBinding binding) {
    }
}
