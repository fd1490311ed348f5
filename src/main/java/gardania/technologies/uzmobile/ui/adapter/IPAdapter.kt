/*
 * Binds SMSItem rows into RecyclerView cards for one pager page. Each bind builds a description
 * string from the item's description and its tableList entries and shows it. On a click, the
 * adapter hands that same string, with the title and ussd, to the listener. The listener is taken
 * from the context in init, and only when that context is a BaseActivity. The connect label is
 * chosen from MainActivity.lang at bind time.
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

class IPAdapter(var context: Context, var listIP: ArrayList<SMSItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null when the context is not a BaseActivity, and then the !! in the click handlers
     * throws on a tap.
     */
    private var itemActionListener: AdapterItemActionListener? = null

    inner class ItemIP(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvItem: CardView = itemView.findViewById(R.id.cvItem)
        val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        val tvDescription: AppCompatTextView = itemView.findViewById(R.id.tvDescription)
        val tvConnect: AppCompatTextView = itemView.findViewById(R.id.tvConnect)
    }

    init {
        if (context is BaseActivity) {
            itemActionListener = context as AdapterItemActionListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemIP(
            LayoutInflater.from(context).inflate(
                R.layout.item_sms, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return listIP.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemIP: ItemIP = holder as ItemIP
        val item = listIP[position]
        // The label follows the language at bind time, so rows already bound keep their old text
        // until they are rebound.
        itemIP.tvConnect.text =
            if (MainActivity.lang == Extras.LANGUAGE_UZ) "Ulanish" else "Соединение"
        itemIP.tvTitle.text = item.title
        var des = ""
        // A null or empty description adds nothing; otherwise it becomes the first line, and each
        // tableList entry then adds a "key value" line, e.g. "Daily" plus key "Price", value "5"
        // gives "Daily \nPrice 5 \n".
        des += if (item.description != null && item.description != "") item.description + " \n" else ""
        for (i in item.tableList) {
            des += i.key + " " + i.value + " \n"
        }


        itemIP.tvDescription.text = des

        // A card tap reports BODY and a connect-label tap reports CONNECT; both pass the composed
        // text, not the raw description.
        itemIP.cvItem.setOnClickListener {
            itemActionListener!!.adapterItemAction(
                item.title,
                des,
                item.ussd,
                AdapterAction.BODY
            )
        }
        itemIP.tvConnect.setOnClickListener {
            itemActionListener!!.adapterItemAction(
                item.title,
                des,
                item.ussd,
                AdapterAction.CONNECT
            )
        }
    }
}
