/*
 * Adds the observable counters and icons that landing-page cards bind to: how many entries show
 * collapsed and expanded, icon and chevron drawables, an entry count and the view state.
 */
package app.assistant.cards;

import androidx.databinding.ObservableInt;

public abstract class AssistantCardBase<T> extends AssistantCard<T> {

    /**
     * Defaults to three entries; subclasses set it again in their constructors.
     */
    public final ObservableInt visibleLimit = new ObservableInt(3);
    public final ObservableInt iconRes = new ObservableInt();
    /**
     * Zero until a subclass sets its own expanded limit.
     */
    public final ObservableInt expandedLimit = new ObservableInt(0);
    public final ObservableInt chevronRes = new ObservableInt();
    public final ObservableInt count = new ObservableInt(0);
    // State of the card's multi-state view (0 content, 1 error, 2 empty, 3 loading).
    public final ObservableInt stateObservable = new ObservableInt(0);

    public ObservableInt getExpandedLimit() {
        return expandedLimit;
    }

}
