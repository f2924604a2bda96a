/*
 * Gets NationComponent from any Context by casting its application owner to
 * NationComponent.Factory.
 */
package com.briveria.foxnation

import android.content.Context
import appcontext.getApplicationOwner

fun Context.nationComponent(): NationComponent = getApplicationOwner(this.applicationContext)
    .let { it as NationComponent.Factory }
    .getNationComponent()
