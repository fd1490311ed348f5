/*
 * Maps the system section onto two LeftMenuItem entries, connect_4g and check_balance, reusing the
 * menu item shape; each stays null when its JSON key is missing.
 */
package gardania.technologies.uzmobile.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemData {

    public LeftMenuItem getConnect_4g() {
        return connect_4g;
    }

    public void setConnect_4g(LeftMenuItem connect_4g) {
        this.connect_4g = connect_4g;
    }

    /**
     * The JSON key comes from SerializedName, not from the field name.
     */
    @SerializedName("connect_4g")
    @Expose
    public LeftMenuItem connect_4g = null;

    public LeftMenuItem getCheck_balance() {
        return check_balance;
    }

    public void setCheck_balance(LeftMenuItem check_balance) {
        this.check_balance = check_balance;
    }

    @SerializedName("check_balance")
    @Expose
    public LeftMenuItem check_balance= null;

}
