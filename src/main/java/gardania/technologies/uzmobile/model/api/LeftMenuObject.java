/*
 * Maps a JSON menu object onto seven LeftMenuItem fields, one per menu entry. Each field is public
 * and also has a getter and setter pair, so callers may use either.
 */
package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeftMenuObject {






    /**
     * Accessor names copy the underscored JSON key, but Gson binds the key through SerializedName
     * on the field, not through these method names.
     */
    public LeftMenuItem getTab_main() {
        return tab_main;
    }

    public void setTab_main(LeftMenuItem tab_main) {
        this.tab_main = tab_main;
    }

    /**
     * SerializedName ties each field to its JSON key, so a field can be renamed without changing
     * the wire format. A key missing from the payload leaves its field null.
     */
    @SerializedName("tab_main")
    @Expose
    public LeftMenuItem tab_main = null;
    @SerializedName("telegram_channel")
    @Expose
    public LeftMenuItem telegram_channel = null;
    @SerializedName("contact_us")
    @Expose
    public LeftMenuItem contact_us = null;
    @SerializedName("settings")
    @Expose
    public LeftMenuItem settings = null;
    @SerializedName("share")
    @Expose
    public LeftMenuItem share = null;
    @SerializedName("write_review")
    @Expose
    public LeftMenuItem write_review = null;
    @SerializedName("about_us")
    @Expose
    public LeftMenuItem about_us = null;

    /**
     * Every entry shares the LeftMenuItem shape, so a change to that type's JSON changes all seven
     * entries at once.
     */
    public LeftMenuItem getTelegram_channel() {
        return telegram_channel;
    }

    public void setTelegram_channel(LeftMenuItem telegram_channel) {
        this.telegram_channel = telegram_channel;
    }

    public LeftMenuItem getContact_us() {
        return contact_us;
    }

    public void setContact_us(LeftMenuItem contact_us) {
        this.contact_us = contact_us;
    }

    public LeftMenuItem getSettings() {
        return settings;
    }

    public void setSettings(LeftMenuItem settings) {
        this.settings = settings;
    }

    public LeftMenuItem getShare() {
        return share;
    }

    public void setShare(LeftMenuItem share) {
        this.share = share;
    }

    public LeftMenuItem getWrite_review() {
        return write_review;
    }

    public void setWrite_review(LeftMenuItem write_review) {
        this.write_review = write_review;
    }

    public LeftMenuItem getAbout_us() {
        return about_us;
    }

    public void setAbout_us(LeftMenuItem about_us) {
        this.about_us = about_us;
    }

}
