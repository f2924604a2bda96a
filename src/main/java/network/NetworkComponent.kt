/*
 * Lets any Context reach the network component by casting the application's held component to
 * NetworkComponent.Provider.
 */
package network

import android.content.Context
import app.di.ComponentHolder

fun Context.getNetworkComponent(): NetworkComponent =
    (ComponentHolder.getComponent(this.applicationContext) as NetworkComponent.Provider).networkComponent()
