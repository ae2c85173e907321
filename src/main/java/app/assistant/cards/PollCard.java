package app.assistant.cards;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CardType;

import java.util.Objects;

/**
 * Poll card whose entries are PollOption instances; the constructor requires non-null settings.
 */
public class PollCard<T> extends AssistantCardBase<T> {

    public boolean pending = false;
    public boolean locked = false;
    public ObservableBoolean visible = new ObservableBoolean(false);
    public String description;
    public String footnote;
    public String caption;
    public String hint;
    public String label;
    public String code;
    public String pollId;
    public PollSettings settings;
    public PollOption selectedOption;
    // The poll's request button; submitting the answers calls its endpoint.
    public PollOption option;
    // How the options are shown: "text", "image" or "star".
    public String displayType;
    public boolean updateViewInPlace;
    public boolean expandable;
    // Set while the answers are being sent; cleared when sending fails.
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public PollCard(String pollId, String title, String description, String footnote, String caption, String hint, String code, PollSettings settings) {
        this.cardType = CardType.POLL;
        this.layoutRes = R.layout.assistant_poll;
        this.pollId = pollId;
        this.observableText.set(title);
        this.description = description;
        this.footnote = footnote;
        this.caption = caption;
        // The hint argument is stored in label, while the hint field stays null.
        this.label = hint;
        this.code = code;
        this.settings = settings;

        // Multi-selection polls register no callback, so options stay independently selectable.
        if (!this.settings.isMultiSelection()) {
            // Single selection: deselect every option other than the newly selected one
            this.settings.selectedIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Runs after selectedIndex changes; entries are cast to PollOption, so any
                    // other entry type throws ClassCastException here.
                    for (int i = 0; i < entries.size(); i++) {
                        PollOption option = (PollOption)entries.get(i);
                        // Compares order, not index, because PollOption.setSelected writes order
                        // into selectedIndex.
                        if (option.order != settings.selectedIndex.get()) {
                            option.setSelected(false);
                        }
                    }
                }
            });
        }
    }

    public String getPollId() {
        return pollId;
    }

    public String getSelectionType() {
        return displayType;
    }

    public void setSelectionType(String selectionType) {
        this.displayType = selectionType;
    }

    public void setUpdateViewInPlace(boolean updateViewInPlace) {
        this.updateViewInPlace = updateViewInPlace;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setRequestButton(PollOption requestButton) {
        this.option = requestButton;
    }

    /**
     * The layout each option is shown with.
     */
    public void setButtonLayoutRes(int buttonLayoutRes) {
        this.position = buttonLayoutRes;
    }

    public void setPollSettings(PollSettings settings) {
        this.settings = settings;
    }

    /**
     * Only pending, expandable, label and code take part; pollId and entries are ignored. An
     * answered poll's card (expandable, with results) so differs from its open form.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PollCard pollCard = (PollCard) o;
        return pending == pollCard.pending && expandable == pollCard.expandable &&
                Objects.equals(label, pollCard.label) &&
                Objects.equals(code, pollCard.code);
    }
}
