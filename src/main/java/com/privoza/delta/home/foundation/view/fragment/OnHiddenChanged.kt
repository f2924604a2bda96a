/*
 * Declares one contract: hiddenChanged() supplies an Observable stream of Boolean values.
 */
package com.privoza.delta.home.foundation.view.fragment

import io.reactivex.Observable

interface OnHiddenChanged {

    fun hiddenChanged(): Observable<Boolean>
}
