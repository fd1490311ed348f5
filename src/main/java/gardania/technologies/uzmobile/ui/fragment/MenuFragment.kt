/*
 * Builds the side menu screen from the shared MainActivity.data. onCreateView inflates the
 * left-menu layout and tints the logo white. It then copies six entries from the data's menu
 * section into a list and hands that list to LeftMenuAdapter on a vertical RecyclerView. Nothing
 * is loaded here, so MainActivity.data must already be filled before this fragment's view is
 * created.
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

import java.util.ArrayList

import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.LeftMenuItem
import gardania.technologies.uzmobile.ui.activity.MainActivity
import gardania.technologies.uzmobile.ui.adapter.LeftMenuAdapter

class MenuFragment : BaseFragment() {
    private var ivLogo: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = layoutInflater.inflate(R.layout.fragment_left_menu, container, false)
        ivLogo = rootView.findViewById(gardania.technologies.my_uzmobile.R.id.ivLogo)
        recyclerView = rootView.findViewById(R.id.rv)
        ivLogo!!.setColorFilter(Color.WHITE)
        // The !! throws a NullPointerException if MainActivity.data is still null at this point.
        val leftMenuObject = MainActivity.data!!.menu
        // Insertion order is the order the adapter receives, so reordering these adds reorders the
        // menu. The list is typed as LeftMenuAdapter takes it.
        val leftMenuList: ArrayList<LeftMenuItem> = ArrayList<LeftMenuItem>()
        leftMenuList.add(leftMenuObject.telegram_channel)
        leftMenuList.add(leftMenuObject.contact_us)
        leftMenuList.add(leftMenuObject.settings)
        leftMenuList.add(leftMenuObject.share)
        leftMenuList.add(leftMenuObject.write_review)
        leftMenuList.add(leftMenuObject.about_us)
        // A LinearLayoutManager built from only a context lays rows out vertically, one row per
        // list entry in list order.
        recyclerView!!.layoutManager = LinearLayoutManager(baseActivity)
        recyclerView!!.adapter = LeftMenuAdapter(baseActivity, leftMenuList)
        return rootView
    }

    companion object {
        /**
         * The arguments Bundle is left empty and this class never reads it. All content comes from
         * MainActivity.data when the view is created.
         */
        fun newInstance(): MenuFragment {
            val fragment = MenuFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
