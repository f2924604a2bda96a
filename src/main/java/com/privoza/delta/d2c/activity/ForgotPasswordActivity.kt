/*
 * Hosts the forgot-password screen. onCreate builds a Dagger component from this activity plus the
 * d2c and common components and keeps its reset-password listener in a field. On first creation it
 * puts the fragment from that same component into the container with fade animations, and the Up
 * button closes the activity.
 */
package com.privoza.delta.d2c.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.ResetPasswordListener
import resources.AnimIds
import app.resources9.LayoutIds
import app.resources9.ViewIds

class ForgotPasswordActivity : AppCompatActivity(LayoutIds.activity_forgot_password) {

  companion object {
    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, starting this intent while the activity is already on top of
     * the task reuses that instance instead of stacking a second one.
     */
    fun newIntent(activity: Activity): Intent {
      return Intent(activity,
        ForgotPasswordActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      }
    }
  }

  private var component: ResetPasswordListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val activityComponent: ForgotPasswordActivityComponent = DaggerForgotPasswordActivityComponent.builder()
      .activity(this)
      .d2cComponent(d2cComponent)
      .commonComponent(commonComponent)
      .build()
    // The reset-password listener is read from the same component that builds the fragment below.
    component = activityComponent.getResetPasswordListener()


    // A null bundle means first creation; after recreation the fragment manager restores the
    // fragment itself, so it is kept rather than replaced with a fresh one.
    savedInstanceState ?: run {
      supportFragmentManager.beginTransaction()
        .setCustomAnimations(AnimIds.fast_fade_in,
          AnimIds.fast_fade_out,
          AnimIds.fast_fade_in,
          AnimIds.fast_fade_out)
        .replace(ViewIds.fragment_container,
          activityComponent.getForgotPasswordFragmentComponentBuilder()
            .build()
            .getFragment(),
          "ForgotPasswordFragment")
        .commit()
    }
  }

  /**
   * Up returns by finishing this activity, not by navigating to a parent.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }
}
