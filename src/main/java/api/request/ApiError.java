package api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.web.util.ActionStrings;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * A representation of errors obtained from our API. This allows us to have one place where error parsing and access is defined.
 * It extends {@link VolleyError}.
 */
public class ApiError extends VolleyError {

    /**
     * One entry of the "errors" array in an API error body. Gson fills it from the JSON, so any
     * field may be null.
     */
    public class ErrorItem {

        public String getCode() {
            return code;
        }

        public List<ErrorDetail> getDetails() {
            return details;
        }

        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("title")
        public String title;

        /**
         * Runs the raw title through localization, using the ApiError class name as the context.
         */
        public String getLocalizedTitle() {
            return ActionStrings.decode(title,  ApiError.class.getSimpleName());
        }

        @Expose
        @SerializedName("detail")
        public List<ErrorDetail> details;


    }

    /**
     * A detail under an error item. questionId ties the message to one question in the submitted
     * form.
     */
    public class ErrorDetail {

        @Expose
        @SerializedName("error")
        public String error;

        public String getLocalizedError() {
            return ActionStrings.decode(error, ApiError.class.getSimpleName());
        }

        @Expose
        @SerializedName("question_id")
        public String questionId;
        public String getQuestionId() {
            return questionId;
        }
    }


    @Expose
    @SerializedName("errors")
    public List<ErrorItem> errors = new ArrayList<>();

    // The errors that were attached
    public List<ErrorItem> getErrors() {
        return errors;
    }

    public boolean hasErrors() { return errors != null && errors.size() > 0; }

    /**
     * Set by the request classes after parsing: the HTTP status code, or the local codes 1000 and
     * 1001 from ApiErrorHandler.
     */
    public int statusCode;
    /**
     * Holds the request URL, not a server message.
     */
    public String reason;

    /**
     * Creates an error with the given message and status code.
     */
    public ApiError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}
