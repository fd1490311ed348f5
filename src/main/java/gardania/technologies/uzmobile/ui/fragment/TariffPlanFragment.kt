/*
 * Shows the tariff plans. onCreateView inflates the tariff layout, tints the logo white and binds
 * TariffPlanAdapter on a vertical RecyclerView to the main items of the tariff_plans section of
 * MainActivity.data. Only data is forced with !!. The section and its item list are passed as the
 * model declares them.
 */
package gardania.technologies.uzmobile.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.ui.activity.MainActivity
import gardania.technologies.uzmobile.ui.adapter.TariffPlanAdapter

class TariffPlanFragment : BaseFragment() {
    private var ivLogo: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = layoutInflater.inflate(R.layout.fragment_tariff_plan, container, false)
        ivLogo = rootView.findViewById(gardania.technologies.my_uzmobile.R.id.ivLogo)
        recyclerView = rootView.findViewById(R.id.rv)
        ivLogo!!.setColorFilter(Color.WHITE)
        // The layout manager is set before the adapter, so the RecyclerView has a layout to place
        // the first rows in once the adapter arrives.
        recyclerView!!.layoutManager = LinearLayoutManager(baseActivity)
        recyclerView!!.adapter =
            TariffPlanAdapter(baseActivity, MainActivity.data!!.tariff_plans.mainItems)
        return rootView
    }

    companion object {
        fun newInstance(): TariffPlanFragment {
            val fragment = TariffPlanFragment()
            // The Bundle is empty. Nothing in this class reads arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
