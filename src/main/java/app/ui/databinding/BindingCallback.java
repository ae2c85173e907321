package app.ui.databinding;

/**
 * Callback that receives a binding of type T once it has been bound.
 */
public interface BindingCallback<T extends c.l.a> {
    void onBind(T binding);
}
