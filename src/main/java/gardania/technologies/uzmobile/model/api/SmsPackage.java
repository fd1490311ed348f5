/*
 * Gson model of the SMS packages section: three home-row strings plus mainItems, a flat list of
 * SMSItem cards with no tabs.
 */
package gardania.technologies.uzmobile.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SMS packages section: its home row and its cards.
 */
public class SmsPackage {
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
     * Stays null when the JSON has no mainItems key.
     */
    @SerializedName("mainItems")
    @Expose
    public ArrayList<SMSItem> mainItems = null;
}
