/*
 * Gson wrapper for the stats array; the list stays null when absent.
 */
package d.u.a.g0.i.b;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatsResponse {
    @SerializedName("stats")
    @Expose
    public List<StatItem> stats = null;
}
