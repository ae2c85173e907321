/*
 * Carries the policies as six strings: for each of privacy and terms, a format flag, a link and
 * the text. The fields are public and also have getters, and the format tells a reader which of
 * the other two to use.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The program's privacy policy and terms of service, each either a link ("link") or the text
 * itself ("text").
 */
public class PoliciesResponse {

    @SerializedName("privacy_format")
    public String privacyFormat;

    @SerializedName("privacy_link")
    public String privacyLink;

    @SerializedName("privacy")
    public String privacy;

    /**
     * Read independently of privacyFormat, so privacy and terms can arrive in different formats.
     */
    @SerializedName("terms_format")
    public String termsFormat;

    @SerializedName("terms_link")
    public String termsLink;

    @SerializedName("terms")
    public String terms;

    public String getPrivacyFormat() {
        return privacyFormat;
    }

    public String getPrivacyLink() {
        return privacyLink;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getTermsFormat() {
        return termsFormat;
    }

    public String getTermsLink() {
        return termsLink;
    }

    public String getTerms() {
        return terms;
    }
}
