/*
 * Named group of poll options, with its id kept in the inherited groupId.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public class OptionGroup extends AssistantItem {

    public String groupTitle;
    public List<PollOption> options;

    public OptionGroup(List<PollOption> items, String id, String title) {
        this.options = items;
        this.groupId = id;
        this.groupTitle = title;
    }

    /**
     * Only groupTitle decides equality, so two groups with the same title but different ids or
     * options are equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionGroup optionGroup = (OptionGroup) o;
        return Objects.equals(groupTitle, optionGroup.groupTitle);
    }

}
