/*
 * Gson model for one stat entry: a text label, an icon URL and an integer value, read from
 * snake_case JSON keys.
 */
package d.u.a.g0.i.b;

import com.google.gson.annotations.SerializedName;

public class StatItem {
    @SerializedName("label")
    public String label;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("value")
    public int value;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
