/*
 * Binds main-menu entries to rows of item_main_menu: a title, a description and an optional
 * drawable icon. A tap on a row reports that row's position to a MainMenuClickListener. The
 * context passed in must implement MainMenuClickListener, because init casts it directly; any
 * other context throws ClassCastException when the adapter is constructed.
 */
package gardania.technologies.uzmobile.ui.adapter.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.MainMenuData

class MainAdapter(var context: Context, var listOfMenu: ArrayList<MainMenuData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mainMenuClickListener: MainMenuClickListener? = null

    init {
        mainMenuClickListener = context as MainMenuClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_main_menu, parent, false)
        return ItemMain(view)
    }

    override fun getItemCount(): Int {
        return listOfMenu.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemMain = holder as ItemMain
        val data = listOfMenu[position]

        // Title must be non-null; description may be null and simply shows empty.
        itemMain.tvTitle.text = data.title!!
        itemMain.tvDescription.text = data.description
        itemMain.llItem.setOnClickListener {
            // The position is captured when the row is bound. For example, a tap on the third row
            // reports 2, which the listener maps to its own entry.
            mainMenuClickListener!!.onClickItem(position)
        }
        // Only resId is used for the icon, and the uri field is ignored. When resId is null no
        // image is set, and the view keeps its current drawable.
        if (data.resId != null) {
            itemMain.ivIcon.setImageResource(data.resId!!)
        }
    }

    inner class ItemMain(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llItem: LinearLayoutCompat = itemView.findViewById(R.id.llItem)
        val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        val tvDescription: AppCompatTextView = itemView.findViewById(R.id.tvDescription)
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
    }
}
