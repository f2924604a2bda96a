/*
 * Shows a form for a subscriber's first and last name and saves them through ProfileViewModel.
 * onAttach finds the parent PairCallbacks, onCreate injects dependencies and reads the arguments,
 * and onActivityCreated builds the view model, registers the LiveData observers, sets texts and
 * binds the two inputs. Debounced text changes are checked by the view model, and its combined
 * validity shows or hides the continue button. Tapping the button with both fields filled calls
 * updateProfile, and the result goes to the listener and to nameEventHandler. Rx subscriptions
 * share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package app.subscriber.name

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.NameEventHandler
import app.auth.ProfileViewModel
import app.lifecycle2.BaseFragment
import app.callbacks4.PairCallbacks
import app.component2.getAppComponent
import app.content2.D2CScreenRepository
import app.content2.DataState
import app.content2.HttpResult
import app.coroutine.RxSchedulerProvider
import app.databinding.NameUserBinding
import logging.Logger
import app.metrics.ErrorOrigin
import app.metrics.PlanSelectionAnalyticsData
import app.resources9.StringIds
import app.resources9.ViewIds
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SubscriberNameFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var nameEventHandler: NameEventHandler

    private lateinit var nameUserViewModel: ProfileViewModel
    private lateinit var disposable: CompositeDisposable

    private lateinit var binding : NameUserBinding
    /**
     * When false, updateTexts loads the existing profile to prefill the fields and shows the
     * header for an existing name.
     */
    private var isNewUser = true
    private var pageSource:String? = ""
    private  var analyticsPage: String = ""

    companion object {

        /**
         * GONE rather than INVISIBLE, so the hidden button takes no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
        /**
         * A text change passes on only after 800 ms with no further typing, so validation runs
         * once per pause, not once per keystroke.
         */
        private const val TEXTVIEW_NOTIFICATION_DEBOUNCE_TIME_MS = 800L
        private const val ARGS_PAGE_SOURCE = "ARGS_PAGE_SOURCE"
        private const val ARGS_IS_NEW_USER = "ARGS_IS_NEW_USER"
        /**
         * Values travel in the arguments Bundle rather than constructor fields, so onCreate can
         * read them again after the fragment is recreated.
         */
        fun newInstance(pageSource:String?, isNewUser: Boolean): SubscriberNameFragment {

            val args = Bundle().apply {
                putString(ARGS_PAGE_SOURCE, pageSource)
                putBoolean(ARGS_IS_NEW_USER, isNewUser)
            }

            val fragment = SubscriberNameFragment().apply {
                arguments = args
            }

            return fragment
        }
    }
    /**
     * Assigned in onAttach. It receives the entered names or a cancel, and analyticsData casts it
     * to PlanSelectionAnalyticsListener.
     */
    lateinit var listener: PairCallbacks

    /**
     * The button is enabled exactly when it is visible, so a hidden button cannot be clicked.
     */
    private fun setContinueButtonState(isEntered: Boolean) {
        val visibility = if (isEntered) View.VISIBLE else HIDDEN_VISIBILITY
        with(binding) {
            btnContinue.visibility = visibility
            btnContinue.isEnabled = isEntered
        }
    }

    // Falls back to empty analytics data when the parent provides none
    private val analyticsData: PlanSelectionAnalyticsData
        get() = (listener as PlanSelectionAnalyticsListener).getSource() ?: PlanSelectionAnalyticsData()

    private fun updateTexts() {
        with(binding) {
            if (isNewUser) {
                titleText.text = stringProvider.getString(StringIds.iap_subscriberName_header)
            } else {
                // Starts the load that the profile observer in observeViewModel uses to fill the
                // two fields.
                nameUserViewModel.loadProfile()
                titleText.text = stringProvider.getString(StringIds.iap_subscriberNameExists_header)
            }

            nameLayout.hint = stringProvider.getString(StringIds.iap_subscriberFirstName)
            lastNameLayout.hint = stringProvider.getString(StringIds.iap_subscriberLastName)
            btnContinue.text = stringProvider.getString(StringIds.global_continue)
        }
    }
    private fun bindInputs(
        firstNameInput: TextInputEditText,
        lastNameInput: TextInputEditText,
        namesViewModel: ProfileViewModel
    ) {
        // debounce emits on a background scheduler by default, so observeOn moves the result to
        // the main thread before the views are touched.
        disposable.add(RxTextView.textChanges(firstNameInput)
            .compose(bindToLifecycle())
            .debounce(TEXTVIEW_NOTIFICATION_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { input: CharSequence ->
                val isEmpty = namesViewModel.onFirstNameChanged(input)
                // The view model's return value decides the message: true sets the first-name
                // error text on the layout.
                if (isEmpty) {
                    binding.nameLayout.error =
                        stringProvider.getString(StringIds.iap_subscriberFirstName_EmptyError)
                } else {
                    // Turning the error off also removes the error text and the space kept for it.
                    binding.nameLayout.isErrorEnabled = false
                }
            })

        disposable.add(RxTextView.textChanges(lastNameInput)
            .compose(bindToLifecycle())
            .debounce(TEXTVIEW_NOTIFICATION_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { input: CharSequence ->
                val isEmpty = namesViewModel.onLastNameChanged(input)
                if (isEmpty) {
                    binding.lastNameLayout.error =
                        stringProvider.getString(StringIds.iap_subscriberLastName_EmptyError)
                } else {
                    binding.lastNameLayout.isErrorEnabled = false
                }
            }
        )


        // The view model joins the two name checks into one validity stream that drives the
        // continue button.
        disposable.add(namesViewModel.combineNameValidity()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isValid -> setContinueButtonState(isValid) }
        )
    }
    private fun setProgressVisible(show: Boolean) {
        if (show) {
            binding.loadingSpinner.startProgress()
        } else {
            binding.loadingSpinner.hideSpinner()
        }
    }

    private fun observeViewModel() {

        nameUserViewModel.profile.observe(
            viewLifecycleOwner
        ) { dataState ->
            when (dataState) {
                is DataState.Loaded -> {
                    // setText also fires the textChanges streams, so prefilled names go through
                    // the same validation as typed ones.
                    with(binding) {
                        etName.setText(dataState.firstName)
                        etLastName.setText(dataState.lastName)
                    }
                }
                else -> {

                }
            }
        }

        nameUserViewModel.updateResult.observe(
            viewLifecycleOwner
        ) { result ->
            when (result) {
                is HttpResult.HttpError -> {
            // On an HTTP error the spinner is hidden, the error is logged, the listener is told to
            // cancel, and the response code is reported as a server-side error.
            setProgressVisible(false)
            Logger.logError(result.error, "Error updating profile")
            listener.onCancel()
            nameEventHandler.onError(
                ErrorOrigin.SERVER_SIDE,
                "error code: ${result.responseCode}", pageSource,analyticsPage
            )
                }
                is HttpResult.HttpIdle -> {
                    // An idle result shows the spinner.
                    setProgressVisible(true)
                }
                is HttpResult.HttpPending -> {
                    // A pending result hides the spinner, passes the current field texts to the
                    // listener and records the name update.
                    setProgressVisible(false)
                    listener.onResult(binding.etName.text.toString(), binding.etLastName.text.toString())
                    nameEventHandler.onNameUpdated(pageSource,analyticsPage)
                }

                else -> {

                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModelFactory =
            ProfileViewModel.Factory(d2CScreenRepository, RxSchedulerProvider)
        nameUserViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ProfileViewModel::class.java)

        // Observers are registered before updateTexts, so the profile loaded for an existing user
        // lands in an active observer.
        observeViewModel()

        updateTexts()
        bindInputs(binding.etName, binding.etLastName, nameUserViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent that receives the results must implement PairCallbacks. If none is found,
        // attaching throws.
        val corpAuthListener =
            FragmentUtils.getParent(this, PairCallbacks::class.java) as PairCallbacks?
        if (corpAuthListener == null) {
            throw IllegalArgumentException(
                "$context must implement " +
                        "OnNameUserListener"
            )
        } else {
            listener = corpAuthListener
        }
    }
    override fun onClick(v: View) {
        when(v.id) {
            // Both fields must hold text before updateProfile runs. An empty or null field makes
            // the click do nothing.
            ViewIds.btnContinue-> if (binding.etName.text?.isNotEmpty() == true && binding.etLastName.text?.isNotEmpty() == true) {
                nameUserViewModel.updateProfile(
                    binding.etName.text.toString(),
                    binding.etLastName.text.toString()
                )
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext().getAppComponent().inject(this)
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when there are no arguments at all.
        isNewUser = arguments?.getBoolean(ARGS_IS_NEW_USER) ?: true
        pageSource = arguments?.getString(ARGS_PAGE_SOURCE)
        // Reads analytics through listener, which onAttach has already set because attach comes
        // before create.
        analyticsPage = analyticsData.packageName
        // Created here rather than with the view, so clearing it in onDestroyView leaves it usable
        // when the view is created again.
        disposable = CompositeDisposable()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = NameUserBinding.inflate( inflater, container, false)
        return binding.root
    }
    /**
     * Hides the soft keyboard for this view's window whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()

        ((activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager).hideSoftInputFromWindow(
            view?.windowToken, 0
        )
    }
    override fun onDestroyView() {
        // Clearing the subscriptions stops the input and validity streams from touching a binding
        // whose view is gone.
        disposable.clear()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the button's click listener, and onClick tells clicks apart by view id.
        binding.btnContinue.setOnClickListener(this)
        // Logs the screen view with the page source and the analytics package name read in
        // onCreate.
        nameEventHandler.onScreenShown(pageSource,analyticsPage)
    }

}
