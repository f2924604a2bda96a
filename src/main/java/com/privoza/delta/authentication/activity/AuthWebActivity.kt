/*
 * Gets a registration code from the view model for the MVPD id in the launch intent, then opens
 * the sign-in page in a Custom Tab or in an embedded web view fragment, and reports back through
 * setResult. The view model's LiveData status drives the flow: Loading shows the spinner, Success
 * stores the status and then binds the Custom Tabs service or adds the fragment, and Error
 * finishes with the response code and HTTP error body. For the Custom Tab path, onNewIntent marks
 * success, onActivityResult marks cancel, and onResume acts on that mark. The fragment reports its
 * result through the listener callbacks.
 */
package com.privoza.delta.authentication.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.ViewModelProvider
import app.resources13.ColorResources
import app.resources13.ResourceIds
import app.resources13.StringIds
import com.privoza.delta.activity.BaseActivity
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.authentication.fragment.AuthWebViewFragment
import com.privoza.delta.authentication.viewmodel.AdobeRegCodeViewModel
import com.privoza.delta.inject.appComponent
import com.google.android.material.snackbar.Snackbar
import app.resources12.StringResources
import media.connection.ConnectionCallback
import media.connection.WeakServiceConnection
import databinding.AuthActivityBinding
import com.privoza.delta.featureflag.FeatureFlagKey
import app.ui.instrumentation.ViewInstrumentation
import logging.AppLogger
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import retrofit2.HttpException
import app.coroutine.RxSchedulerProvider

/**
 * Activity for Login in your TVE provider
 */
class AuthWebActivity : BaseActivity(), MvpdAuthEventListener, ConnectionCallback {

    private lateinit var binding: AuthActivityBinding
    /**
     * Written by onNewIntent and onActivityResult and read in onResume; UNKNOWN makes onResume do
     * nothing.
     */
    private var authResult = AuthResult.UNKNOWN
    /**
     * Holds the latest Success so launchCustomTab can still run later, when the service connection
     * arrives.
     */
    private var regCodeStatus: AdobeRegCodeStatus.Success? = null
    private lateinit var regCodeViewModel: AdobeRegCodeViewModel
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsClient: CustomTabsClient? = null
    /**
     * Non-null only after a bind was attempted and not rejected; unbindCustomTabsService uses it
     * to decide whether to unbind.
     */
    private var serviceConnection: CustomTabsServiceConnection? = null
    /**
     * Used to pin the tab intent to the chosen browser when no session could be created.
     */
    private var customTabsPackage: String? = null

    companion object {
        private const val EXTRA_MVPD_ID = "EXTRA_MVPD_ID"
        private const val EXTRA_USE_CUSTOM_TAB = "EXTRA_USE_CUSTOM_TAB"
        private const val EXTRA_TVE_ENABLED = "EXTRA_TVE_ENABLED"
        private const val EXTRA_ERROR_RESPONSE_CODE = "EXTRA_ERROR_RESPONSE_CODE"
        private const val EXTRA_ERROR_RESPONSE_BODY = "EXTRA_ERROR_RESPONSE_BODY"
        /**
         * Identifies the Custom Tab launch in onActivityResult.
         */
        private const val REQUEST_CODE_CUSTOM_TAB = 42

        @JvmStatic
        fun createIntent(activity: Context, mvpdId: String, useCustomTab: Boolean, tveEnabled: Boolean): Intent {
            val intent = Intent(activity, AuthWebActivity::class.java)
            intent.putExtra(EXTRA_MVPD_ID, mvpdId)
            intent.putExtra(EXTRA_USE_CUSTOM_TAB, useCustomTab)
            intent.putExtra(EXTRA_TVE_ENABLED, tveEnabled)
            return intent
        }
    }

    private fun buildRegCodeUri(uri: Uri, redirectTemplate: String): Uri {
        val queryNames = uri.queryParameterNames

        // The query is cleared first so that appending does not duplicate the existing parameters.
        val builder = uri.buildUpon().clearQuery()
        val appSchema = getString(StringResources.cct_uri_scheme)

        for (queryName in queryNames) {
            when (queryName) {
                "redirect_url" ->
                    builder.appendQueryParameter(queryName, redirectTemplate.replace("{APP_SCHEME}", appSchema))
                else ->
                    builder.appendQueryParameter(queryName, uri.getQueryParameter(queryName))
            }
        }

        return builder.build()
    }

