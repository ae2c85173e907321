/*
 * Holds the subject of an assistant message as Gson parses it. Callers read the public fields
 * directly, and three getters work out what the card shows. getCardTitle and getCardDescription
 * use the same blank-title test, so the description is shown once, either as the title or under
 * it. getParsedImageBgColor turns the colour string into an int, or null when it cannot.
 */
package com.weldatra.advodroid.api.model.assistant;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.iaction.Action;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What an assistant message is about: a notification, poll, to-do (content approval or
 * acknowledgement), service or inbox. Carries the texts and image of its card, the action and
 * buttons it offers, and the poll, inbox, table or HTML data of its kind.
 */
public class AssistantSubjectModel extends androidx.databinding.BaseObservable {

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("image_background_color")
    public String imageBackgroundColor;

    @SerializedName("banner_url")
    public String bannerUrl;

    @SerializedName("endpoint")
    public String endpoint;

    @SerializedName("action")
    public Action action;

    @SerializedName("author")
    public AssistantAuthorModel author;

    @SerializedName("buttons")
    public List<ApiButtonModel> buttons;

    /**
     * Starts as an empty list, so an inbox read before parsing finds no items. Gson still replaces
     * it with null when the JSON carries an explicit null.
     */
    @SerializedName("inbox_items")
    public List<AssistantInboxItem> inboxItems = new ArrayList<>();

    @SerializedName("selection")
    public String selection;

    @SerializedName("selection_type")
    public String selectionType;

    /**
     * A primitive int, so it stays 0 when the JSON has no max_selections.
     */
    @SerializedName("max_selections")
    public int maxSelections;

    @SerializedName("expired_at")
    public String expiredAt;

    @SerializedName("poll_results")
    public List<AssistantPollResult> pollResults;

    @SerializedName("html_data")
    public String htmlData;

    @SerializedName("data_table")
    public List<List<String>> dataTable;

    /**
     * Set on the device when a card should be redrawn in place after an answer.
     */
    @SerializedName("update_view_binder_in_place")
    public boolean updateViewBinderInPlace;

    /**
     * The title, or the description when there is no title.
     */
    public String getCardTitle() {
        // isNotBlank treats null, empty and whitespace alike. Example: title "  " with description
        // "Vote now" gives "Vote now".
        return StringUtils.isNotBlank(title) ? title : description;
    }

    /**
     * The description under the card title; empty when the description already serves as the
     * title.
     */
    public String getCardDescription() {
        // Uses the same test as getCardTitle, so a description that moved up into the title is not
        // repeated here. With a title present, the description is returned as is, null included.
        return StringUtils.isNotBlank(title) ? description : "";
    }

    /**
     * The image background colour as a colour int; null when it is missing or not a colour.
     */
    public Integer getParsedImageBgColor() {
        // Blank text is screened first. Text that parseColor cannot read makes it throw
        // IllegalArgumentException, and that also becomes null. Example: "#80FF0000" gives red at
        // half alpha.
        if (StringUtils.isBlank(imageBackgroundColor)) {
            return null;
        }
        try {
            return Color.parseColor(imageBackgroundColor);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
