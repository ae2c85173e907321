/*
 * Card item that pairs display text with an optional Action, a label, a second subtitle and a link
 * to the card that holds it.
 */
package app.assistant.cards;

import com.weldatra.advodroid.api.model.iaction.Action;

public class ActionTextItem<T> extends TextItem<T> {

    public String label;
    public String subtitle2;
    public Action action;
    public CardItemBase<T> parent;

    /**
     * Returns the action's navigation title only when an action is set and reports itself as a
     * navigation action; in every other case it returns the empty string.
     */
    public String getNavigationTitle() {
        if (this.action != null && this.action.isNavigationAction()) {
            return this.action.navigation.title;
        }
        return "";
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }
}
