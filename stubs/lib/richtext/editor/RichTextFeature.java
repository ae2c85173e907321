// Part of the stand-in for the rich text editor (com.even.mricheditor.RichEditorView, served only
// outside this registry): the formatting features the editor applies and reports.
package lib.richtext.editor;

public enum RichTextFeature {
    BOLD,
    ITALIC,
    TEXT_SIZE,
    QUOTE,
    LIST_UNORDERED,
    LINK
}
