/*
 * Binds a list of LeftMenuItem rows into a RecyclerView and turns each row click into an action
 * chosen by comparing the item's title with fixed pairs of strings. Rows are inflated from
 * item_left_menu and held by ItemLeftMenu, and onBindViewHolder fills in the title and icon and
 * attaches the click handler. Depending on the title, a click opens a language picker that stores
 * the choice in TinyDB and restarts MainActivity, starts a plain-text share, forwards the item to
 * the hosting activity's listener, shows an email dialog, or opens the item's url.
 */
package gardania.technologies.uzmobile.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import gardania.technologies.uzmobile.Extras
import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.TinyDB
import gardania.technologies.uzmobile.model.api.LeftMenuItem
import gardania.technologies.uzmobile.ui.activity.AdapterAction
import gardania.technologies.uzmobile.ui.activity.AdapterItemActionListener
import gardania.technologies.uzmobile.ui.activity.BaseActivity
import gardania.technologies.uzmobile.ui.activity.MainActivity

class LeftMenuAdapter(var context: Context, var listOfLeftMenu: ArrayList<LeftMenuItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Set only when the context passed in is a BaseActivity and stays null otherwise; the
     * about-row click uses it with !!, so that row expects a BaseActivity host.
     */
    var itemActionListener: AdapterItemActionListener? = null

    init {
        if(context is BaseActivity)
            itemActionListener = context as AdapterItemActionListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_left_menu, parent, false)
        return ItemLeftMenu(view)
    }

    override fun getItemCount(): Int {
        return listOfLeftMenu.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemLeftMenu: ItemLeftMenu = holder as ItemLeftMenu
        val item = listOfLeftMenu[position]
        itemLeftMenu.tvTitle.text = item.title
        Log.e("URL", item.icon)
        // The icon comes from the row position, not from item.icon: rows 0 to 4 get fixed
        // drawables and every later row gets ic_ab, so reordering the list changes which icon each
        // title shows.
        itemLeftMenu.ivIcon.setImageResource(when(position){
            0 -> R.drawable.ic_instagram
            1 -> R.drawable.ic_oc
            2 -> R.drawable.ic_set
            3 -> R.drawable.ic_share
            4 -> R.drawable.ic_five
            else -> R.drawable.ic_ab
        })


        itemLeftMenu.clItem.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Titles are matched as exact strings, one of each pair per language, so a title
                // that differs in any character falls through to the url branch at the end.
                if(item.title == "Sozlamalar" || item.title == "Настройки"){
                    val builder = AlertDialog.Builder(context)
                    builder.setCancelable(true)
                    builder.setItems(context.resources.getStringArray(R.array.langueages), object: DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, position: Int) {
                            val db = TinyDB(context)
                            // Index 0 stores LANGUAGE_UZ and index 1 stores LANGUAGE_RU; any other
                            // index saves nothing but still runs the restart below.
                            when(position){
                                0 -> {
                                    Log.e("POS", "0")
                                    db.putString(Extras.LANGUAGE_ID, Extras.LANGUAGE_UZ)
                                }

                                1 -> {
                                    Log.e("POS", "1")
                                    db.putString(Extras.LANGUAGE_ID, Extras.LANGUAGE_RU)
                                }
                            }

                            // Starting MainActivity with CLEAR_TOP and finishing the current one
                            // rebuilds the screen so that the newly stored language takes effect;
                            // the cast expects the adapter's context to be a MainActivity.
                            var intent: Intent = Intent(context, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            context.startActivity(intent)
                            (context as MainActivity).finish()

                        }
                    })
                    builder.show()
                }else if(item.title == "Ulashish" || item.title == "Поделиться"){
                    share(item.url)
                }else if(item.title == "Biz haqimizda" || item.title == "О нас"){
                    // The third argument is left empty here, whereas SMSAdapter passes item.ussd
                    // in that slot; only the title and text are passed on as BODY.
                    itemActionListener!!.adapterItemAction(item.title, item.text, "", AdapterAction.BODY)
                }else if(item.title == "Operator bilan bog'lanish" || item.title == "Связаться с нами"){
                    // item.text serves as the email address that the dialog shows and later mails
                    // to.
                    showCallToOperatorDialog(item.title, item.text)
                }else{
                    // Any other title opens its url with ACTION_VIEW; an empty url makes the click
                    // do nothing.
                    if(item.url.length > 0){
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(item.url)
                        context.startActivity(i)
                    }
                }

            }
        })
    }

    /**
     * Sends url as plain text through ACTION_SEND started directly, without being wrapped in a
     * chooser intent.
     */
    fun share(url: String){
        var shareIntent: Intent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        shareIntent.type = "text/plain"
        context.startActivity(shareIntent)
    }

    /**
     * Looks up the row's container, title and icon once per inflated view, so binding only sets
     * values and listeners.
     */
    inner class ItemLeftMenu(itemView: View) :RecyclerView.ViewHolder(itemView){
        val clItem: ConstraintLayout = itemView.findViewById(R.id.clItem)
        val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
    }




    /**
     * Shows the title with the address as the message; the back button only dismisses, while
     * send_email dismisses and then passes the address to actionEmail.
     */
    fun showCallToOperatorDialog(title: String, email: String){
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(email)
        builder.setNegativeButton(R.string.back, object: DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog!!.dismiss()
            }
        })

        builder.setPositiveButton(R.string.send_email, object: DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog!!.dismiss()
                actionEmail(email)
            }
        })

        builder.show()
    }


    /**
     * ACTION_SENDTO with a mailto: uri targets email handlers; the address is inserted into the
     * uri as is.
     */
    fun actionEmail(email: String) {
        val intent: Intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:${email}")
        context.startActivity(intent)
    }



}
