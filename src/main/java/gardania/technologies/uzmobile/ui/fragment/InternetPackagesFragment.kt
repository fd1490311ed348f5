/*
 * Shows the internet-package subcategories as swipeable pages with matching tabs. It inflates
 * fragment_internet_package, tints the logo white, hands MainActivity.data's
 * internet_packages.sub_category to IPPagerViewAdapter, and links the TabLayout to the ViewPager.
 * Both MainActivity.data and internet_packages must be non-null when the view is created, or the
 * assertions throw.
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
import gardania.technologies.uzmobile.ui.adapter.IPPagerViewAdapter

class InternetPackagesFragment : BaseFragment() {
    private var ivLogo: AppCompatImageView? = null
    private lateinit var tabLayout: TabLayout
    private var viewPager: ViewPager? = null

    companion object {
        fun newInstance(): InternetPackagesFragment {
            val fragment = InternetPackagesFragment()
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
        var view: View = layoutInflater.inflate(R.layout.fragment_internet_package, container, false)

        // The logo id comes from the gardania.technologies.my_uzmobile R class.
        ivLogo = view.findViewById(gardania.technologies.my_uzmobile.R.id.ivLogo)
        viewPager = view.findViewById(R.id.vp)
        tabLayout = view.findViewById(R.id.tl)

        ivLogo!!.setColorFilter(Color.WHITE)

        var ips = MainActivity.data!!.internet_packages!!.sub_category

        viewPager!!.adapter = IPPagerViewAdapter(baseActivity, ips)
        // Tabs are created from the pager adapter's pages, and selecting a tab moves the pager.
        tabLayout.setupWithViewPager(viewPager)
        // A transparent ripple removes the touch ripple on the tabs.
        tabLayout.setTabRippleColorResource(android.R.color.transparent)

        return view
    }
}
