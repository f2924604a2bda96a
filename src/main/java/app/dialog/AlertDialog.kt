/*
 * Builds a modal alert dialog in Compose. showAlertDialog places caller-supplied title and body
 * slots above a right-aligned row of optional text buttons, inside a rounded white surface.
 * showAlertDialogWithIcons fills those slots from plain strings and a list of image models, using
 * showAlertIcons, showAlertTitle and showAlertMessage. A dismiss request from the window (back
 * press or outside tap) and a click on either button each call onDismiss, so the caller should
 * stop showing the dialog from that callback.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import image.RemoteImage

/**
 * Each button label is shown only when it is non-null and non-empty, so with both left null the
 * button row is composed but holds nothing.
 */
@Composable
fun showAlertDialog(
    modifier: Modifier = Modifier,
    title: @Composable() (() -> Unit),
    text: @Composable() (() -> Unit),
    elevation: Dp = 8.dp,
    textStyle: TextStyle = TextStyle(fontSize = 16.sp),
    confirm: String? = null,
    dismiss: String? = null,
    confirmAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    // Forwards the window's dismiss request to the caller; the dialog stays on screen until the
    // caller stops composing it.
    Dialog(onDismissRequest = {
        onDismiss()
    }) {
        // elevation is used as the corner radius of the dialog surface
        Surface(modifier = modifier.then(Modifier.wrapContentSize()), shape = RoundedCornerShape(elevation)) {
            // The white background is drawn inside the surface's rounded clip, and the 16dp
            // padding is applied after it, so the padding area is white too.
            Column(modifier = Modifier.background(Color.White).padding(16.dp)) {
                title.invoke()
                text.invoke()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dismiss button runs dismissAction before onDismiss.
                    if (!dismiss.isNullOrEmpty()) {
                        TextButton(onClick = {
                            dismissAction?.invoke()
                            onDismiss()
                        }) {
                            Text(text = dismiss, color = Color.Black, style = textStyle)
                        }
                    }

                    // The confirm button calls onDismiss first and then confirmAction, the
                    // opposite order to the dismiss button above.
                    if (!confirm.isNullOrEmpty()) {
                        TextButton(onClick = {
                            onDismiss()
                            confirmAction?.invoke()
                        }) {
                            Text(text = confirm, color = Color.Black, style = textStyle)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Title and message are required strings, so both are always drawn; only the icon row can be
 * empty.
 */
@Composable
fun showAlertDialogWithIcons(
    modifier: Modifier = Modifier,
    title :String,
    message : String,
    icons :List<Any> = listOf(),
    confirm: String? = null,
    dismiss: String? = null,
    confirmAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    onDismiss: () -> Unit
){
   showAlertDialog(
        modifier = modifier,
        title = {
            Column (modifier = Modifier.fillMaxWidth()){
                // The icon row is centred horizontally within the full-width title column, while
                // the title text below it stays start-aligned.
                showAlertIcons(modifier = Modifier.align(Alignment.CenterHorizontally), icons = icons)
                showAlertTitle(text = title)
            }
        },
        text = {
            showAlertMessage(text = message)
        },
        confirm = confirm,
        dismiss = dismiss,
        confirmAction = confirmAction,
        dismissAction = dismissAction,
        onDismiss = onDismiss
    )
}

/**
 * With an empty list, the row is still composed but has no children.
 */
@Composable
fun showAlertIcons(
    modifier: Modifier = Modifier,
    icons: List<Any>
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        val size = 100.dp
        // Each entry is passed unchanged as the image model and tinted black; each image is 100dp
        // high and between 70dp and 150dp wide, so three icons need 230dp to 470dp of width plus
        // two 10dp gaps.
        icons.forEach { icon ->
            RemoteImage(
                modifier = Modifier.height(size).widthIn(min = 70.dp, max = 150.dp),
                contentDescription = "",
                model = icon,
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }
    }
}


@Composable
fun showAlertMessage(
    modifier: Modifier = Modifier,
    text: String? = null,
    style: TextStyle = TextStyle(
        color = Color.Black.copy(alpha = 0.95f),
        fontSize = 16.sp,
        lineHeight = 22.sp
    )
) {
    // A null text draws nothing, which adds no padding either.
    if (text == null) {
        return
    }
    // The caller's modifier is chained after the built-in 10dp vertical padding, so it adds to
    // that spacing rather than replacing it.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 10.dp).then(modifier),
        style = style
    )
}

/**
 * The caller's modifier is applied directly; the title gets no spacing of its own.
 */
@Composable
fun showAlertTitle(
    modifier: Modifier = Modifier,
    text: String? = null,
    style: TextStyle = TextStyle(
        color = Color.Black.copy(alpha = 0.87f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
) {
    if (text == null) {
        return
    }
    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}
