/*
 * Lists USSDItem entries as item_support cards showing the code and a title. A card tap reports
 * the item to the host activity through AdapterItemActionListener with AdapterAction.BODY. Unlike
 * the other list adapters, it has no connect label.
 */
package gardania.technologies.uzmobile.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.USSDItem
import gardania.technologies.uzmobile.ui.activity.AdapterAction
import gardania.technologies.uzmobile.ui.activity.AdapterItemActionListener
import gardania.technologies.uzmobile.ui.activity.BaseActivity

class SupportAdapter(var context: Context, var listUSSD: ArrayList<USSDItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only when the context is a BaseActivity. With any other context it remains null.
     */
    private var itemActionListener: AdapterItemActionListener? = null

    init {
        if (context is BaseActivity)
            itemActionListener = context as AdapterItemActionListener
    }

    inner class ItemUSSD(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cvItem = itemView.findViewById<CardView>(R.id.cvItem)
        val tvCode = itemView.findViewById<AppCompatTextView>(R.id.tvCode)
        val tvDescription = itemView.findViewById<AppCompatTextView>(R.id.tvDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_support, parent, false)
        return ItemUSSD(view)
    }

    override fun getItemCount(): Int {

        return listUSSD.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holderUSSD = holder as ItemUSSD
        val item = listUSSD[position]

        // The code is the row's main text, so ussd must be non-null here.
        holderUSSD.tvCode.text = item.ussd!!
        holderUSSD.tvDescription.text = item.title

        // The argument order differs from the other adapters: the ussd code goes in the title
        // slot, the title in the text slot, and the code again as the ussd.
        holderUSSD.cvItem.setOnClickListener { itemActionListener!!.adapterItemAction(item.ussd, item.title, item.ussd, AdapterAction.BODY) }
    }
}