    private fun showProgress(show: Boolean) {
        if (show) {
            binding.progressView.startProgress()
        } else {
            binding.progressView.hideSpinner()
        }
    }

    private fun showWebViewFragment(regCodeUrl: String, mvpdSuccessUrl: String, deviceInfo: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added without a back stack entry.
        transaction.add(ResourceIds.webview_container, AuthWebViewFragment.newInstance(regCodeUrl,
                mvpdSuccessUrl, deviceInfo),
            "AuthWebViewFragment")
        transaction.commit()
    }

    private fun observeRegCodeStatus() {
        // LiveData redelivers the latest value to a new observer, so after recreation a stored
        // Success runs its handling again.
        regCodeViewModel.regCodeStatus.observe(this) {
            handleRegCodeStatus(it)
        }
    }

    private fun handleRegCodeStatus(regCodeStatus: AdobeRegCodeStatus) {
        when (regCodeStatus) {
            is AdobeRegCodeStatus.Success -> {
                // Defaults to the embedded web view when the extra is absent.
                val useCCT = intent.getBooleanExtra(EXTRA_USE_CUSTOM_TAB, false)
                showProgress(false)
                this.regCodeStatus = regCodeStatus

                if (useCCT) {
                    // Returns true either when already connected, in which case the tab launches
                    // now, or when binding started, in which case the tab launches in
                    // onServiceConnected. False means no provider is available or the bind failed.
                    if (!bindCustomTabsService()) {
                        // In case CCT is not available on device, let's push webView
                        showWebViewFragment(regCodeStatus.regCode.adobeUrl, regCodeStatus.mvpdSuccessUrl,
                            regCodeStatus.regCode.deviceInfo)
                    }
                } else {
                    showWebViewFragment(regCodeStatus.regCode.adobeUrl, regCodeStatus.mvpdSuccessUrl,
                        regCodeStatus.regCode.deviceInfo)
                }
            }
            is AdobeRegCodeStatus.Error -> {
                showProgress(false)
                // The response code from the status goes into the result extras.
                finishWithError(regCodeStatus.throwable, regCodeStatus.responseCode)
                AppLogger.i("error getting regcode: ${regCodeStatus.throwable}")
            }
            is AdobeRegCodeStatus.Loading -> showProgress(true)
        }
    }

