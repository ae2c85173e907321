/*
 * Gson fills this read-only model from the id, question_type, question_text, help_text and choices
 * keys, and there are no setters. A Response's question_id carries this id back to the server. The
 * choices list stays null when its key is absent, so readers must check for null before iterating
 * it.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One onboarding question: its type ("text_answer", "date_picker", "dropdown"), texts and, for
 * drop-downs, the choices offered.
 */
public class Questions {

    @SerializedName("id")
    private String id;

    @SerializedName("question_type")
    private String questionType;

    @SerializedName("question_text")
    private String questionText;

    @SerializedName("help_text")
    private String helpText;

    @SerializedName("choices")
    private List<String> choices;

    public String getId() {
        return id;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getHelpText() {
        return helpText;
    }

    public List<String> getChoices() {
        return choices;
    }
}
