/*
 * Single-method callback that receives an object of a BaseObservable subtype.
 */
package app.ui.databinding;

public interface BindingCallback<T extends androidx.databinding.BaseObservable> {
    void onBind(T binding);
}
