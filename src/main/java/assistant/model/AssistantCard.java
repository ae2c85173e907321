/*
 * Gson model of an assistant card, filled from the JSON keys icon_url, description and buttons.
 * Its getters expose these values to data binding.
 */
package assistant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.ApiButtonModel;

import java.util.List;

public class AssistantCard extends androidx.databinding.BaseObservable {

    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ApiButtonModel> getButtons() {
        return buttons;
    }

    public String getDescription() {
        return description;
    }

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("buttons")
    public List<ApiButtonModel> buttons;
}
