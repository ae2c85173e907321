/*
 * Turns the assistant's parsed answer list into chat messages. Each Answer maps itself by its type
 * through toMessage, and items() gathers the results in order and stamps the response's query on
 * each. items(String) then puts the text the caller sent in place of a missing query. Null answers
 * and answers of unknown type are dropped instead of failing the whole list.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.ApiButtonModel;

import java.util.ArrayList;
import java.util.List;

import assistant.model.AssistantMessage;

/**
 * The assistant's answer to a search or command: a list of answers, each a text, an HTML blob, a
 * set of results (content, people, channels, links, a summary) or a set of category buttons.
 */
public class AssistantResponse {

    @SerializedName("query")
    public String query;

    @SerializedName("data")
    public List<Answer> data;

    /**
     * The answers as chat messages, in order. Answers of an unknown type are left out.
     */
    public List<AssistantMessage> items() {
        List<AssistantMessage> messages = new ArrayList<>();
        // A response without "data" gives an empty list, never null.
        if (data == null) {
            return messages;
        }
        for (Answer answer : data) {
            // A null entry in the array is skipped, as is an answer whose toMessage returns null.
            AssistantMessage message = answer != null ? answer.toMessage() : null;
            if (message != null) {
                // Set even when query is null; items(String) relies on overwriting it in that
                // case.
                message.query = query;
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Like items(), for a response to a request sent with the given text: when the response does
     * not echo a query of its own, the messages carry that text instead.
     */
    public List<AssistantMessage> items(String sentQuery) {
        List<AssistantMessage> messages = items();
        // Checks the response's own query, not each message's; for example, query "" with
        // sentQuery "hello" gives every message the query "hello".
        if (query == null || query.isEmpty()) {
            for (AssistantMessage message : messages) {
                message.query = sentQuery;
            }
        }
        return messages;
    }

    public static class Answer {

        /**
         * "text", "html", "content", "profiles", "channels", "links", "summary" or "categories".
         */
        @SerializedName("type")
        public String type;

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("results")
        public List<AssistantResultModel> results;

        @SerializedName("buttons")
        public List<ApiButtonModel> buttons;

        /**
         * The message itself for text and HTML answers.
         */
        @SerializedName("message")
        public AssistantMessageApiModel message;

        /**
         * The chat message showing this answer; null for an unknown type.
         */
        public AssistantMessage toMessage() {
            // A missing type is treated like an unknown one.
            if (type == null) {
                return null;
            }
            // A null id becomes "" so every message gets a non-null key.
            String key = id != null ? id : "";
            AssistantMessage result;
            switch (type) {
                case "text":
                    // The bot message shows its key, so a text answer is keyed by its message's text.
                    result = new AssistantMessage(message.text, AssistantMessage.MessageType.ASSISTANT);
                    break;
                case "html":
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_HTML_BLOB);
                    break;
                // Content, profiles and channels share the horizontal items type and differ only
                // in which result field receives the list.
                case "content":
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_ITEMS);
                    result.contentResults = results;
                    break;
                case "profiles":
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_ITEMS);
                    result.profileResults = results;
                    break;
                case "channels":
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_ITEMS);
                    result.channelResults = results;
                    break;
                case "links":
                    // Links alone use the vertical items type.
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_ITEMS_VERTICAL);
                    result.linkResults = results;
                    break;
                case "summary":
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_SUMMARY);
                    result.summaryResults = results;
                    break;
                case "categories":
                    result = new AssistantMessage(key, AssistantMessage.MessageType.ASSISTANT_CATEGORIES);
                    // Category buttons go into buttons, which keeps them out of quickButtons
                    // below.
                    result.buttons = buttons;
                    break;
                default:
                    return null;
            }
            // Copied for every known type; for html this is the only place the answer's message
            // reaches the result.
            result.title = title;
            result.messageModel = message;
            // For other types, the answer's buttons become quick buttons when result.buttons is
            // still null; for example, a "text" answer with two buttons yields a message whose
            // quickButtons holds both.
            if (result.buttons == null && buttons != null) {
                result.quickButtons = buttons;
            }
            return result;
        }
    }
}
