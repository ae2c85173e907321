/*
 * Gson model of the bootstrap answer. Its fields are public and are also read and written
 * directly, which is what lets the stored JSON be parsed back into the same shape.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app bootstrap the server detects for this app identifier and platform; stored as JSON and
 * read again at every start.
 */
public class BootStrapResponse {

    @SerializedName("mobile_app")
    public MobileApp mobileApp;

    public MobileApp getMobileApp() {
        return mobileApp;
    }

    /**
     * How this build of the app is set up: single or multi-tenant, the sign-in service url, and
     * the token an MDM-managed device must hold.
     */
    public static class MobileApp {

        /**
         * A primitive, so a bootstrap without the key reads as single-tenant.
         */
        @SerializedName("is_multitenant")
        public boolean isMultitenant;

        /**
         * Sign-in service base url; null when the key is absent.
         */
        @SerializedName("bifrost_url")
        public String bifrostUrl;

        @SerializedName("validation_token")
        public String validationToken;

        public boolean getIsMultitenant() {
            return isMultitenant;
        }
    }
}
