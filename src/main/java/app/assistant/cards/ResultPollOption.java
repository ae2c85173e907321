/*
 * Poll option used to show a result row rather than a choice, built from a result value.
 */
package app.assistant.cards;

import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;

import d.u.a.assistant.AssistantItemType;

public class ResultPollOption extends PollOption {

    public ResultPollOption(AssistantItemType question, int value, String text, AssistantPollResult result, boolean selectable) {
        // No button model is passed, so this option has no button text.
        super(question, null);
        this.question = question;
        this.index = value;
        this.subject = text;
        this.pollResult = result;
        this.selectable = selectable;
        // Results updated in place animate their bars to the new values.
        this.animateProgress = selectable;
        this.showResults = selectable;
    }
}
