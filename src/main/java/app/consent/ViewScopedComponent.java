/*
 * Per-view subcomponent with no modules of its own. It is reached from ActivityScopedComponent
 * through ViewBindingModule, and its ViewScoped bindings exist once per instance.
 */
package app.consent;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewScopedComponent implements ViewComponent, GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
  }
}
