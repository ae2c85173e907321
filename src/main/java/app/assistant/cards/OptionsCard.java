/*
 * Text card with a primary action and a list of poll options. Its first two options supply the
 * text for its two buttons.
 */
package app.assistant.cards;

import com.weldatra.advodroid.api.model.iaction.Action;

import java.util.ArrayList;
import java.util.List;

public class OptionsCard<T> extends TextItem<T> {
    public Action primaryAction;
    public String primaryLabel;
    public String summary;
    public List<PollOption> options = new ArrayList<>();

    /**
     * Card models for two embedded slots; nothing in this class fills them.
     */
    public CardItemBase<T> firstSlot;
    public CardItemBase<T> secondSlot;

    public void setPrimaryAction(Action primaryAction) {
        this.primaryAction = primaryAction;
    }

    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    /**
     * The summary holds the colour laid over the card image.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setOptions(List<PollOption> options) {
        this.options = options;
    }

    /**
     * Needs at least two options; with one option or none it returns "". Each option read here
     * must have a buttonModel.
     */
    public String getSecondButtonText() {
        String buttonTitle = "";
        if (options.size() > 1) {
            buttonTitle = options.get(1).buttonModel.getButtonText();
        }
        return buttonTitle;
    }

    /**
     * Returns "" when the list is empty; otherwise it returns the text of the first option's
     * button.
     */
    public String getFirstButtonText() {
        String buttonTitle = "";
        if (options.size() > 0) {
            buttonTitle = options.get(0).buttonModel.getButtonText();
        }
        return buttonTitle;
    }
}
