/*
 * Gives Java and Kotlin callers one static show entry point, overloaded by what is at hand: a
 * Context, LayoutInflater, View or Fragment, each with or without a custom message. The Context
 * and LayoutInflater overloads go to showDebugToast, and the View and Fragment overloads go to
 * showNotYetImplementedToastIfDebug.
 */
package com.privoza.delta.commonuilib.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.utils.showDebugToast
import com.privoza.delta.commonuilib.extension.showNotYetImplementedToastIfDebug

class NotYetImplementedHelper {

    companion object {

        @JvmStatic
        fun show(context: Context?, customMessage: String) {
            showDebugToast(context, customMessage)
        }

        @JvmStatic
        fun show(context: Context?) {
            showDebugToast(context)
        }

        @JvmStatic
        fun show(layoutInflater: LayoutInflater?, customMessage: String) {
            showDebugToast(layoutInflater, customMessage)
        }

        @JvmStatic
        fun show(layoutInflater: LayoutInflater?) {
            showDebugToast(layoutInflater)
        }

        @JvmStatic
        fun show(view: View?, customMessage: String) {
            // The nullable view is called without ?., so the extension must be declared on a
            // nullable receiver.
            view.showNotYetImplementedToastIfDebug(customMessage)
        }

        @JvmStatic
        fun show(view: View?) {
            view.showNotYetImplementedToastIfDebug()
        }

        @JvmStatic
        fun show(fragment: Fragment?, customMessage: String) {
            fragment.showNotYetImplementedToastIfDebug(customMessage)
        }

        @JvmStatic
        fun show(fragment: Fragment?) {
            fragment.showNotYetImplementedToastIfDebug()
        }
    }
}
