/*
 * Shows a concurrency error slate with a title text and a message text. newInstance stores the
 * messages and the config's errorTitle in the arguments bundle. onCreate injects StringProvider
 * and then reads those arguments back into the fields. onCreateView inflates the layout and fills
 * both text views from StringProvider strings, so the injection in onCreate must run first.
 */
package concurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources13.LayoutResources
import app.resources13.ResourceIds
import app.resources13.StringIds
import auth.injection.getAppComponent
import com.privoza.delta.common.StringProvider
import javax.inject.Inject
import app.ui.instrumentation.ViewInstrumentation

class ErrorSlateFragment : Fragment() {
    private lateinit var title: String
    private lateinit var messages: List<String>
    private val titleKey = "title"
    private val messagesKey = "messages"

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getAppComponent().injectFlow(this)
        loadArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutResources.fragment_concurrency_conflict_error_slate, container, false)
        populateViews(view)
        return view
    }

    /**
     * getString with a default gives an empty title when the key is missing or holds null, as with
     * a null errorTitle. With no arguments at all, both lateinit fields stay unset, and reading
     * them would throw.
     */
    private fun loadArguments() {
        arguments?.let {
            title = it.getString(titleKey, "")
            messages = it.getStringArrayList(messagesKey) ?: emptyList()
        }
    }

    private fun populateViews(view: View) {
        val errorText = stringProvider.getString(StringIds.concurrencyMonitoring_errorTitle)
        val errorSubText = stringProvider.getString(StringIds.concurrencyMonitoring_errorMessage)
        ViewInstrumentation.setTextCharSequence(view.findViewById<TextView>(ResourceIds.error_slate_title_tv), errorText)
        ViewInstrumentation.setTextCharSequence(view.findViewById<TextView>(ResourceIds.error_slate_title_messages_tv), errorSubText)
    }

    /**
     * As a member extension it needs an ErrorSlateFragment in scope for the key names. newInstance
     * calls it inside apply, where both receivers are the new fragment.
     */
    private fun Fragment.putArguments(
        messages: ArrayList<String>,
        config: ConcurrencyConfig,
    ) {
        arguments =
            Bundle().apply {
                putStringArrayList(messagesKey, messages)
                putString(titleKey, config.errorTitle)
            }
    }

    companion object {
        private val TAG = "ErrorSlateFragment"

        fun getErrorSlateTag() = TAG

        fun newInstance(
            messages: ArrayList<String>,
            config: ConcurrencyConfig,
        ): ErrorSlateFragment =
            ErrorSlateFragment().apply {
                putArguments(messages, config)
            }
    }
}
