/*
 * Serialized under the program_id and responses keys. Callers set the program id and a list of
 * Response objects, one per answered question, and the setter keeps the list it is given instead
 * of copying it.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body sent when the onboarding questions card is submitted: one answer per question.
 */
public class OnboardingQuestionsResponses {

    @SerializedName("program_id")
    private String programId;

    @SerializedName("responses")
    private List<Response> responses;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public List<Response> getResponses() {
        return responses;
    }

    public void setResponses(List<Response> responses) {
        this.responses = responses;
    }
}
