/*
 * Places the subscription settings fragment in fragment_container. A new fragment is created on
 * first launch, and after recreation the activity looks one up by tag.
 */
package com.privoza.delta.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources15.LayoutIds
import app.resources15.ViewIds
import com.privoza.delta.d2c.settings.MySubscriptionFragment as SubscriptionFragment

class MySubscriptionActivity : AppCompatActivity() {

    private var subscriptionFragment: SubscriptionFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutIds.activity_my_subscription)
        subscriptionFragment = if (bundle != null) {
            // Any result that is not a SubscriptionFragment becomes null.
            supportFragmentManager.findFragmentByTag("My account tag") as? SubscriptionFragment
        } else {
            SubscriptionFragment.newInstance()
        }
        // A null fragment skips the transaction, leaving the container empty.
        subscriptionFragment?.let {
            supportFragmentManager.beginTransaction().add(ViewIds.fragment_container, it).commit()
        }
    }
}
