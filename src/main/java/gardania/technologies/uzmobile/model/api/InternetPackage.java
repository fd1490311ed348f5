/*
 * Gson model of a catalogue section, filled field by field from the JSON keys named in
 * SerializedName; Service reuses it unchanged.
 */
package gardania.technologies.uzmobile.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The internet packages section: its home row and its tabs.
 */
public class InternetPackage {
    @SerializedName("title")
    @Expose
    public String title = null;

    @SerializedName("description")
    @Expose
    public String description = null;

    @SerializedName("icon")
    @Expose
    public String icon = null;

    /**
     * Each tab with its own cards; stays null when the JSON has no sub_category key.
     */
    @SerializedName("sub_category")
    @Expose
    public ArrayList<SubCategory> sub_category = null;
}
