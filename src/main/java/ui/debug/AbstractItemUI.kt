package ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.privoza.delta.entity.foxModels.DomainAbstractItem

/**
 * Creates a text overlay composable with white text color.
 * This is used for debug UI elements to display text information.
 */
@Composable
fun OverlayText(text: String) {
    // Fixed white bold 10sp text, so it is only readable over a dark or colored background.
    Text(
        text = text,
        color = Color.White,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Wraps content in a debug dialog whose anchor shows the tag and the item's class name.
 * Clicking the anchor opens a dialog with the item's details.
 */
@Composable
fun SearchDebugUI(
    visible: Boolean,
    items: DomainAbstractItem,
    tag: String,
    content:@Composable (dialogModifier:Modifier)->(Unit),
) {
    // The anchor and dialog are built only when visible is true; otherwise content is drawn
    // unchanged and without a border.
    CommonDebugDialog(
        visible = visible, anchor = {
            modifier ->
            Column(modifier) {
                OverlayText(tag)
                // simpleName is nullable for anonymous or local classes; toString() renders that
                // case as the text "null" instead of failing.
                OverlayText(items::class.simpleName.toString())
            }
        }, dialogBody = {
            Box (Modifier.fillMaxWidth().wrapContentHeight().background(MaterialTheme.colors.background)) { items.ObjectDetailsUI()
        }

    }, content = content )
}
