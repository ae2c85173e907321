/*
 * Gson models for the server-driven sign-in flow. The response holds the list of steps and one
 * shared canvas. Each Flow step carries its own texts, inputs and buttons, plus canvasElements,
 * which names the parts of the shared Canvas it shows. Buttons reuse ApiButtonModel. The nested
 * types are Serializable so a single step or canvas can be put into a Bundle; the outer response
 * is not Serializable and is not meant to travel that way.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The server-driven sign-in flow: a list of steps ("flow"), each with its stage, texts, inputs
 * and buttons, and a canvas with the texts, pills and buttons shared by all steps.
 */
public class AuthenticationFlowResponse {

    /**
     * Null when the JSON has no "flow" key, so callers need to check before looking up a step.
     */
    @SerializedName("flow")
    private List<Flow> flow;

    @SerializedName("canvas")
    private Canvas canvas;

    public List<Flow> getFlow() {
        return flow;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    /**
     * One step of the flow, found by its code. Serializable: steps travel in fragment arguments
     * under "flow_data".
     */
    public static class Flow implements Serializable {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("stage")
        private String stage;

        @Expose
        @SerializedName("header")
        private String header;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("footer")
        private String footer;

        @Expose
        @SerializedName("endpoint")
        private String endpoint;

        /**
         * A primitive, so a step without the key reads as false.
         */
        @Expose
        @SerializedName("display_help_text")
        private boolean displayHelpText;

        /**
         * Names of the canvas parts this step shows ("header", "description", "pills", ...).
         */
        @Expose
        @SerializedName("canvas_elements")
        private List<String> canvasElements;

        /**
         * Gson leaves this null when the key is absent, and the same holds for buttons and
         * canvasElements.
         */
        @Expose
        @SerializedName("inputs")
        private List<Input> inputs;

        @Expose
        @SerializedName("buttons")
        private List<ApiButtonModel> buttons;

        public String getCode() {
            return code;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public String getFooter() {
            return footer;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public boolean getDisplayHelpText() {
            return displayHelpText;
        }

        public List<String> getCanvasElements() {
            return canvasElements;
        }

        public List<Input> getInputs() {
            return inputs;
        }

        public List<ApiButtonModel> getButtons() {
            return buttons;
        }
    }

    /**
     * A form field of a step. Visible unless the server says hidden.
     */
    public static class Input implements Serializable {

        @Expose
        @SerializedName("field_name")
        private String fieldName;

        @Expose
        @SerializedName("help_text")
        private String helpText;

        @Expose
        @SerializedName("value")
        private String value;

        /**
         * The default applies only when the key is absent. An explicit JSON null sets the field to
         * null, so unboxing getHidden() must allow for that.
         */
        @Expose
        @SerializedName("hidden")
        private Boolean hidden = false;

        /**
         * Password rules shown to the user, one sentence each.
         */
        @Expose
        @SerializedName("requirements")
        private List<String> requirements;

        public String getFieldName() {
            return fieldName;
        }

        public String getHelpText() {
            return helpText;
        }

        public String getValue() {
            return value;
        }

        public Boolean getHidden() {
            return hidden;
        }

        public List<String> getRequirements() {
            return requirements;
        }
    }

    /**
     * A tab above the form; the one marked default_selected starts active.
     */
    public static class Pill implements Serializable {

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("button_text")
        private String buttonText;

        @Expose
        @SerializedName("destination_code")
        private String destinationCode;

        /**
         * A primitive, so a pill without the key is not the default one.
         */
        @Expose
        @SerializedName("default_selected")
        private boolean defaultSelected;

        public String getType() {
            return type;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getDestinationCode() {
            return destinationCode;
        }

        public boolean getDefaultSelected() {
            return defaultSelected;
        }
    }

    /**
     * Texts, pills and buttons shared by every step; a step shows only the parts its
     * canvasElements list names.
     */
    public static class Canvas implements Serializable {

        @Expose
        @SerializedName("header")
        private String header;

        @Expose
        @SerializedName("description")
        private String description;

        /**
         * Null when the canvas has no "pills" key.
         */
        @Expose
        @SerializedName("pills")
        private List<Pill> pills;

        @Expose
        @SerializedName("buttons")
        private List<ApiButtonModel> buttons;

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public List<Pill> getPills() {
            return pills;
        }

        public List<ApiButtonModel> getButtons() {
            return buttons;
        }
    }
}
