/*
 * Asks for the user's birthdate in an IAP step and enables Continue only while the field holds a
 * date before today. The order of the lifecycle calls matters: onAttach finds the parent listener,
 * onCreate injects the providers, and only then does onViewCreated read the strings and start
 * watching the text. Each text change re-checks the date, and a click on Continue tells the
 * parent's IapStepListener.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.disposeWhenStateLeaves
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.components.support.RxFragment
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * IAP step that asks for the user's birthdate; Continue is enabled once the field holds a date
 * before today, and hands the flow back to the parent.
 */
class BirthdateEntryFragment : RxFragment(), View.OnClickListener {

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var stringProvider: StringProvider

    private lateinit var listener: IapStepListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A null parent makes requireNotNull throw IllegalStateException, so attaching the
        // fragment without an IapStepListener parent fails at once, not later on a click.
        listener = requireNotNull(FragmentUtils.getParent(this, IapStepListener::class.java)) {
            "$context must implement IapStepListener"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onViewCreated reads stringProvider, or the lateinit access throws.
        requireContext().d2cComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_birthdate_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextInputLayout>(R.id.signup_birthdate_text_input_layout).hint =
            stringProvider.getString(R.string.birthdate_hint)

        val btnContinue = view.findViewById<TextView>(R.id.btnContinue)
        btnContinue.text = stringProvider.getString(R.string.global_continue)
        btnContinue.isEnabled = false
        btnContinue.setOnClickListener(this)

        val disposable = view.findViewById<TextInputEditText>(R.id.birthdate_text_input_edit_text)
            .textChanges()
            .subscribe { text -> btnContinue.isEnabled = isValidBirthdate(text.toString()) }
        viewLifecycleOwner.lifecycle.addObserver(disposable.disposeWhenStateLeaves(Lifecycle.State.CREATED))
    }

    /**
     * A birthdate is valid when it parses in the device's short date format and lies before today.
     */
    private fun isValidBirthdate(text: String): Boolean {
        val format = DateFormat.getDateInstance(DateFormat.SHORT)
        // Non-lenient parsing rejects out-of-range parts such as month 13 instead of rolling them
        // over into a later date.
        format.isLenient = false
        // A ParseException is mapped to null, and the elvis then returns false for both that case
        // and a null result.
        val birthdate: Date = try {
            format.parse(text.trim())
        } catch (e: ParseException) {
            null
        } ?: return false
        // Formatting today and parsing it back drops the time of day, so the date is compared with
        // midnight. For example, on 3/5/24 the entry "3/5/24" is equal rather than before and is
        // rejected, while "3/4/24" passes.
        return birthdate.before(format.parse(format.format(dateProvider.now)))
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btnContinue) {
            listener.onContinueClicked()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BirthdateEntryFragment = BirthdateEntryFragment()
    }
}
