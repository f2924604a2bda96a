/*
 * Shows an error slate for a concurrency conflict. newInstance stores the messages and the
 * config's errorTitle in the fragment's arguments. onCreate injects stringProvider and reads those
 * arguments back into title and messages. onCreateView inflates the layout and fills the title and
 * message views from string resources through stringProvider.
 */
package com.privoza.delta.authentication.concurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.common.StringProvider

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class ConcurrencyConflictErrorSlateFragment : Fragment() {
    private lateinit var messages: List<String>
    private lateinit var title: String
    private val argMessages = "messages"
    private val argTitle = "title"

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because populateView reads the injected stringProvider.
        requireContext().authenticationComponent.inject(this)

        // Needs arguments set, as newInstance does; without them title and messages stay
        // uninitialised and any read of them throws.
        extractArgs()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_concurrency_conflict_error_slate, container, false)
            .also {
                populateView(it)
            }
    }

    /**
     * Replaces any arguments the fragment already had with a new Bundle.
     */
    private fun setArgs(fragment: Fragment, messages: ArrayList<String>, config: ConcurrencyConfig) {
        Bundle().apply {
            putStringArrayList(argMessages, messages)
            putString(argTitle, config.errorTitle)
            fragment.arguments = this
        }
    }

    private fun extractArgs() {
        arguments?.let {
            // A missing key or a null errorTitle both give "", because this getString overload
            // returns the default in either case.
            title = it.getString(argTitle, "")
            // A missing list becomes an empty list, so messages is never null.
            messages = it.getStringArrayList(argMessages) ?: emptyList()
        }
    }

    private fun populateView(rootView: View) {
        val errorTitle = stringProvider.getString(R.string.concurrencyMonitoring_errorTitle)
        val errorMessage = stringProvider.getString(R.string.concurrencyMonitoring_errorMessage)

        rootView.findViewById<TextView>(R.id.error_slate_title_tv).text = errorTitle
        rootView.findViewById<TextView>(R.id.error_slate_title_messages_tv).text = errorMessage
    }

    /**
     * Appends each message followed by a newline, so ["a", "b"] yields "a\nb\n" and an empty list
     * yields "".
     */
    private fun getMessageText(messages: List<String>): String {
        val builder = StringBuilder()
        for (i in messages.indices) {
            val message = messages[i]
            builder.append(message)
            if (i < messages.size) {
                builder.append("\n")
            }
        }
        return builder.toString()
    }

    companion object {
        @JvmStatic
        val errorSlateFragment = "ErrorSlateFragment"

        @JvmStatic
        fun newInstance(messages: ArrayList<String>, config: ConcurrencyConfig) =
            ConcurrencyConflictErrorSlateFragment().also {
                // The fragment is passed to its own setArgs, so the arguments are in place before
                // the fragment manager creates it.
                it.setArgs(it, messages, config)
            }
    }
}
