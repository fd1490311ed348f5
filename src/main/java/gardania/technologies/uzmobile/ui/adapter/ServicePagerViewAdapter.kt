/*
 * Builds one ViewPager page per SubCategory, using the subcategory title as the page title. Each
 * page is a vertical RecyclerView that lists that subcategory's items through ServiceAdapter.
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

class ServicePagerViewAdapter(var context: Context, var subCategory: ArrayList<SubCategory>) : PagerAdapter() {

    /**
     * The returned view also serves as the page key. That is why isViewFromObject compares the
     * view to it and destroyItem casts it back to a View to remove it. Items must be non-null for
     * every page that is shown.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = LayoutInflater.from(this.context).inflate(R.layout.item_pager, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ServiceAdapter(context, subCategory[position].items!!)

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {

        return view == `object`
    }

    override fun getCount(): Int {

        return subCategory.size
    }

    override fun getPageTitle(position: Int): CharSequence? {

        return subCategory[position].title
    }
}
