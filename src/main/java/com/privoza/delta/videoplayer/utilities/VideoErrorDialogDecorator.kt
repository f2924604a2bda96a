/*
 * Builds the alert dialog shown when video playback fails, taking its text from the argument
 * bundle or from the thrown error. buildDialog reads the network flag and the debug-build
 * resource, gets title, message and dismissal action from getVideoErrorMetadata, then adds
 * buttons. Debug builds describe the exception class and cause, except when the cause is a
 * PlayerScreenError whose first entitlement issue has code 1000 or 1002; then the release text is
 * shown under a debug prefix. Debug builds also get a button that opens a mail composer with the
 * stack trace and the log file. Callers supply the keys from requiredArgumentKeys, usually through
 * getDecoratorBundle.
 */
package com.privoza.delta.videoplayer.utilities

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.dialog.decorator.ErrorDialogDecorator
import com.privoza.delta.commonuilib.helper.ErrorDialogUtil
import com.privoza.delta.environmentlib.FileLoggingTree
import com.privoza.delta.network.model.player.EntitlementIssues
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

import retrofit2.HttpException

import timber.log.Timber

class VideoErrorDialogDecorator(
        private val error: Throwable?,
        private val isCanceledOnTouchOutside: Boolean = false,
        private val stringProvider: StringProvider = CommonStringsProvider
) : ErrorDialogDecorator {

    /**
     * Keys a caller must put in the bundle; getDecoratorBundle writes exactly these three.
     */
    private val requiredArgs = arrayOf(ARGS_IS_NETWORK_VIDEO_ERROR, "args_title", "args_message")

    companion object {
        const val ARGS_IS_NETWORK_VIDEO_ERROR = "args_is_network_video_error"

        @JvmStatic
        fun getDecoratorBundle(title: String, message: String, isVideoErrorFromNetwork: Boolean): Bundle {
            return Bundle().apply {
                putString("args_title", title)
                putString("args_message", message)
                putBoolean(ARGS_IS_NETWORK_VIDEO_ERROR, isVideoErrorFromNetwork)
            }
        }
    }

    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        // This resource flag picks both the text source and the button layout.
        val isDebug = context.resources.getBoolean(R.bool.isDebugBuild)
        val isVideoErrorFromNetwork = arguments?.get(ARGS_IS_NETWORK_VIDEO_ERROR) as Boolean

        val videoErrorMetadata = getVideoErrorMetadata(
                context,
                arguments,
                error,
                isDebug,
                isVideoErrorFromNetwork
        )

        val dialogBuilder = AlertDialog.Builder(context)
        var title = videoErrorMetadata.first
        // When ErrorDialogUtil reports the title as the default message, the title is used as a
        // format pattern and the app name fills it.
        if (ErrorDialogUtil.isDefaultErrorMessage(context, title)) {
            title = String.format(title, context.getString(R.string.app_name))
        }
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(videoErrorMetadata.second)

        // Debug builds get a bug-report button, and the neutral button runs the dismissal action;
        // release builds have only one button, which runs that action.
        if (isDebug) {
            dialogBuilder.setPositiveButton("Send Bug Report") { _, _ ->
                composeEmail(error, context)
            }
            dialogBuilder.setNeutralButton(R.string.player_fetch_data_error_ok) { dialog, _ ->
                Timber.tag("Airplane").d("Dismissing dialog. Value of onVideoErrorDueToNetwork = %b", isVideoErrorFromNetwork)
                // Holds the click action from getVideoErrorMetadata, so non-network errors reach
                // maybeExitPlayer before the dialog closes.
                videoErrorMetadata.third.invoke()
                dialog.dismiss()
            }
        } else if (!isDebug) {
            dialogBuilder.setPositiveButton(R.string.player_fetch_data_error_ok) { dialog, _ ->
                Timber.tag("Airplane").d("Dismissing dialog. Value of onVideoErrorDueToNetwork = %b", isVideoErrorFromNetwork)
                videoErrorMetadata.third.invoke()
                dialog.dismiss()
            }
        }

        val dialog = dialogBuilder.create()
        // Defaults to false, so a tap outside the dialog does not dismiss it unless the caller
        // asks for that.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)

        return dialog
    }

    override fun requiredArgumentKeys(): List<String> {
        return requiredArgs.asList()
    }

    /**
     * Returns the title, the message and the action run on dismissal. In release the title comes
     * from the bundle title, falling back to the server error title.
     */
    private fun getVideoErrorMetadata(
            context: Context,
            arguments: Bundle?,
            error: Throwable?,
            isDebug: Boolean,
            isVideoErrorFromNetwork: Boolean
    ): Triple<String, String, () -> Unit> {

        // Marks debug text so that a tester knows release users see different text.
        val debugPrefix = "This error dialog only displays in Debug builds.\n"
        var debugTitle = ""
        var releaseTitle = arguments?.getString("args_title")
                ?: stringProvider.getString(R.string.connectionError_serverTitle)
        var debugMessage = ""
        var releaseMessage = arguments?.getString("args_message")
                ?: stringProvider.getString(R.string.connectionError_serverMessage)
        var title: String
        var message: String

        //generate some debug data

        debugTitle = debugPrefix + getErrorTitle(context.resources, error)
        // The leading blank lines set the exception summary apart from the prefixed title above
        // it.
        debugMessage = "\n\n " + getErrorReason(error)

        //populate dialog fields
        title = if (isDebug) debugTitle else releaseTitle
        message = if (isDebug) debugMessage else releaseMessage

        //If we are in debug mode and the video throws one of the flagged Errors,
        //then we should show the release error messaging anyway so we can test it 
        if (isDebug && shouldOverrideVideoErrorMetadata(error)) {
            title = debugPrefix + releaseTitle
            message = releaseMessage
        }

        // Network errors leave the player as it is; any other error routes the dismissal through
        // maybeExitPlayer.
        val clickAction : (() -> Unit) = if (!isVideoErrorFromNetwork) {
            { maybeExitPlayer("EXIT_REASON_VIDEO_LOAD_FAILURE", context) }
        } else {
            {}
        }

        return Triple(title, message, clickAction)
    }

    private fun shouldOverrideVideoErrorMetadata(error: Throwable?): Boolean {
        // Only the direct cause is checked; a null cause, a cause of another type, or null issues
        // all give false.
        return (error?.cause as? PlayerScreenError)?.entitlementIssues?.isFlaggedVideoError() ?: false
    }

    private fun List<EntitlementIssues>?.isFlaggedVideoError(): Boolean {
        val flaggedError = 1002
        val geographicBlockedError = 1000
        // Only the first issue counts: codes [1000, 5] give true, [5, 1000] give false, and an
        // empty list gives false.
        return this?.firstOrNull()?.errorCode?.let { code -> code == flaggedError || code == geographicBlockedError } ?: false
    }

    /**
     * HTTP and JSON failures share the player-screen message; other types show their fully
     * qualified class name, and a null error gives the unknown-error string.
     */
    private fun getErrorTitle(resources: Resources, error: Throwable?): String =
            when (error) {
                is ExoPlaybackException -> resources.getString(R.string.error_message_video_stream)
                is VideoContentDataSource.VideoDataSourceException -> resources.getString(R.string.error_message_preplay_api)
                is HttpException -> resources.getString(R.string.error_message_player_screen)
                is JsonSyntaxException -> resources.getString(R.string.error_message_player_screen)
                else -> error?.javaClass?.name ?: resources.getString(R.string.error_message_unknown_error)
            }

    private fun getErrorReason(e: Throwable?): String {
        // Prefers the cause over the wrapper, e.g. an IOException wrapping a
        // SocketTimeoutException with message "timeout" gives "java.net.SocketTimeoutException:
        // timeout"; a null error gives "null: null".
        val error = e?.cause ?: e
        return "${error?.javaClass?.name}: ${e?.cause?.localizedMessage ?: e?.localizedMessage}"
    }

    internal fun maybeExitPlayer(reason: String, context: Context) {
        // Only logs the reason; the player is not closed here.
        Timber.d("Exit Player: $reason")
    }

    private fun composeEmail(e: Throwable?, context: Context) {
        // Uses the same cause-first message rule as getErrorReason for the subject line.
        val reason = e?.cause?.localizedMessage ?: e?.localizedMessage
        val emailIntent = Intent(Intent.ACTION_SENDTO)

        emailIntent.apply {
            data = Uri.parse("mailto:bugreports@mail.example")
            putExtra(Intent.EXTRA_EMAIL, "bugreports@mail.example")
            putExtra(Intent.EXTRA_SUBJECT, "Video Player Error: $reason")

            // The log attachment is optional; if getUriForLogFile throws IOException, the mail is
            // still sent with no attached log.
            try {
                val attachmentUri = FileLoggingTree.getUriForLogFile(context.applicationContext)
                Timber.e("Sending log uri to email: %s", attachmentUri)
                putExtra(Intent.EXTRA_STREAM, attachmentUri)
                // ClipData plus the read grant let the receiving mail app open the content URI of
                // the log.
                clipData = ClipData.newRawUri("HtmlLogs", attachmentUri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } catch (e: IOException) {
                Timber.e(e, "There was an error adding the error logs")
            }
        }

        val sw = StringWriter()
        // printStackTrace also writes the "Caused by" chain, so the body holds the full trace.
        e?.printStackTrace(PrintWriter(sw))
        emailIntent.putExtra(Intent.EXTRA_TEXT, "The following error was observed.\n\n" +
                sw.toString())

        // An activity starts only if one handles mailto; the exit reason is logged either way.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        }
        maybeExitPlayer("EXIT_REASON_VIDEO_LOAD_FAILURE", context)
    }
}
