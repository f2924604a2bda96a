/*
 * Collects a subscriber's first and last name during onboarding and saves them through
 * NameUserViewModel. onActivityCreated builds the view model, registers LiveData observers, sets
 * the localized texts and starts debounced streams that feed each name field into the view model
 * and show an empty-name error. The view model's isNamesValid stream shows or hides Continue. For
 * a returning user the stored profile name is fetched and filled into the fields. Continue calls
 * updateProfileInfo, and the update state drives the spinner and then reports either
 * onProfileNameUpdated or onErrorUpdatingProfile to the OnNameUserListener parent, with analytics
 * for start, completion and error.
 */
package com.privoza.delta.d2c.onboarding.usersetup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.OnNameUserListener
import com.privoza.delta.d2c.onboarding.viewmodel.NameUserViewModel
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileNameState
import com.privoza.delta.datamanager.UpdateProfileState
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

private const val ARGS_PAGE_SOURCE = "ARGS_PAGE_SOURCE"
private const val ARGS_IS_NEW_USER = "ARGS_IS_NEW_USER"
private const val TIMEOUT = 800L

class NameUserFragment : RxFragment(), View.OnClickListener {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var nameEventHandler: NameScreenEventHandler

    /**
     * pageSource and planName go with every name-screen analytics call; planName comes from the
     * plan selection data in onCreate.
     */
    private var pageSource: String? = ""
    private var planName: String? = ""
    private var isNewUser = true

