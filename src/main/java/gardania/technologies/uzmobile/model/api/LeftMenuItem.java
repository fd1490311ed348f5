package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the menu or system block; a key missing from the JSON leaves its field null.
 */
public class LeftMenuItem {
    @SerializedName("title")
    @Expose
    public String title = null;

    @SerializedName("text")
    @Expose
    public String text = null;

    @SerializedName("icon")
    @Expose
    public String icon = null;

    @SerializedName("url")
    @Expose
    public String url = null;

    @SerializedName("ussd")
    @Expose
    public String ussd = null;
}
