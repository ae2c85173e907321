/*
 * Selection state shared by all options of one poll: the mode, the limit, how many are selected,
 * the last selected order and the selected labels. PollOption.setSelected writes to it.
 */
package app.assistant.cards;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;

public class PollSettings extends BaseObservable {

    public int maxSelections;
    public ObservableInt selectedCount = new ObservableInt(0);
    /**
     * -1 until an option is selected.
     */
    public ObservableInt selectedIndex = new ObservableInt(-1);
    public ObservableField<String> selectionSummary = new ObservableField<>("");
    public List<String> selectedLabels = new ArrayList<>();
    /**
     * Parsed from a string value in the constructor.
     */
    public SelectionMode mode;

    public PollSettings(String modeValue, int maxSelections) {
        mode = SelectionMode.Companion.fromValue(modeValue);
        this.maxSelections = maxSelections;
    }

    /**
     * Multi-selection always allows more, whatever the limit. Otherwise, with maxSelections 1, a
     * count of 0 returns true and a count of 1 returns false.
     */
    public boolean canSelectMore() {
        return this.isMultiSelection() || maxSelections > selectedCount.get();
    }

    public boolean isMultiSelection() {
        return this.mode == SelectionMode.MULTI_SELECTION;
    }
}