    /**
     * Created in onCreate and cleared in onDestroyView; clear, unlike dispose, leaves it able to
     * take new subscriptions when the view is created again.
     */
    private lateinit var disposable: CompositeDisposable
    private lateinit var nameUserViewModel: NameUserViewModel
    lateinit var listener: OnNameUserListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().d2cComponent.inject(this)
        // Falls back to true only when there are no arguments at all; a bundle without the key
        // would give false, but newInstance always writes it.
        isNewUser = arguments?.getBoolean(ARGS_IS_NEW_USER) ?: true
        pageSource = arguments?.getString(ARGS_PAGE_SOURCE)
        // onAttach has already set listener by now, and the parent must also implement
        // PlanSelectionAnalyticsListener or this cast throws.
        planName = getPlanSelectionAnalyticsData().packageName
        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_name_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)
        nameEventHandler.onOnboardingNameStarted(pageSource, planName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModelFactory = NameUserViewModel.Factory(
            d2cScreenRepository = d2CScreenRepository,
            scheduler = AppSchedulerProvider
        )
        // Scoped to this fragment, so the same view model survives configuration changes.
        nameUserViewModel = ViewModelProvider(this, viewModelFactory)[NameUserViewModel::class.java]
        subscribe()
        // For a returning user this asks for the stored name, which the profileInfo observer
        // registered just above writes into the fields.
        initStringConfigs()
        val firstNameInput = requireView().findViewById<TextInputEditText>(R.id.etName)
        val lastNameInput = requireView().findViewById<TextInputEditText>(R.id.etLastName)
        listenToNameChanges(firstNameInput, lastNameInput, nameUserViewModel)
    }

    private fun subscribe() {
        // Writing the fields fires their textChanges streams, so prefilled names are validated and
        // reach the view model like typed ones. Any state other than Success is ignored.
        nameUserViewModel.profileInfo.observe(viewLifecycleOwner, {
            when (it) {
                is ProfileNameState.Success -> {
                    requireView().findViewById<EditText>(R.id.etName).setText(it.firstName)
                    requireView().findViewById<TextInputEditText>(R.id.etLastName)
                        .setText(it.lastName)
                }
                else -> {
                }
            }
        })
        nameUserViewModel.updateProfileInfoStatus.observe(viewLifecycleOwner,
            {
                when (it) {
                    is UpdateProfileState.Loading -> {
                        showLoadingSpinner(true)
                    }
                    is UpdateProfileState.Error -> {
                        // Failure hides the spinner, logs the error, notifies the parent and
                        // reports a SERVER_SIDE error with the response code.
                        showLoadingSpinner(false)
                        Timber.w(it.error, "Error updating profile")
                        listener.onErrorUpdatingProfile()
                        nameEventHandler.onOnboardingNameError(
                            ErrorType.SERVER_SIDE,
                            "error code: ${it.responseCode}", pageSource, planName
                        )
                    }
                    is UpdateProfileState.Success -> {
                        showLoadingSpinner(false)
                        // The names sent on success are read from the fields when the result
                        // arrives.
                        listener.onProfileNameUpdated(
                            requireView().findViewById<TextInputEditText>(R.id.etName).text.toString(),
                            requireView().findViewById<TextInputEditText>(R.id.etLastName).text.toString()
                        )
                        nameEventHandler.onOnboardingNameCompleted(pageSource, planName)
                    }
                }
            })

    }

    private fun showLoadingSpinner(show: Boolean) {
        if (show) {
            requireView().findViewById<LoaderImageView>(R.id.loading_spinner).startProgress()
        } else {
            requireView().findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
        }
    }

    private fun initStringConfigs() {
        // A new user gets the new-subscriber title; otherwise the stored name is requested and the
        // existing-name title is shown.
        if (isNewUser) {
            requireView().findViewById<TextView>(R.id.tvNamesTitle)
                .text = stringProvider.getString(R.string.iap_subscriberName_header)
        } else {
            nameUserViewModel.getProfileFirstLastName()
            requireView().findViewById<TextView>(R.id.tvNamesTitle)
                .text = stringProvider.getString(R.string.iap_subscriberNameExists_header)
        }

        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutName)
            .hint = stringProvider.getString(R.string.iap_subscriberFirstName)


        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName)
            .hint = stringProvider.getString(R.string.iap_subscriberLastName)


        requireView().findViewById<TextView>(R.id.btnContinue)
            .text = stringProvider.getString(R.string.global_continue)
    }

    private fun listenToNameChanges(
        firstNameInput: TextInputEditText,
        lastNameInput: TextInputEditText,
        namesViewModel: NameUserViewModel,
    ) {

        // Only react to name changes after waiting a bit for the last keystroke
        disposable.add(
            RxTextView.textChanges(firstNameInput)
                .compose(bindToLifecycle())
                .debounce(TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A true result from onUpdateFirstName shows the empty first-name error; false
                    // switches the error off through isErrorEnabled, which also removes its space.
                    // Typing "Ann" in quick succession produces one call, 800 ms after the final
                    // "n".
                    if (namesViewModel.onUpdateFirstName(it)) {
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutName)
                            .error = stringProvider.getString(R.string.iap_subscriberFirstName_EmptyError)
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutName)
                            .isErrorEnabled = false
                    }
                }
        )

        disposable.add(
            RxTextView.textChanges(lastNameInput)
                .compose(bindToLifecycle())
                .debounce(TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Same rule as the first name, using onUpdateLastName and the last-name error
                    // text.
                    if (namesViewModel.onUpdateLastName(it)) {
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName)
                            .error =stringProvider.getString(R.string.iap_subscriberLastName_EmptyError)
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName)
                            .isErrorEnabled = false
                    }
                }
        )

        // Validity is not debounced here; each value the view model emits updates Continue
        // directly.
        disposable.add(
            namesViewModel.isNamesValid()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { activateNext(it) }
        )
    }

    private fun activateNext(isEntered: Boolean) {
        val continueTextView = requireView().findViewById<TextView>(R.id.btnContinue)
        // GONE removes the button from the layout while the names are invalid, and a disabled
        // button cannot be tapped even if visible.
        continueTextView.visibility = if (isEntered) View.VISIBLE else View.GONE
        continueTextView.isEnabled = isEntered
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalArgumentException when no parent implements OnNameUserListener, so a wrong
        // host fails as soon as the fragment attaches.
        listener = FragmentUtils.getParent(this,
            OnNameUserListener::class.java) as OnNameUserListener?
                ?: throw IllegalArgumentException("$context must implement OnNameUserListener")
    }

    /**
     * Hides the keyboard when the screen stops.
     */
    override fun onStop() {
        super.onStop()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Ends the text-change and validity subscriptions when the view goes away.
     */
    override fun onDestroyView() {
        // Clears the text and validity subscriptions before the view is torn down, since their
        // callbacks call requireView.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btnContinue) {
            // Checks both fields again when tapped and does nothing if either is empty, whatever
            // the button state.
            if (requireView().findViewById<TextInputEditText>(R.id.etName).text.isNullOrEmpty()
                || requireView().findViewById<TextInputEditText>(R.id.etLastName).text.isNullOrEmpty()
            ) return

            nameUserViewModel.updateProfileInfo(
                requireView().findViewById<TextInputEditText>(R.id.etName).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.etLastName).text.toString()
            )
        }
    }

    private fun getPlanSelectionAnalyticsData(): PlanSelectionAnalyticsData {
        // Uses an empty PlanSelectionAnalyticsData when the parent returns null, so packageName
        // can be read without a null check.
        return (listener as PlanSelectionAnalyticsListener).getPlanSelectionAnalyticsData()
            ?: PlanSelectionAnalyticsData()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            pageSource: String?,
            isNewUser: Boolean = true,
        ) = NameUserFragment().apply {
            // Both values are always written, so onCreate finds ARGS_IS_NEW_USER even when the
            // caller relies on the default of true.
            arguments = Bundle().apply {
                putString(ARGS_PAGE_SOURCE, pageSource)
                putBoolean(ARGS_IS_NEW_USER, isNewUser)
            }
        }

        const val TAG = "NameUserFragment"
    }
}
