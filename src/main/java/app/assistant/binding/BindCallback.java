/*
 * Callback that receives a bound view holder together with its model item.
 */
package app.assistant.binding;

import app.ui.databinding.BindingViewHolder;

public interface BindCallback<T> {
  void bind(BindingViewHolder holder, T model);
}
