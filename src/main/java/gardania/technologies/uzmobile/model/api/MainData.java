/*
 * Holds the content for one language as nested Gson-mapped sections: internet, SMS and tariff
 * packages, services, USSD codes, operator contacts, the side menu and system actions.
 * LanguageData keeps one instance for uz and one for ru, so both language trees must share this
 * structure.
 */
package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainData {
    public InternetPackage getInternet_packages() {
        return internet_packages;
    }

    public void setInternet_packages(InternetPackage internet_packages) {
        this.internet_packages = internet_packages;
    }

    /**
     * A section whose key is absent stays null, so callers must check each getter's result before
     * reading into it.
     */
    @SerializedName("internet_packages")
    @Expose
    public InternetPackage internet_packages = null;

    public Service getServices() {
        return services;
    }

    public void setServices(Service services) {
        this.services = services;
    }

    @SerializedName("services")
    @Expose
    public Service services = null;

    public TariffPlan getTariff_plans() {
        return tariff_plans;
    }

    public void setTariff_plans(TariffPlan tariff_plans) {
        this.tariff_plans = tariff_plans;
    }

    @SerializedName("tariff_plans")
    @Expose
    public TariffPlan tariff_plans = null;

    public SmsPackage getSms_packages() {
        return sms_packages;
    }

    public void setSms_packages(SmsPackage sms_packages) {
        this.sms_packages = sms_packages;
    }

    @SerializedName("sms_packages")
    @Expose
    public SmsPackage sms_packages = null;

    public USSDCode getUssd_codes() {
        return ussd_codes;
    }

    public void setUssd_codes(USSDCode ussd_codes) {
        this.ussd_codes = ussd_codes;
    }

    @SerializedName("ussd_codes")
    @Expose
    public USSDCode ussd_codes = null;


        /**
         * Operator contacts reuse the USSDCode type, so the contact_operators JSON must have the
         * same shape as ussd_codes.
         */
        public USSDCode getContact_operators() {
        return contact_operators;
    }

    public void setContact_operators(USSDCode contact_operators) {
        this.contact_operators = contact_operators;
    }

    @SerializedName("contact_operators")
    @Expose
    public USSDCode contact_operators = null;



    public LeftMenuObject getMenu() {
        return menu;
    }

    public void setMenu(LeftMenuObject menu) {
        this.menu = menu;
    }

    /**
     * The side menu nests a LeftMenuObject whose entries are each LeftMenuItem values.
     */
    @SerializedName("menu")
    @Expose
    public LeftMenuObject menu = null;


    public SystemData getSystem() {
        return system;
    }

    public void setSystem(SystemData system) {
        this.system = system;
    }

    /**
     * System actions sit apart from the menu, though both are built from LeftMenuItem.
     */
    @SerializedName("system")
    @Expose
    public SystemData system= null;



}
