/*
 * Registers a Compose autofill node and passes it, with the current Autofill service, to the
 * content lambda. A modifier keeps the node's bounds updated from layout, so the content should
 * apply withAutoFillBounds to the field that receives the fill.
 */
package components.textfields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun insertAutoFillNode(
    autofillTypes: List<AutofillType> = emptyList(),
    onFill: (String) -> Unit,
    content: @Composable (Autofill?, AutofillNode) -> Unit,
) {
    // remember keeps one node across recompositions, so later changes to autofillTypes or onFill
    // are not picked up.
    val autoFillNode = remember { AutofillNode(autofillTypes, onFill = onFill) }
    val autofill = LocalAutofill.current
    // Runs on every composition, adding the remembered node to the current autofill tree.
    LocalAutofillTree.current += autoFillNode
    content(autofill, autoFillNode)
}


@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withAutoFillBounds(autoFillNode: AutofillNode) = this.then(
    Modifier.onGloballyPositioned {
        // Bounds are in root coordinates and refresh whenever the field is positioned again.
        autoFillNode.boundingBox = it.boundsInRoot()
    }
)
