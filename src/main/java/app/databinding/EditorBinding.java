/*
 * Holds a RichEditorView and the child binding of an included article toolbar. ArticleEditBinding
 * calls articleActions without a null check, so it must be passed a non-null value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditorBinding extends ViewDataBinding {
    public final com.even.mricheditor.RichEditorView richEditor;
    public final app.databinding.EditArticleToolbarBinding articleActions;
    public EditorBinding(Object bindingComponent, View root_, int localFieldCount
        , com.even.mricheditor.RichEditorView richEditor
        , app.databinding.EditArticleToolbarBinding articleActions
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.richEditor = richEditor;
        this.articleActions = articleActions;
    }
}