    /**
     * Creates the session lazily from the connected client and drops it whenever the client is
     * gone. The result is null when not connected.
     */
    private fun getCustomTabsSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient?.newSession(CustomTabsCallback())
        }
        return customTabsSession
    }

    fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onAuthenticated() = finishWithSuccess()

    override fun onCanceled() = cancelAndFinish()

    override fun onError(errorMessage: String) = finishWithError(IllegalStateException(errorMessage))

    private fun unbindCustomTabsService() {
        if (serviceConnection == null) {
            return
        }

        // Clearing the client makes the next bindCustomTabsService bind again rather than launch
        // straight away.
        unbindService(serviceConnection!!)
        customTabsClient = null
        customTabsSession = null
    }

    private fun bindCustomTabsService(): Boolean {
        if (customTabsClient != null) {
            launchCustomTab()
            return true
        }

        // Passing null lets the library pick a default provider. The result is null when no
        // installed package supports Custom Tabs.
        this.customTabsPackage = CustomTabsClient.getPackageName(this, null)
        val customTabsPackage = this.customTabsPackage ?: return false

        // This activity is passed as the ConnectionCallback, so onServiceConnected and
        // onServiceDisconnected below receive the result.
        val serviceConnection = WeakServiceConnection(this)
        this.serviceConnection = serviceConnection
        val bindResult =
            CustomTabsClient.bindCustomTabsService(this, customTabsPackage, serviceConnection)

        if (!bindResult) {
            // Cleared on failure so unbindCustomTabsService does not unbind a connection that was
            // never bound.
            this.serviceConnection = null
        }
        return bindResult
    }

    private fun initViewModel() {

        val flagReader = appComponent.getFeatureFlagReader()
        // The intent extra wins. The feature flag applies only when the extra is missing.
        val tveEnabled = this.intent.getBooleanExtra(EXTRA_TVE_ENABLED,
            flagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE))
        val factory = AdobeRegCodeViewModel.Factory(
            appComponent.authManager,
            RxSchedulerProvider, tveEnabled)
        regCodeViewModel = ViewModelProvider(this, factory)
                .get(AdobeRegCodeViewModel::class.java)
    }

    private fun launchCustomTab() {
        regCodeStatus?.let {
            val appRedirectUri = it.ctSignInSuccessUri
            val regCodeUrl = it.regCode.adobeUrl

            // Both the sign-in URL and the app redirect template are required to build the tab
            // URI.
            if (regCodeUrl.isEmpty() || appRedirectUri.isEmpty()) {
                AppLogger.i("required URL missing")
                showErrorSnackbar()
                return
            }

            val regCodeUri = buildRegCodeUri(Uri.parse(regCodeUrl), appRedirectUri)
            val customTabsSession = getCustomTabsSession()

            val builder = CustomTabsIntent.Builder(customTabsSession)
            builder.setToolbarColor(getColor(ColorResources.fox_gray_dark))
            val customTabsIntent = builder.build()

            // Without a session, the package is set on the intent so the tab still opens in the
            // provider that was found.
            if (customTabsSession == null) {
                customTabsPackage?.let { tabsPackage ->
                    customTabsIntent.intent.setPackage(tabsPackage)
                }
            }

            customTabsIntent.intent.data = regCodeUri

            // Started for a result so that closing the tab reaches onActivityResult.
            startActivityForResult(customTabsIntent.intent,
                REQUEST_CODE_CUSTOM_TAB,
                customTabsIntent.startAnimationBundle)

        } ?: run {
            // Reached when no Success status has been stored yet.
            AppLogger.i("regcode not set")
            showErrorSnackbar()
        }
    }

    private fun showErrorSnackbar() {
        // The snackbar stays until dismissed, and its OK action cancels the activity.
        Snackbar.make(binding.snackbarAnchor,
                ResourceStrings.getString(StringIds.msg_error_generic),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(android.R.string.ok) {
                    onErrorSnackbarAction(it)
                }
                .show()
    }

    private fun onErrorSnackbarAction(view: View) {
        ViewInstrumentation.onViewClick(view)
        cancelAndFinish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CUSTOM_TAB -> {
                // A success already recorded by onNewIntent is not overwritten when the tab
                // closes.
                if (authResult != AuthResult.SUCCESS) {
                    authResult = AuthResult.CANCELED
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The response code defaults to 0. The error body is null unless the error is a retrofit
     * HttpException whose response carries an error body.
     */
    private fun finishWithError(error: Throwable, responseCode: Int = 0) {
        AppLogger.i("error loading regCode: $error")
        val intent = Intent()
        intent.putExtra(EXTRA_ERROR_RESPONSE_CODE, responseCode)
        val errorBody = (error as? HttpException)?.response()?.errorBody()?.string()
        intent.putExtra(EXTRA_ERROR_RESPONSE_BODY, errorBody)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = AuthActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        observeRegCodeStatus()

        // Only on first creation. A recreated activity relies on the view model's retained status
        // instead of requesting again.
        if (savedInstanceState == null) {
            val mvpdId = intent.getStringExtra(EXTRA_MVPD_ID)
            if (!mvpdId.isNullOrEmpty()) {
                regCodeViewModel.getRegCode(mvpdId)
            } else {
                finishWithError(IllegalArgumentException("no MVPD ID"))
            }
        }
    }

    override fun onDestroy() {
        unbindCustomTabsService()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        // Any new intent delivered to this activity counts as a completed sign-in.
        authResult = AuthResult.SUCCESS
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult and onNewIntent run before onResume, so the mark they set is acted on
        // here when the activity returns to the foreground.
        when (authResult) {
            AuthResult.SUCCESS -> finishWithSuccess()
            AuthResult.CANCELED -> cancelAndFinish()
            else -> Unit
        }
    }

    override fun onServiceConnected(client: CustomTabsClient) {
        customTabsClient = client
        // Warms up the browser before launching the tab with the stored status.
        client.warmup(0)
        launchCustomTab()
    }

    override fun onServiceDisconnected() {
        // Only the client is cleared. The stale session is then dropped on the next
        // getCustomTabsSession call.
        customTabsClient = null
    }

}
