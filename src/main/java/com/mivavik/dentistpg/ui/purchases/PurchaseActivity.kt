package com.mivavik.dentistpg.ui.purchases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivavik.dentistpg.R
import com.mivavik.dentistpg.ui.base.BaseActivity

/** Says that the content needs a subscription; billing is not part of this build. */
class PurchaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showRows(getString(R.string.subscription), listOf(getString(R.string.subscription_needed)), 0)
    }

    companion object {
        fun getStartingIntent(context: Context): Intent = Intent(context, PurchaseActivity::class.java)
    }
}
