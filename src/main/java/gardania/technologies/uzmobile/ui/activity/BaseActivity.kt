/*
 * Base activity that routes its context through LocaleHelper.onAttach and acts as the adapter item
 * listener; a null newBase throws at the !!.
 */
package gardania.technologies.uzmobile.ui.activity

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import gardania.technologies.uzmobile.LocaleHelper

abstract class BaseActivity : AppCompatActivity(), AdapterItemActionListener {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }
}
