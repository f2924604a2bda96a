package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * Interface for building error dialogs.
 */
interface ErrorDialogDecorator {

    /**
     * Builds the error dialog for the passed [Context]
     *
     * @param context Object providing access to application resources and classes
     * @param arguments Arguments bundle with needed args
     */
    fun buildDialog(context: Context, arguments: Bundle?): AlertDialog

    /**
     * All required keys for the arguments bundle.
     *
     * If empty bundle is expected returns [emptyList]
     */
    fun requiredArgumentKeys(): List<String>
}
