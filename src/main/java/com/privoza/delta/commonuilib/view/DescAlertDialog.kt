/*
 * Dialog fragment that shows a DetailDescMetaData's title, description, meta text and optional
 * time, read back from its arguments. Create it through newInstance, because onCreateView throws
 * when arguments or the stored data are missing.
 */
package com.privoza.delta.commonuilib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.R

class DescAlertDialog : DialogFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.detail_description_alert_dialog, container, false)

        val data = requireArguments()[DATA] as DetailDescMetaData
        ViewInstrumentation.setTextCharSequence(dialogView.findViewById<TextView>(R.id.title), data.title)
        ViewInstrumentation.setTextCharSequence(dialogView.findViewById<TextView>(R.id.desc), data.desc)
        ViewInstrumentation.setTextCharSequence(dialogView.findViewById<TextView>(R.id.meta), data.meta)

        val timeView = dialogView.findViewById<TextView>(R.id.time)!!
        ViewInstrumentation.setTextCharSequence(timeView, data.time)
        // The time row is hidden when time is null, empty or only whitespace.
        timeView.visibility = if (data.time.isNullOrBlank()) View.GONE else View.VISIBLE

        return dialogView
    }

    companion object {
        const val TAG = "DescAlertDialog_TAG"
        private const val DATA = "desc_meta_data"

        /**
         * Passing the data as arguments lets the framework restore it when the fragment is
         * recreated, so the view can be rebuilt.
         */
        fun newInstance(metaData: DetailDescMetaData): DescAlertDialog {
            val dialog = DescAlertDialog()
            val bundle = Bundle().apply { putParcelable(DATA, metaData) }
            dialog.arguments = bundle
            return dialog
        }
    }
}
