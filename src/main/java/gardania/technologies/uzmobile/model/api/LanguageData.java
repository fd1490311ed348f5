/*
 * Holds one Gson-mapped payload: a numeric version and date, plus two parallel content trees keyed
 * uz and ru, one per language.
 */
package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageData {
    @SerializedName("version")
    @Expose
   public Long version;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("uz")
    @Expose
    public MainData uz = null;

    @SerializedName("ru")
    @Expose
    public MainData ru = null;

}
