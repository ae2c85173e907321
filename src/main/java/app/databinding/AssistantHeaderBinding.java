/*
 * Holds direct references to the views of an assistant header layout (a close button, three
 * guidelines, two texts, a main button, the root ConstraintLayout and an image) plus two bound
 * variables, a DialogButtonHandler and a ShareItemViewModel. Callers reach the views through these
 * final fields instead of looking them up, and subclasses implement the two setters for the
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.share.dialog.DialogButtonHandler;
import app.share.dialog.model.ShareItemViewModel;

public abstract class AssistantHeaderBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final Guideline startGuide;
    public final Guideline centerGuide;
    public final Guideline endGuide;
    public final TextView descriptionText;
    public final Button mainButton;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final ImageView imageView;
    public DialogButtonHandler mModel;
    public ShareItemViewModel mItem;

    /**
     * Argument names differ from field names: title is stored in descriptionText, primaryButton in
     * mainButton, container in rootLayout and icon in imageView, so callers must pass the views in
     * this parameter order.
     */
    public AssistantHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageButton closeButton, Guideline startGuide, Guideline centerGuide,
                                  Guideline endGuide, TextView title, Button primaryButton,
                                  ConstraintLayout container, TextView subtitle, ImageView icon) {
        // The binding component, root view and count of observed local fields go to
        // ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.startGuide = startGuide;
        this.centerGuide = centerGuide;
        this.endGuide = endGuide;
        this.descriptionText = title;
        this.mainButton = primaryButton;
        this.rootLayout = container;
        this.subtitle = subtitle;
        this.imageView = icon;
    }

    public abstract void setModel(DialogButtonHandler model);

    public abstract void setItem(ShareItemViewModel item);
}
