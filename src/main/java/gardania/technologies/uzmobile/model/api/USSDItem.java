/*
 * Gson model of one entry of a list section; each field takes the JSON value under its own key,
 * and a missing key leaves it null.
 */
package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One code or contact of a list section.
 */
public class USSDItem {
    @SerializedName("ussd")
    @Expose
    public String ussd = null;

    @SerializedName("title")
    @Expose
    public String title = null;

    @SerializedName("description")
    @Expose
    public String description = null;

    @SerializedName("text")
    @Expose
    public String text = null;
}
