package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeftMenuObject {






    public LeftIMenutem getTab_main() {
        return tab_main;
    }

    public void setTab_main(LeftIMenutem tab_main) {
        this.tab_main = tab_main;
    }

    /**
     * Every menu entry stays null when its key is missing from the JSON, so callers must
     * null-check each one before reading it.
     */
    @SerializedName("tab_main")
    @Expose
    public LeftIMenutem tab_main = null;
    @SerializedName("telegram_channel")
    @Expose
    public LeftIMenutem telegram_channel = null;
    @SerializedName("contact_us")
    @Expose
    public LeftIMenutem contact_us = null;
    @SerializedName("settings")
    @Expose
    public LeftIMenutem settings = null;
    @SerializedName("share")
    @Expose
    public LeftIMenutem share = null;
    @SerializedName("write_review")
    @Expose
    public LeftIMenutem write_review = null;
    @SerializedName("about_us")
    @Expose
    public LeftIMenutem about_us = null;

    public LeftIMenutem getTelegram_channel() {
        return telegram_channel;
    }

    public void setTelegram_channel(LeftIMenutem telegram_channel) {
        this.telegram_channel = telegram_channel;
    }

    public LeftIMenutem getContact_us() {
        return contact_us;
    }

    public void setContact_us(LeftIMenutem contact_us) {
        this.contact_us = contact_us;
    }

    public LeftIMenutem getSettings() {
        return settings;
    }

    public void setSettings(LeftIMenutem settings) {
        this.settings = settings;
    }

    public LeftIMenutem getShare() {
        return share;
    }

    public void setShare(LeftIMenutem share) {
        this.share = share;
    }

    public LeftIMenutem getWrite_review() {
        return write_review;
    }

    public void setWrite_review(LeftIMenutem write_review) {
        this.write_review = write_review;
    }

    public LeftIMenutem getAbout_us() {
        return about_us;
    }

    public void setAbout_us(LeftIMenutem about_us) {
        this.about_us = about_us;
    }

}
