/*
 * Shows SMSItem entries as cards whose body text is built from the item's description and table
 * entries, and reports clicks to the hosting activity. The constructor keeps the context and list,
 * and takes the activity as the listener when it is a BaseActivity. onBindViewHolder builds the
 * text once per bind and reuses it for both click targets, so the card and its connect label send
 * the same title, text and ussd, differing only in the AdapterAction.
 */
package gardania.technologies.uzmobile.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import gardania.technologies.uzmobile.Extras
import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.model.api.SMSItem
import gardania.technologies.uzmobile.ui.activity.AdapterAction
import gardania.technologies.uzmobile.ui.activity.AdapterItemActionListener
import gardania.technologies.uzmobile.ui.activity.BaseActivity
import gardania.technologies.uzmobile.ui.activity.MainActivity

class SMSAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {


    lateinit var context: Context
    lateinit var listSMS: ArrayList<SMSItem>

    private var itemActionListener: AdapterItemActionListener? = null

    constructor(context: Context, listSMS: ArrayList<SMSItem>){
        this.context = context
        this.listSMS = listSMS
        if(context is BaseActivity)
            // Smart cast: the assignment compiles because a BaseActivity is an
            // AdapterItemActionListener; any other context leaves the listener null, and both
            // click handlers use it with !!.
            itemActionListener = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_sms, parent, false)
        return ItemSMS(view)
    }

    override fun getItemCount(): Int {
        return listSMS.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemSMS = holder as ItemSMS
        val item = listSMS[position]
        // The label follows MainActivity.lang at bind time: LANGUAGE_UZ gives the first text and
        // any other value gives the second.
        itemSMS.tvConnect.text = if(MainActivity.lang == Extras.LANGUAGE_UZ) "Ulanish" else "Соединение"
        itemSMS.tvTitle.text = item.title
        var des = ""
        // Each part ends in " \n". For description "Daily pack" and one table entry with key
        // "Price" and value "5000", des becomes "Daily pack \nPrice 5000 \n"; a null or empty
        // description adds nothing, and the entries follow in tableList order.
        des += if(item.description != null && item.description != ""){
            item.description + " \n"
        }else ""

        for (tableItem in item.tableList){
            des += (tableItem.key + " " + tableItem.value + " \n")
        }
        itemSMS.tvDescription.text = des

        itemSMS.cvItem.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The des captured during this bind is sent as the body, so the click reports
                // exactly the text shown in this row.
                itemActionListener!!.adapterItemAction(item.title, des, item.ussd, AdapterAction.BODY)
            }
        })

        itemSMS.tvConnect.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                itemActionListener!!.adapterItemAction(item.title, des, item.ussd, AdapterAction.CONNECT)
            }
        })
    }

    inner class ItemSMS: RecyclerView.ViewHolder {

        val cvItem: CardView
        val tvTitle: AppCompatTextView
        val tvDescription: AppCompatTextView
        val tvConnect: AppCompatTextView

        /**
         * Views are found once per inflated row, so rebinding only replaces text and listeners.
         */
        constructor(itemView: View):super(itemView){
            cvItem = itemView.findViewById(R.id.cvItem)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvDescription = itemView.findViewById(R.id.tvDescription)
            tvConnect = itemView.findViewById(R.id.tvConnect)
        }
    }
}
