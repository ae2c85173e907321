/*
 * Abstract binding base for a selectable row with a content layout, avatar, name text, radio
 * button and guideline. It is bound to a PollOption and an AssistantUserActionsHandler held in
 * public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollOption;

public abstract class SelectableMediaBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView avatarImage;

    public final TextView nameText;

    /**
     * The radio button is stored like the other views; nothing in this class links its checked
     * state to either variable.
     */
    public final AppCompatRadioButton selectButton;

    public final Guideline guideline;

    public AssistantUserActionsHandler pageModel;

    public PollOption mediaItem;

    public SelectableMediaBinding(Object bindingComponent, View root , int localFieldCount, ConstraintLayout contentLayout, AppCompatImageView avatarImage, TextView nameText, AppCompatRadioButton selectButton, Guideline guideline) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout =  contentLayout;
        this.avatarImage =  avatarImage;
        this.nameText =  nameText;
        this.selectButton =  selectButton;
        this.guideline =  guideline;
    }

}
