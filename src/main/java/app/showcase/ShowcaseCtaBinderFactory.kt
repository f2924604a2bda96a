/*
 * Builds the call-to-action binder for a showcase item's primary button. It hands the button's
 * root, label and icon views to a ReminderCtaBinder, along with the shared disposable container,
 * the reminders store and the string provider.
 */
package app.showcase

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.common.StringProvider
import io.reactivex.disposables.CompositeDisposable
import app.profile.ShowRemindersStore

class ShowcaseCtaBinderFactory(
    private val disposable: CompositeDisposable,
    private val remindersInteractor: ShowRemindersStore,
    private val stringProvider: StringProvider
) {

    fun createCtaBinding(
        ctaRootView: View,
        ctaTextView: TextView,
        ctaIcon: ImageView
    ): CtaBinder {

        return ReminderCtaBinder(
            labelText = ctaTextView,
            disposable = disposable,
            remindersInteractor = remindersInteractor,
            buttonView = ctaRootView,
            checkMarkView = ctaIcon,
            stringProvider = stringProvider
        )
    }
}
