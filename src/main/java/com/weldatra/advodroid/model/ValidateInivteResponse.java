package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an invitation check: whether the token is valid and for which program and email.
 */
public class ValidateInivteResponse {

    @SerializedName("valid")
    private boolean valid;

    @SerializedName("program_id")
    private String programId;

    @SerializedName("email")
    private String email;

    public boolean isValid() {
        return valid;
    }

    public String getProgramId() {
        return programId;
    }

    public String getEmail() {
        return email;
    }
}
