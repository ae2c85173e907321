/*
 * Gson model for the reply to a submitted sign-in step, which carries either the next step code or
 * the new session.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a credential submission: either a flow code naming the next step to show, or the new
 * session under "data".
 */
public class AuthenticationResponse {

    @SerializedName("code")
    private String code;

    /**
     * Null when the reply only names a next step, so it has to be checked before getSessionId is
     * called.
     */
    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("session_id")
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
