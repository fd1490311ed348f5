/*
 * Shows the SMS package list. onCreateView inflates the SMS layout and tints the logo white. It
 * then binds SMSAdapter on a vertical RecyclerView to the main items of the sms_packages section
 * of MainActivity.data. All three links, data, sms_packages and mainItems, are forced with !!, so
 * each must be non-null before the view is created.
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
import gardania.technologies.uzmobile.ui.adapter.SMSAdapter

class SMSPackageFragment : BaseFragment() {
    private var ivLogo: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = layoutInflater.inflate(R.layout.fragment_sms, container, false)
        ivLogo = rootView.findViewById(gardania.technologies.my_uzmobile.R.id.ivLogo)
        recyclerView = rootView.findViewById(R.id.rv)
        // With a single color, setColorFilter tints in SRC_ATOP mode: every opaque pixel of the
        // logo turns white and transparent areas stay transparent.
        ivLogo!!.setColorFilter(Color.WHITE)
        recyclerView!!.layoutManager = LinearLayoutManager(baseActivity)
        recyclerView!!.adapter = SMSAdapter(
            baseActivity,
            MainActivity.data!!.sms_packages!!.mainItems!!
        )
        return rootView
    }

    companion object {
        fun newInstance(): SMSPackageFragment {
            val fragment = SMSPackageFragment()
            // The Bundle is empty. The screen takes its content from shared data, not from
            // arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
