/*
 * Gson model for a button the server defines; the fields are filled from JSON through their
 * @SerializedName keys. Most fields only have getters, so the values come from parsing; only id,
 * type, text, image url and action can be changed afterwards. payload is typed Object, so Gson
 * fills it with a String, a map, a list, a number or a boolean, and getPayloadString turns any of
 * these into request text. Poll images arrive in two shapes: a direct "image" object and a
 * "selected_image" wrapper that nests another "image".
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;

import java.io.Serializable;
import java.util.Map;

/**
 * A server-defined button: login flow buttons (navigation, submission, external_navigation),
 * assistant commands and quick actions (request, poll_option), feed card buttons (label,
 * submission). Serializable because login flows travel in fragment arguments.
 */
public class ApiButtonModel implements Serializable {

    /**
     * id and identifier are separate JSON keys and are parsed independently.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("button_image_url")
    private String buttonImageUrl;

    @Expose
    @SerializedName("attribution")
    private String attribution;

    @Expose
    @SerializedName("endpoint")
    private String endpoint;

    @Expose
    @SerializedName("method")
    private String method;

    /**
     * A string or any JSON value; getPayloadString gives it as the text sent to the server.
     */
    @Expose
    @SerializedName("payload")
    private Object payload;

    @Expose
    @SerializedName("destination_code")
    private String destinationCode;

    @Expose
    @SerializedName("destination_url")
    private String destinationUrl;

    /**
     * Gson fills the values of an Object-typed map with strings, Doubles, booleans, or nested maps
     * and lists, depending on the JSON.
     */
    @Expose
    @SerializedName("tracking_context")
    private Map<String, Object> trackingContext;

    @Expose
    @SerializedName("action")
    private Action action;

    /**
     * The direct "image" key; the selected-state image comes through the SelectedImage wrapper
     * below.
     */
    @Expose
    @SerializedName("image")
    private PollButtonImage pollButtonImage;

    @Expose
    @SerializedName("selected_image")
    private SelectedImage pollSelectedButtonImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonImageUrl() {
        return buttonImageUrl;
    }

    public void setButtonImageUrl(String buttonImageUrl) {
        this.buttonImageUrl = buttonImageUrl;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getMethod() {
        return method;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * The payload as request text: a string payload as it is, any other JSON value written back
     * to JSON, null when there is none.
     */
    public String getPayloadString() {
        // A missing or JSON-null payload gives null, not the text "null".
        if (payload == null) {
            return null;
        }
        // A string payload is returned without quotes: "yes" gives yes, not "\"yes\"".
        if (payload instanceof String) {
            return (String) payload;
        }
        // Maps and lists are written back as JSON text. Numbers inside were parsed as Double, so a
        // payload of {"a":1} comes back as {"a":1.0}.
        return new Gson().toJson(payload);
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public Map<String, Object> getTrackingContext() {
        return trackingContext;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public PollButtonImage getPollButtonImage() {
        return pollButtonImage;
    }

    public SelectedImage getPollSelectedButtonImage() {
        return pollSelectedButtonImage;
    }

    /**
     * The selected-state image of a poll button, which the server nests one level deeper.
     */
    public static class SelectedImage implements Serializable {

        /**
         * Reuses PollButtonImage under its own "image" key, one level below "selected_image".
         */
        @Expose
        @SerializedName("image")
        private PollButtonImage pollButtonImage;

        public PollButtonImage getPollButtonImage() {
            return pollButtonImage;
        }
    }
}
