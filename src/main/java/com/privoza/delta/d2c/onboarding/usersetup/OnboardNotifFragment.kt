/*
 * Runs an onboarding step that asks about notifications. onAttach takes the parent fragment as the
 * PersonalizationInitFragment.OnContinueClicked callback, and onViewCreated then hides that
 * parent's step indicators. Tapping skip continues at once. Tapping yes shows an alert dialog, and
 * any dismissal of that dialog continues through onDismiss.
 */
package com.privoza.delta.d2c.onboarding.usersetup

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.privoza.delta.d2c.R

class OnboardNotifFragment : Fragment(), View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Set in onAttach to the parent fragment, so the safe calls below do nothing only if that
     * assignment never ran.
     */
    var mCallBack: PersonalizationInitFragment.OnContinueClicked? = null

    companion object {
        fun newInstance() = OnboardNotifFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notif, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        this.view!!.findViewById<TextView>(R.id.btnYes).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.btnSkip).setOnClickListener(this)
        mCallBack?.hideStepsIndicators()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the parent does not implement the callback, the failed cast is rethrown as a
            // RuntimeException naming the parent, so a wrong parent crashes on attach.
            mCallBack = parentFragment as PersonalizationInitFragment.OnContinueClicked
        } catch (e: ClassCastException) {
            throw RuntimeException(parentFragment?.toString() + " must implement PersonalizationInitFragment.OnContinueClicked")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnYes -> {
                showDialog()
            }
            R.id.btnSkip -> {
                mCallBack?.onContinueClicked()
            }
        }
    }

    /**
     * Every dismissal ends up here, whether by either button or by cancelling. So the same
     * continue step follows, and which button was pressed is not recorded.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mCallBack?.onContinueClicked()
    }

    private fun showDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
            val title = it.getString(R.string.notif_dialog_title)
            val message = it.getString(R.string.notif_dialog_text)
            val positiveText = it.getString(R.string.notif_dialog_positive)
            val negativeText = it.getString(R.string.notif_dialog_negative)
            builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(negativeText) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnDismissListener(this)
            builder.show()
        }
    }
}
