/*
 * Pager adapter that creates one page per SubCategory and titles it with the subcategory title.
 * Each page inflates a list layout whose RecyclerView shows an IPAdapter over that subcategory's
 * items. The page object is the inflated view itself: it is added on instantiate and removed on
 * destroy, which is the identity isViewFromObject relies on.
 */
package gardania.technologies.uzmobile.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.SubCategory

class IPPagerViewAdapter(
    var context: Context,
    var subCategory: ArrayList<SubCategory>
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pager, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // A subcategory with null items throws here; the pager's context is reused, so clicks
        // reach a listener only if it is a BaseActivity.
        recyclerView.adapter = IPAdapter(context, subCategory[position].items!!)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj


    override fun getCount(): Int {
        return subCategory.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return subCategory[position].title
    }
}
