/*
 * Bottom sheet form of the same description view as DescAlertDialog, filled from a
 * DetailDescMetaData that newInstance stores in its arguments.
 */
package com.privoza.delta.commonuilib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privoza.delta.commonuilib.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.instrumentation.ViewInstrumentation

class DescBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.detail_description_bottom_sheet, container, false)

        // requireArguments throws when there are no arguments, and the cast throws when nothing is
        // stored under DATA, so build the sheet with newInstance.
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
        /**
         * Tag passed to show so the sheet can be found again in the fragment manager.
         */
        const val TAG = "DescBottomSheet_TAG"
        private const val DATA = "desc_meta_data"
        fun newInstance(metaData: DetailDescMetaData): DescBottomSheet {
            val sheet = DescBottomSheet()
            val bundle = Bundle().apply { putParcelable(DATA, metaData) }
            sheet.arguments = bundle
            return sheet
        }
    }
}
