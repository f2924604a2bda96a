package app.callback

import app.collection.NavHeader
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Emits each header in list order. An empty list completes at once, so no category screens are
 * requested.
 */
internal object ListToObservable : (List<NavHeader>) -> ObservableSource<NavHeader> {
    override fun invoke(listOfNavHeader: List<NavHeader>) = Observable.fromIterable(listOfNavHeader)
}
