/*
 * Shows a zip code field and tells the parent fragment whether the entered text is long enough to
 * count as a zip code. Debounced text changes feed a ZipCodeViewModel subject, and its length
 * check is forwarded through the parent's ActiveStepIndicatorInterface, which is set in onAttach.
 */
package com.privoza.delta.d2c.onboarding.usersetup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.profile.ActiveStepIndicatorInterface
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Fragment providing user input for entering zip code.
 */
class ZipCodeFragment : RxFragment() {
    companion object {
        /**
         * Fetches a new instance of [ZipCodeFragment].
         *
         * @return New instance of fragment.
         */
        @JvmStatic
        fun newInstance() =
                ZipCodeFragment()
    }

    private var callback: ActiveStepIndicatorInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zip_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view model is made for each view, so a recreated view starts with an empty
        // subject.
        val zipViewModel = ZipCodeViewModel()
        init(zipViewModel)
    }

    /**
     * Initializes the [ZipCodeViewModel] and etZipCode.
     *
     */
    private fun init(zipViewModel: ZipCodeViewModel) {
        // textChanges emits the current text first and then each edit. debounce passes only text
        // left unchanged for 800 ms and delivers it on a background scheduler, so the stream is
        // switched back to the main thread.
        val etZipCode: TextInputEditText = requireView().findViewById(R.id.etZipCode)

        //region RxBinding
        etZipCode.textChanges()
                .compose(bindToLifecycle<CharSequence>())
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { zipViewModel.zipCodeSubject.onNext(it) }
                .subscribe()
        //endregion

        //region ZipCodeViewModel subscriptions
        zipViewModel.isZipCode()
                .subscribe { isZipCode -> zipCodeValid(isZipCode) }
        //endregion
    }

    /**
     * Sets [ActiveStepIndicatorInterface] based on whether user provided valid zip code.
     *
     * @param isZipCode whether the entered text is a valid zip code
     */
    private fun zipCodeValid(isZipCode: Boolean) {
        // The model reports true once the text has more than 4 characters, so "1234" gives false
        // and "12345" gives true.
        callback?.setActiveOnboardingStep(isZipCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // This fragment must be nested in a parent fragment that implements
            // ActiveStepIndicatorInterface, and a failed cast is rethrown as a RuntimeException at
            // attach time.
            callback = parentFragment as ActiveStepIndicatorInterface
        }
        catch (e: ClassCastException) {
            throw RuntimeException("Must implement ActiveStepIndicatorInterface in the parent fragment of ZipCodeFragment")
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard through this fragment's window token when the screen stops.
        val imm: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
