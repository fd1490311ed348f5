/*
 * Shows a list of USSD entries as cards, with the code in one text view and its title in another.
 * Tapping a card sends the entry to the host activity's item-action listener with the BODY action.
 * The listener is taken from the constructor's context, and only when that context is a
 * BaseActivity; otherwise it stays null.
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

class USSDAdapter(var context: Context, var listUSSD: ArrayList<USSDItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set once in init from the context. Every card click goes through it.
     */
    private var itemActionListener: AdapterItemActionListener? = null

    init {
        if (context is BaseActivity) {
            itemActionListener = context as AdapterItemActionListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ussd, parent, false)
        return ItemUSSD(view)
    }

    override fun getItemCount(): Int {
        return listUSSD.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemUSSD
        val item = listUSSD[position]
        // The ussd value must be non-null here. The same string is passed to the listener as both
        // the first and the third argument, with the title as the second.
        h.tvCode.text = item.ussd!!
        h.tvDescription.text = item.title
        h.cvItem.setOnClickListener {
            itemActionListener!!.adapterItemAction(
                item.ussd,
                item.title,
                item.ussd,
                AdapterAction.BODY
            )
        }
    }

    /**
     * Looks up the card and the two text views of item_ussd once for each inflated row, so binding
     * only sets text and a listener.
     */
    inner class ItemUSSD(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvItem = itemView.findViewById(R.id.cvItem) as CardView
        val tvCode = itemView.findViewById<AppCompatTextView>(R.id.tvCode)
        val tvDescription = itemView.findViewById<AppCompatTextView>(R.id.tvDescription)
    }
}
