package gardania.technologies.uzmobile.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A list section of codes or contacts: its home row and its entries.
 */
public class USSDCode {
    @SerializedName("title")
    @Expose
    public String title = null;

    @SerializedName("description")
    @Expose
    public String description = null;

    @SerializedName("icon")
    @Expose
    public String icon = null;

    @SerializedName("mainItems")
    @Expose
    public ArrayList<USSDItem> mainItems = null;
}
