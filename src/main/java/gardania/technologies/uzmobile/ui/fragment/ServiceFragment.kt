/*
 * Shows services as swipeable tabs. The sub-categories of MainActivity.data.services feed
 * ServicePagerViewAdapter on a ViewPager, and the TabLayout is then linked to that pager. The
 * pager must have its adapter before the link is made, so the TabLayout can build its tabs from
 * it. Only data itself is forced with !!.
 */
package gardania.technologies.uzmobile.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.ui.activity.MainActivity
import gardania.technologies.uzmobile.ui.adapter.ServicePagerViewAdapter

class ServiceFragment : BaseFragment() {
    private var ivLogo: AppCompatImageView? = null
    private var viewPager: ViewPager? = null
    /**
     * This field is lateinit and is assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabLayout: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = layoutInflater.inflate(R.layout.fragment_service, container, false)
        ivLogo = rootView.findViewById(gardania.technologies.my_uzmobile.R.id.ivLogo)
        viewPager = rootView.findViewById(R.id.vp)
        tabLayout = rootView.findViewById(R.id.tl)
        ivLogo!!.setColorFilter(Color.WHITE)
        viewPager!!.adapter = ServicePagerViewAdapter(baseActivity, MainActivity.data!!.services.sub_category)
        // setupWithViewPager builds one tab per page of the pager's current adapter, titled by the
        // adapter's page titles. Tab taps and swipes then stay in sync.
        tabLayout.setupWithViewPager(viewPager)
        // A transparent ripple color removes the touch highlight from the tabs.
        tabLayout.setTabRippleColorResource(android.R.color.transparent)
        return rootView
    }

    companion object {
        fun newInstance(): ServiceFragment {
            val fragment = ServiceFragment()
            // The arguments are empty. The pages depend only on the shared data read in
            // onCreateView.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
