/*
 * Builds the home screen. It inflates the scrolling layout, labels the operator in Uzbek or
 * Russian according to MainActivity.lang, and fills a list with six menu entries built from
 * MainActivity.data, shown through MainAdapter. The host activity acts as the menu click listener,
 * through MainAdapter's cast, and as the item-action listener for the operator label.
 * MainActivity.data must already be loaded when the view is created, or the non-null assertion
 * throws.
 */
package gardania.technologies.uzmobile.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gardania.technologies.uzmobile.Extras
import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.MainMenuData
import gardania.technologies.uzmobile.ui.activity.AdapterAction
import gardania.technologies.uzmobile.ui.activity.AdapterItemActionListener
import gardania.technologies.uzmobile.ui.activity.MainActivity
import gardania.technologies.uzmobile.ui.adapter.main.MainAdapter

class HomeFragment : BaseFragment() {
    private var itemActionListener: AdapterItemActionListener? = null

    private var ivLogo: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null
    private var tvNational: AppCompatTextView? = null
    private var tvOperator: AppCompatTextView? = null

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment carries no parameters.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View = layoutInflater.inflate(R.layout.activity_scrolling, container, false)

        // This id is taken from the gardania.technologies.my_uzmobile R class rather than this
        // package's R.
        ivLogo = view.findViewById(gardania.technologies.my_uzmobile.R.id.ivLogo)
        recyclerView = view.findViewById(R.id.rv)
        tvNational = view.findViewById(R.id.tvNational)
        tvOperator = view.findViewById(R.id.tvOpertor)

        // Any language value other than LANGUAGE_UZ gets the Russian label.
        tvNational!!.text = if (MainActivity.lang == Extras.LANGUAGE_UZ) {
            "Milliy operator"
        } else {
            "Национальный оператор"
        }
        // Tints the logo white whatever its source colours.
        ivLogo!!.setColorFilter(Color.WHITE)
        recyclerView!!.layoutManager = LinearLayoutManager(baseActivity)

        // The order of the adds fixes the positions that onClickItem reports: 0 is internet
        // packages, 1 services, 2 4G connect, 3 tariff plans, 4 SMS packages and 5 USSD codes.
        var list: ArrayList<MainMenuData> = ArrayList<MainMenuData>()

        var data = MainActivity.data!!
        var internetPackage = data.internet_packages
        var services = data.services
        var ussdCodes = data.ussd_codes
        var tariffPlan = data.tariff_plans
        var smsPackages = data.sms_packages
        // The 4G entry comes from data.system rather than from a top-level section.
        var connect4g = data.system.connect_4g

        // MainAdapter draws only resId, so the icon uri stored here does not change what is shown.
        list.add(
            MainMenuData(
                internetPackage.title,
                internetPackage.description,
                uri = internetPackage.icon,
                resId = R.drawable.ic_ip
            )
        )
        list.add(
            MainMenuData(
                services.title,
                services.description,
                uri = services.icon,
                resId = R.drawable.ic_se
            )
        )
        // The description for 4G comes from its text field, since that section has no description.
        list.add(
            MainMenuData(
                connect4g.title,
                connect4g.text,
                uri = connect4g.icon,
                resId = R.drawable.ic_fg
            )
        )
        list.add(
            MainMenuData(
                tariffPlan.title,
                tariffPlan.description,
                uri = tariffPlan.icon,
                resId = R.drawable.ic_tp
            )
        )
        list.add(
            MainMenuData(
                smsPackages.title,
                smsPackages.description,
                uri = smsPackages.icon,
                resId = R.drawable.ic_sms
            )
        )
        // The USSD entry reuses the ic_tp drawable that the tariff-plan entry also uses.
        list.add(
            MainMenuData(
                ussdCodes.title,
                ussdCodes.description,
                uri = ussdCodes.icon,
                resId = R.drawable.ic_tp
            )
        )

        // MainAdapter casts baseActivity to MainMenuClickListener, so the host activity must
        // implement that interface.
        recyclerView!!.adapter = MainAdapter(baseActivity, list)
        // This assignment compiles only because BaseActivity is itself an
        // AdapterItemActionListener.
        itemActionListener = baseActivity

        // A tap on the operator label sends CONNECT, with empty first and second arguments and
        // "1099" as the third.
        tvOperator!!.setOnClickListener {
            itemActionListener!!.adapterItemAction(
                "",
                "",
                "1099",
                AdapterAction.CONNECT
            )
        }
        return view
    }
}
