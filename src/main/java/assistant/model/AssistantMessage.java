/*
 * One entry in the assistant conversation: a type that fixes its sender, an optional API message
 * model, and lists of results and buttons to show. Equality and hashing use the same fields and
 * skip visibility, title, query, quick buttons and avatar source. So two messages with the same
 * key, type, state and payload are equal even if created at different times. Constructors without
 * a timestamp stamp the current time.
 */
package assistant.model;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;

import app.assistant.search.AssistantCommandInfo;

import java.util.List;
import java.util.Objects;

public class AssistantMessage extends androidx.databinding.BaseObservable {

    public final String messageKey;

    public final long timestamp;

    /**
     * Not part of equality, so hiding a message does not make it differ from an otherwise equal
     * one.
     */
    public boolean visible = true;

    /**
     * Part of equals and hashCode, so toggling it changes the hash; a message must not be changed
     * while it sits in a hash-based set.
     */
    public boolean expanded = true;
    public int retryCount = 0;

    public MessageType type;
    public String title;
    public List<AssistantResultModel> contentResults;
    public List<AssistantResultModel> profileResults;
    public List<AssistantResultModel> channelResults;
    public List<AssistantResultModel> summaryResults;
    public List<AssistantResultModel> linkResults;
    public List<ApiButtonModel> quickButtons;
    public String query;
    public AssistantCommandInfo avatarSource;

    /**
     * USER is the only constant with Sender.USER, DATE and the shortlist, notification and helper
     * types use NONE, and no constant uses SERVICE.
     */
    public enum MessageType {

        USER(Sender.USER),
        ASSISTANT(Sender.BOT),
        ERROR(Sender.BOT),

        ASSISTANT_ITEMS(Sender.BOT),
        ASSISTANT_ITEMS_VERTICAL(Sender.BOT),
        ASSISTANT_CATEGORIES(Sender.BOT),
        PROGRESS_SEARCH(Sender.BOT),

        PROGRESS_NOTIFICATION(Sender.BOT),
        DATE(Sender.NONE),
        ASSISTANT_LAST_SERCHES(Sender.BOT),
        ASSISTANT_SHORTLIST_NOTIFICATION(Sender.NONE),
        ASSISTANT_SHORTLIST_MORE_NOTIFICATION(Sender.NONE),
        ASSISTANT_NOTIFICATION(Sender.NONE),
        ASSISTANT_HELPER_QUICK_ACCESS(Sender.NONE),
        ASSISTANT_HELPER_DISCOVER(Sender.NONE),
        ASSISTANT_HELPER_CONVERSATION(Sender.NONE),
        ASSISTANT_HTML_BLOB(Sender.BOT),
        ASSISTANT_SUMMARY(Sender.BOT)
        ;

        public enum Sender {
            BOT,USER,NONE,SERVICE
        }

        public final Sender sender;
        MessageType(Sender sender) {
            this.sender = sender;
        }
    }
    public List<ApiButtonModel> buttons;
    public AssistantMessageApiModel messageModel;

    public AssistantMessageApiModel getApiMessage() {
        return messageModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an AssistantMessage.
        if (o == null || AssistantMessage.class != o.getClass()) return false;

        AssistantMessage that = (AssistantMessage) o;
        // Shortlist notifications also compare the text of the API model. That check reads
        // messageModel.text only when messageModel is non-null.
        return expanded == that.expanded &&
                retryCount == that.retryCount &&
                Objects.equals(messageKey, that.messageKey) &&
                type == that.type &&
                Objects.equals(contentResults, that.contentResults) &&
                Objects.equals(profileResults, that.profileResults) &&
                Objects.equals(channelResults, that.channelResults) &&
                Objects.equals(summaryResults, that.summaryResults) &&
                Objects.equals(buttons, that.buttons) &&
                Objects.equals(linkResults, that.linkResults) &&
                Objects.equals(messageModel, that.messageModel) && (type!=MessageType.ASSISTANT_SHORTLIST_NOTIFICATION||messageModel==null||Objects.equals(messageModel.text,that.messageModel.text))  ;
    }

    public boolean hasResults() {
        // Checks only for null, so an empty list counts: a message whose contentResults is an
        // empty list returns true. quickButtons is not checked.
        return contentResults!=null || profileResults!=null || channelResults!=null || summaryResults!=null || buttons!=null||linkResults!=null;
    }

    public void setAvatar(AvatarInfo avatarInfo) {
        // Creates the API model on demand. Setting an avatar on a message without one gives it a
        // model whose other fields are unset, which also changes its equality and hash.
        if (messageModel==null) {
            messageModel = new AssistantMessageApiModel();
        }
        messageModel.avatar = avatarInfo;
    }

    @Override
    public int hashCode() {
        // Leaves out timestamp, as equals() does.
        return Objects.hash(messageKey, type, contentResults, profileResults, channelResults, summaryResults, buttons, expanded, retryCount, messageModel, linkResults);
    }

    public AssistantMessage(MessageType type) {
        // Delegates with an empty key and the current time in milliseconds.
        this("", System.currentTimeMillis(),type);
    }

    public AssistantMessage(MessageType type,AssistantCommandInfo avatarSource) {
        this("", System.currentTimeMillis(),type);
        this.avatarSource = avatarSource;
    }


    public AssistantMessage(String messageKey, MessageType type) {
        this(messageKey,System.currentTimeMillis(),type);
    }
    /**
     * Only key, timestamp and type are set here. Every list stays null until assigned, so
     * hasResults starts out false.
     */
    public AssistantMessage(String messageKey, long timestamp,MessageType type) {
        this.messageKey = messageKey;
        this.timestamp = timestamp;
        this.type = type;
    }

}
