/*
 * Drives a favorite toggle made of a container, an icon button and a label from a ToggleState. The
 * click listener is set once in init and calls the provider stored by the latest On or Off bind,
 * adding the Disposable it returns to the shared composite. On and Off differ only in icon; both
 * run onSelected and return an already disposed Disposable. Unavailable hides the container and
 * keeps the previous provider.
 */
package app.detail.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources15.DrawableRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo

class FavoriteToggleView(
    private val compositeDisposable: CompositeDisposable,
    private val container: View,
    private val button: ImageView,
    private val label: TextView
) {

    /**
     * Before any On or Off bind, a click only adds an already disposed Disposable, so it does
     * nothing.
     */
    private var disposableProvider: () -> Disposable = DisposedDisposableProvider

    init {
        button.setOnClickListener {
            disposableProvider.invoke().addTo(compositeDisposable)
        }
    }

    fun bind(toggle: ToggleState) {
        when (toggle) {
            is ToggleState.On -> {
                container.visibility = View.VISIBLE
                button.setImageResource(DrawableRes.ic_action_tray_favorite_on)
                button.contentDescription = toggle.title
                disposableProvider = { toggle.onSelected(); Disposables.disposed() }
                label.text = toggle.title
            }
            is ToggleState.Off -> {
                container.visibility = View.VISIBLE
                button.setImageResource(DrawableRes.ic_action_plus)
                button.contentDescription = toggle.title
                disposableProvider = { toggle.onSelected(); Disposables.disposed() }
                label.text = toggle.title
            }
            is ToggleState.Unavailable -> container.visibility = View.GONE
        }
    }

    private object DisposedDisposableProvider : () -> Disposable {
        override fun invoke(): Disposable = Disposables.disposed()
    }
}
