/*
 * Shows SMSItem entries as cards in a RecyclerView, each row inflated from item_service with a
 * title, a description joined to the item text, and a connect label. Taps on the card or on the
 * label go to the hosting activity through AdapterItemActionListener, so the adapter only displays
 * data and passes it on.
 */
package gardania.technologies.uzmobile.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import gardania.technologies.uzmobile.Extras
import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.SMSItem
import gardania.technologies.uzmobile.ui.activity.AdapterAction
import gardania.technologies.uzmobile.ui.activity.AdapterItemActionListener
import gardania.technologies.uzmobile.ui.activity.BaseActivity
import gardania.technologies.uzmobile.ui.activity.MainActivity

class ServiceAdapter(var context: Context, var listService: ArrayList<SMSItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only when the context is a BaseActivity. With any other context it stays null, and the
     * click handlers below expect it to be set.
     */
    private var itemActionListener: AdapterItemActionListener? = null

    init {
        if (context is BaseActivity)
            itemActionListener = context as AdapterItemActionListener
    }

    inner class ItemService(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cvItem = itemView.findViewById<CardView>(R.id.cvItem)
        val tvTitle = itemView.findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvDescription = itemView.findViewById<AppCompatTextView>(R.id.tvDescription)
        val tvConnect = itemView.findViewById<AppCompatTextView>(R.id.tvConnect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false)
        return ItemService(view)
    }

    override fun getItemCount(): Int {

        return listService.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holderService = holder as ItemService
        val item = listService[position]

        // Read from the shared MainActivity.lang on every bind. Extras.LANGUAGE_UZ selects the
        // Latin label, and any other value selects the Cyrillic one.
        holderService.tvConnect.text = if (MainActivity.lang == Extras.LANGUAGE_UZ) "Ulanish" else "Соединение"
        holderService.tvTitle.text = item.title
        // Description "A" with text "B" gives "A \nB". A null or empty description leaves just
        // "B", and a null text adds nothing.
        holderService.tvDescription.text = StringBuilder("").append(if (item.description == null || item.description == "") "" else "${item.description} \n")
            .append(item.text ?: "").toString()

        // Both handlers pass the same title, text and ussd. Only the AdapterAction differs: BODY
        // for the card, CONNECT for the label.
        holderService.cvItem.setOnClickListener { itemActionListener!!.adapterItemAction(item.title, item.text, item.ussd, AdapterAction.BODY) }
        holderService.tvConnect.setOnClickListener { itemActionListener!!.adapterItemAction(item.title, item.text, item.ussd, AdapterAction.CONNECT) }
    }
}
