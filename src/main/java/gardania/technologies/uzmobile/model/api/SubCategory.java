package gardania.technologies.uzmobile.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tab of a section: its title and its cards.
 */
public class SubCategory {
    @SerializedName("title")
    @Expose
    public String title = null;

    @SerializedName("items")
    @Expose
    public ArrayList<SMSItem> items = null;
}
