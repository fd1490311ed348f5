package gardania.technologies.uzmobile.model.api;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One catalogue card; tableList keeps its rows in the JSON's order, each read as key and value.
 */
public class SMSItem {
    @SerializedName("title")
    @Expose
    public String title = null;

    @SerializedName("description")
    @Expose
    public String description = null;

    @SerializedName("text")
    @Expose
    public String text = null;

    @SerializedName("ussd")
    @Expose
    public String ussd = null;

    @SerializedName("tableList")
    @Expose
    public Map<String, String> tableList = null;
}
