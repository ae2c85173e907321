/*
 * One selectable answer in a poll. Selecting or deselecting it updates the shared PollSettings,
 * and it switches its displayed icon URL between the selected and unselected forms.
 */
package app.assistant.cards;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;

import d.u.a.assistant.AssistantItemType;

public class PollOption extends AssistantItem {
    public int index;
    public String pollId;
    public String iconUrl;
    public String selectedIconUrl;
    public String altIconUrl;
    /**
     * Position of the option; setSelected copies it into the settings' selectedIndex.
     */
    public int order;
    public boolean selectable;
    public String selectionLabel;
    public ApiButtonModel buttonModel;
    public PollSettings settings;
    public AssistantItemType question;
    public AssistantPollResult pollResult;
    /**
     * Changed only by setSelected, which skips the update when the value is already the same.
     */
    public ObservableBoolean selectedState = new ObservableBoolean(false);
    /**
     * Holds an icon URL rather than text: selectedIconUrl while selected, iconUrl otherwise.
     */
    public ObservableField<String> displayText = new ObservableField<>("");
    // The option's item type, as passed to the constructor (same value as question).
    public AssistantItemType type;
    // Shown while the option's selection is being sent.
    public ObservableBoolean loadingState = new ObservableBoolean(false);
    // Whether a result row animates its bar to the new value (results updated in place).
    public boolean animateProgress;
    public boolean showResults;

    public String getSelectionLabel() {
        return selectionLabel;
    }

    public void setSelectionLabel(String selectionLabel) {
        this.selectionLabel = selectionLabel;
    }

    public void setAltIconUrl(String url) {
        this.altIconUrl = url;
    }

    public void setSelectedIconUrl(String url) {
        this.selectedIconUrl = url;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setIconUrl(String url) {
        this.iconUrl = url;
    }

    /**
     * The only constructor that attaches settings; options built with the other constructors never
     * touch any PollSettings when selected.
     */
    public PollOption(AssistantItemType question, int index, String text, ApiButtonModel button, PollSettings settings, String pollId, int order) {
        this(question, index, text, button);
        this.settings = settings;
        this.pollId = pollId;
        this.order = order;
    }

    public PollOption(AssistantItemType question, int index, String text, ApiButtonModel button) {
        this.question = question;
        this.type = question;
        this.index = index;
        this.subject = text;
        this.buttonModel = button;
    }

    /**
     * Leaves index and order at 0, and subject and settings at null.
     */
    public PollOption(AssistantItemType question, ApiButtonModel button) {
        this.question = question;
        this.type = question;
        this.buttonModel = button;
    }

    /**
     * Does nothing when the state would not change, so the settings count is never bumped twice
     * for the same option.
     */
    public void setSelected(boolean value) {
        if (selectedState.get() != value) {
            selectedState.set(value);

            if (settings != null) {
                if (value) {
                    // Example: with selectedCount 1, selecting a second option makes it 2, adds
                    // that option's button text to selectedLabels and records its order as
                    // selectedIndex.
                    settings.selectedCount.set(settings.selectedCount.get() + 1);
                    settings.selectedLabels.add(buttonModel.getButtonText());
                    settings.selectedIndex.set(this.order);
                    if (buttonModel.getPollButtonImage() != null) {
                        // When the button has an image, the summary shows the image's alt text;
                        // otherwise it shows the button text.
                        settings.selectionSummary.set(buttonModel.getPollButtonImage().getAltText());
                    } else {
                        settings.selectionSummary.set(buttonModel.getButtonText());
                    }
                } else {
                    // The count drops only if the label was in the list. List.remove takes out
                    // just the first equal string, so two options with the same button text share
                    // entries.
                    if (settings.selectedLabels.remove(buttonModel.getButtonText())) {
                        settings.selectedCount.set(settings.selectedCount.get() - 1);
                        settings.selectionSummary.set("");
                    }
                }
            }

            // Runs whether or not settings exist.
            if (value) {
                displayText.set(this.selectedIconUrl);
            } else {
                displayText.set(this.iconUrl);
            }
        }
    }
}
