/*
 * These classes give the Gson shape of push registration bodies: one list under
 * push_notification_devices, each device written with snake_case keys. The Baidu subclass adds two
 * more keys to a device. On reading, Gson builds each element as the declared
 * PushNotificationDevice, so Baidu fields in a response are not kept.
 */
package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Push devices to register for the user (request) and as the server registered them (response).
 */
public class PushNotificationRequestResponse {

    /**
     * Starts empty, so a fresh request can take devices at once; if the JSON omits this key the
     * empty list stays, but an explicit null replaces it.
     */
    @SerializedName("push_notification_devices")
    private List<PushNotificationDevice> pushNotificationDevices = new ArrayList<>();

    /**
     * Returns the live list, so changes to it change this body.
     */
    public List<PushNotificationDevice> getPushNotificationDevices() {
        return pushNotificationDevices;
    }

    /**
     * Recreates the list when a parsed response set it to null, then appends; duplicates are not
     * checked.
     */
    public void addPushNotificationDevice(PushNotificationDevice device) {
        if (pushNotificationDevices == null) {
            pushNotificationDevices = new ArrayList<>();
        }
        pushNotificationDevices.add(device);
    }

    /**
     * A device that receives push notifications: the app, its push token, the platform and the
     * program.
     */
    public static class PushNotificationDevice {

        @SerializedName("app_identifier")
        private String appIdentifier;

        @SerializedName("token")
        private String token;

        @SerializedName("platform")
        private String platform;

        @SerializedName("program_id")
        private String programId;

        /**
         * All four values are stored as given; null ones are not checked.
         */
        public PushNotificationDevice(String appIdentifier, String token, String platform, String programId) {
            this.appIdentifier = appIdentifier;
            this.token = token;
            this.platform = platform;
            this.programId = programId;
        }

        public String getAppIdentifier() {
            return appIdentifier;
        }

        public String getToken() {
            return token;
        }

        public String getPlatform() {
            return platform;
        }

        public String getProgramId() {
            return programId;
        }
    }

    /**
     * A device that receives pushes through Baidu, which also needs the Baidu channel and user.
     */
    public static class PushNotificationBaiduDevice extends PushNotificationDevice {

        @SerializedName("baidu_channel_id")
        private String baiduChannelId;

        @SerializedName("baidu_user_id")
        private String baiduUserId;

        public PushNotificationBaiduDevice(String appIdentifier, String token, String platform, String programId,
                                           String baiduChannelId, String baiduUserId) {
            // The shared fields go through the parent so the Baidu device carries the same four
            // keys plus its own two.
            super(appIdentifier, token, platform, programId);
            this.baiduChannelId = baiduChannelId;
            this.baiduUserId = baiduUserId;
        }

        public String getBaiduChannelId() {
            return baiduChannelId;
        }

        public String getBaiduUserId() {
            return baiduUserId;
        }
    }
}
