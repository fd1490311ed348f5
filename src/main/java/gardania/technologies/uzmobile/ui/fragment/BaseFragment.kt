/*
 * Base for fragments that use their host activity. onAttach stores the context as baseActivity
 * only when it is a BaseActivity. Reading it before attach, or under another host, throws because
 * the property is lateinit.
 */
package gardania.technologies.uzmobile.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import gardania.technologies.uzmobile.ui.activity.BaseActivity

abstract class BaseFragment : Fragment() {

    lateinit var baseActivity: BaseActivity
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        }
    }
}
