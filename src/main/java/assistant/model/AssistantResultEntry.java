/*
 * Flattened result row: a result model tagged with its display kind and a key, plus a label that
 * can be set later.
 */
package assistant.model;

import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;

public class AssistantResultEntry {


    public enum ResultType {
        CONTENT,PROFILE,CHANNEL,VIEW_ALL,SUMMARY,LINK,POLL
    }

    public final ResultType type;
    public final AssistantResultModel result;
    public final String key;
    /**
     * The only mutable field, left null by the constructor.
     */
    public String label;

    public AssistantResultEntry(ResultType type, AssistantResultModel result, String key) {
        this.type = type;
        this.result = result;
        this.key = key;
    }
}
