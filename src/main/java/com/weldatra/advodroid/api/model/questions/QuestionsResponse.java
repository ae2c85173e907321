/*
 * Pairs program_id with a single Response under the "response" key. OnboardingQuestionsResponses
 * differs by carrying a list of responses under "responses" instead of one.
 */
package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent when a single question card is answered or dismissed.
 */
public class QuestionsResponse {

    @SerializedName("program_id")
    private String programId;

    @SerializedName("response")
    private Response response;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
