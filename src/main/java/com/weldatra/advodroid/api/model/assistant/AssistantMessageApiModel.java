/*
 * Gson model of one assistant message whose subject decides how it is shown. Three checks test the
 * subject before a caller reads from it. Extending BaseObservable lets it take part in data
 * binding.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.AvatarInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * An assistant message as the server sends it: who it is from, its text, and the subject that
 * decides how it is shown. Cached as JSON in the `assistant_cache` table.
 */
public class AssistantMessageApiModel extends androidx.databinding.BaseObservable {

    @SerializedName("id")
    public String id;

    /**
     * The kind of message when it has no subject ("notification", ...).
     */
    @SerializedName("name")
    public String name;

    @SerializedName("text")
    public String text;

    @SerializedName("attribution_text")
    public String attributionText;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("avatar")
    public AvatarInfo avatar;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("object_identifier")
    public String objectIdentifier;

    @SerializedName("subject")
    public AssistantSubjectModel subject;

    /**
     * Set on the device when an empty inbox was filled with the stored empty-inbox actions.
     */
    @SerializedName("with_empty_inbox")
    public boolean withEmptyInbox;

    /**
     * The id of the object (poll, content, ...) the message is about.
     */
    public String getObjectIdentifier() {
        return objectIdentifier;
    }

    /**
     * True when the message has a subject of a known kind.
     */
    public boolean hasValidSubjectData() {
        // Blank counts as missing: a type of " " fails the check, and so does a null subject.
        return subject != null && StringUtils.isNotBlank(subject.type);
    }

    /**
     * True when the subject came with a button list, possibly empty.
     */
    public boolean hasValidSubjectButtons() {
        // Unlike the other checks, an empty list passes; only a null subject or null buttons fail.
        return subject != null && subject.buttons != null;
    }

    /**
     * Same pattern for HTML: a subject whose htmlData is null, empty or whitespace gives false.
     */
    public boolean hasValidHtmlData() {
        return subject != null && StringUtils.isNotBlank(subject.htmlData);
    }
}
