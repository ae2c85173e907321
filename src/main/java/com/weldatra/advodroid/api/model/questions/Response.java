/*
 * A plain bean serialized with the keys question_id, answer_text and question_type. The same
 * object is either sent alone inside a QuestionsResponse or as one entry in the list of an
 * OnboardingQuestionsResponses.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

/**
 * The user's answer to one question, as sent to the server.
 */
public class Response {

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("answer_text")
    private String answerText;

    @SerializedName("question_type")
    private String questionType;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getQuestionType() {
        return questionType;
    }

    /**
     * This is the only setter for questionType, and callers must use the name setQuestionTye as
     * written.
     */
    public void setQuestionTye(String questionType) {
        this.questionType = questionType;
    }
}
