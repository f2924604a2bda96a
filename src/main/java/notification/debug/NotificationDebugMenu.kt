/*
 * Builds a Compose debug screen for editing a notification's parameters, reached through a
 * navigation route with fade transitions that hosts NotificationDebugMenu backed by a
 * NotificationsDebugViewModel. The menu is one lazy list: a read-only header card with copy
 * buttons, editable parameter rows, action rows that pair a type dropdown with text and URI
 * fields, extras key/value rows, and an Add button. Add hides the keyboard and asks the view model
 * for available item types; AddParamPopup appears while that list is non-empty and clears it on
 * dismissal. Text edits are written straight into the item objects through their setters on each
 * change, and one FocusRequester is shared by all fields.
 */
package notification.debug

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * The route string must match the one registered in notificationScreen, or navigation fails to
 * find the destination.
 */
fun NavHostController.navigateToNotificationScreen() {
    navigate("notificationScreenRoute")
}

/**
 * Inside a navigation destination, viewModel() resolves the model from the destination's back
 * stack entry, so the same instance is reused across recompositions while that entry stays on the
 * stack.
 */
fun NavGraphBuilder.notificationScreen() {
    composable(
        route = "notificationScreenRoute",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        NotificationDebugMenu(viewModel = viewModel())
    }
}

// Stable key for the lazy list entries
private fun itemKey(item: DebugItem): String =
    when (item) {
        is ActionDebugItem -> item.type.label + " " + item.id
        is ExtraDebugItem -> item.type.label + " " + item.id
        else -> item.title
    }

@Composable
fun AddParamPopup(
    viewModel: NotificationsDebugViewModel,
) {
    // An empty availableItemTypes list hides the popup entirely, so clearing the list is what
    // closes it.
    if (viewModel.availableItemTypes.isNotEmpty()) {
        Popup(alignment = Alignment.Center, onDismissRequest = {
            viewModel.clearAvailableItemTypes()
        }) {
            // Padding before background leaves a 40dp uncoloured margin around a white panel, and
            // the second padding insets the buttons 10dp inside it.
            LazyColumn(modifier = Modifier
                .padding(40.dp)
                .fillMaxWidth()
                .background(Color.White)
                .padding(10.dp)) {
                viewModel.availableItemTypes.forEach { type ->
                    item {
                        // A null type is shown as "Extra" and is still passed as null to addItem.
                        CurvedEdgeButton(text = type?.toString() ?: "Extra", onClick = {
                            viewModel.addItem(type)
                        })
                    }
                }
            }
        }
    }
}

/**
 * The default tint copies the ambient content colour with the ambient content alpha applied,
 * matching surrounding text.
 */
@Composable
fun CopyButton(
    modifier: Modifier = Modifier,
    value: String,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    val clipboard = LocalClipboardManager.current
    // Only the given value is put on the clipboard, wrapped as an AnnotatedString as the clipboard
    // API requires.
    IconButton(
        onClick = {
            clipboard.setText(AnnotatedString(value))
        },
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(Drawables.ic_baseline_content_copy_24),
            contentDescription = "Copy",
            tint = color,
        )
    }
}

/**
 * Clips the caller's modifier to 10dp rounded corners and fills the button with the theme's
 * secondary colour.
 */
@Composable
fun CurvedEdgeButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.clip(RoundedCornerShape(10.dp)),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
    ) {
        Text(text = text)
    }
}

@Composable
fun ItemField(
    text: String,
    modifier: Modifier = Modifier,
    label: String = "value",
    onValueChanged: (String) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    focusRequester: FocusRequester,
) {
    // Remembered without a key, so the field keeps its own text after the first composition and
    // ignores later changes to the text parameter.
    var fieldValue by remember { mutableStateOf(TextFieldValue(text)) }
    // Reruns whenever enabled changes, but requests focus only when enabled and readOnly are both
    // true.
    LaunchedEffect(enabled) {
        if (enabled && readOnly) {
            focusRequester.requestFocus()
        }
    }
    // While disabled the field shows an empty value, but fieldValue is kept, so text typed before
    // disabling reappears once the field is enabled again.
    TextField(
        value = if (enabled) fieldValue else TextFieldValue(""),
        onValueChange = {
            fieldValue = it
            onValueChanged(it.text)
        },
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        placeholder = {
            if (label.isNotEmpty()) {
                // The placeholder is omitted when label is an empty string.
                Text(text = label, fontSize = 14.sp)
            }
        },
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun NotificationActionButton(
    modifier: Modifier = Modifier,
    action: ActionType2,
    onActionChange: (ActionType2) -> Unit,
) {
    // Drives both the button and the menu; the button opens it, and choosing an option or
    // dismissing closes it.
    val expanded = remember { mutableStateOf(false) }
    // Seeded once from the initial action, after which only choices in the menu change the shown
    // label.
    var selectedOptionText by remember { mutableStateOf(action.label) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = it
        },
        modifier = modifier,
    ) {
        CurvedEdgeButton(text = selectedOptionText, modifier = Modifier.padding(start = 10.dp), onClick = { expanded.value = true })
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
        ) {
            // This lambda's action shadows the function parameter and refers to the enum entry
            // being listed.
            ActionType2.values().forEach { action ->
                DropdownMenuItem(
                    onClick = {
                        selectedOptionText = action.label
                        expanded.value = false
                        onActionChange.invoke(action)
                    },
                ) {
                    Text(text = action.label)
                }
            }
        }
    }
}

/**
 * Lays out the label and URI fields in a 1:2 width ratio; only the URI field honours enabled, and
 * the label field stays editable.
 */
@Composable
fun NotificationActionField(
    modifier: Modifier = Modifier,
    item: ActionDebugItem,
    enabled: Boolean,
    focusRequester: FocusRequester,
) {
    Row(modifier = modifier) {
        ItemField(
            text = item.title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black),
            label = "Text",
            onValueChanged = {
                item.setLabel(it)
            },
            focusRequester = focusRequester,
        )
        ItemField(
            text = item.uri,
            modifier = Modifier
                .weight(2f)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black),
            label = if (enabled) "Uri" else "---",
            onValueChanged = {
                item.setUri(it)
            },
            enabled = enabled,
            readOnly = false,
            focusRequester = focusRequester,
        )
    }
}

@Composable
fun NotificationActionItem(
    item: ActionDebugItem,
    focusRequester: FocusRequester,
) {
    // Starts at item.action, and changes only through the dropdown
    // callback below.
    var action by remember {
        mutableStateOf(item.action)
    }
    // Derived from the local action state, which starts at item.action and follows choices made
    // in the dropdown. Only URI and DEEP_LINK enable it.
    val hasValidTarget by remember {
        derivedStateOf {
            action == ActionType2.URI || action == ActionType2.DEEP_LINK
        }
    }
    Column(modifier = Modifier.padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Notification Action:",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.primary,
            )
            // The callback writes the item first and then the local state, and the local state
            // change recomputes hasValidTarget; for example, switching from URI to another type
            // blanks the URI field and disables it.
            NotificationActionButton(modifier = Modifier.weight(1f), action = item.action) {
                item.setAction(it)
                action = it
            }
        }
        NotificationActionField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            item = item,
            enabled = hasValidTarget,
            focusRequester = focusRequester,
        )
    }
}

@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun NotificationDebugMenu(
    modifier: Modifier = Modifier,
    viewModel: NotificationsDebugViewModel,
) {
    // One requester is attached to every text field in the list, so all focus requests go through
    // this instance.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(modifier = modifier
        .padding(10.dp)
        .pointerInput(Unit) {
            // A double tap anywhere in the box hides the soft keyboard; the empty onTap is passed
            // alongside it.
            detectTapGestures(
                onDoubleTap = { keyboardController?.hide() },
                onTap = { },
            )
        }) {
        // Keys must be unique across the whole list, including the literal section keys, because
        // the lazy list rejects a key used twice.
        LazyColumn {
            item("header") {
                NotificationSettingsHeader(viewModel = viewModel)
            }
            items(viewModel.paramItems, key = { itemKey(it) }) { item ->
                NotificationParamItem(item = item, focusRequester = focusRequester)
            }
            // Section titles are emitted only when their section has entries, so an empty section
            // leaves no heading.
            if (viewModel.actionItems.isNotEmpty()) {
                item("action_buttons_title") {
                    SettingsTitle(text = "Action buttons")
                }
            }
            items(viewModel.actionItems, key = { itemKey(it) }) { item ->
                NotificationActionItem(item = item, focusRequester = focusRequester)
            }
            if (viewModel.notificationExtras.isNotEmpty()) {
                item("extras_title") {
                    SettingsTitle(text = "Extras")
                }
            }
            items(viewModel.notificationExtras, key = { itemKey(it) }) { item ->
                NotificationExtrasField(item = item, focusRequester = focusRequester)
            }
            item("add_button") {
                // The keyboard is hidden before the popup of addable types is requested.
                CurvedEdgeButton(text = "Add", onClick = {
                    keyboardController?.hide()
                    viewModel.showAvailableItemTypes()
                })
            }
        }
        // Placed in the Box after the list, so the popup overlays the list rather than scrolling
        // with it.
        AddParamPopup(viewModel)
    }
}

/**
 * Edits an extra as a key/value pair: the key goes through setLabel and the value through
 * setValue, in a 1:2 width ratio.
 */
@Composable
fun NotificationExtrasField(
    modifier: Modifier = Modifier,
    item: ExtraDebugItem,
    focusRequester: FocusRequester,
) {
    Row(modifier = modifier) {
        ItemField(
            text = item.title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black),
            label = "key",
            onValueChanged = {
                item.setLabel(it)
            },
            focusRequester = focusRequester,
        )
        ItemField(
            text = item.value,
            modifier = Modifier
                .weight(2f)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black),
            label = "value",
            onValueChanged = {
                item.setValue(it)
            },
            readOnly = false,
            focusRequester = focusRequester,
        )
    }
}

/**
 * Shows a bold title, its value and a copy button at 0.3, 0.6 and 0.1 of the row width; the copy
 * button copies only the value.
 */
@Composable
fun NotificationImmutableItem(
    item: TextDebugItem,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.then(Modifier), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = item.title + ": ",
            modifier = Modifier.weight(0.3f),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = item.value,
            modifier = Modifier
                .weight(0.6f)
                .padding(5.dp),
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp,
        )
        CopyButton(modifier = Modifier.weight(0.1f), value = item.value)
    }
}

/**
 * The outer padding spaces cards apart, and the clip, dark background and inner padding form the
 * rounded card body.
 */
@Composable
fun NotificationItemCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier
        .padding(vertical = 10.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(Color.DarkGray)
        .padding(10.dp)) {
        content()
    }
}

/**
 * Right-aligns the title so it sits against the value field, which takes two thirds of the row.
 */
@Composable
fun NotificationParamItem(
    item: TextDebugItem,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
) {
    Row(modifier = modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = item.title + ": ",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
        )
        NotificationValueField(
            modifier = Modifier.weight(2f),
            item = item,
            focusRequester = focusRequester,
        )
    }
}

/**
 * Renders the view model's extraItems read-only, with the caller's modifier applied to the inner
 * column, not the card.
 */
@Composable
fun NotificationSettingsHeader(
    modifier: Modifier = Modifier,
    viewModel: NotificationsDebugViewModel,
) {
    NotificationItemCard {
        Column(modifier = modifier
            .fillMaxWidth()
            .padding(10.dp)) {
            viewModel.extraItems.forEachIndexed { index, it ->
                if (index != 0) {
                    // A transparent 10dp divider serves as a spacer between entries and is skipped
                    // before the first, so three entries get two gaps.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(10.dp),
                        color = Color.Transparent,
                    )
                }
                NotificationImmutableItem(item = it, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
fun NotificationValueField(
    modifier: Modifier = Modifier,
    item: TextDebugItem,
    focusRequester: FocusRequester,
) {
    // Seeded once from item.value; later changes to the item are not reflected while this field
    // stays composed.
    val value = remember {
        mutableStateOf(TextFieldValue(item.value))
    }
    // Runs once each time this field enters composition, including when a lazy row scrolls back
    // into view, and asks the shared requester for focus.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    TextField(
        value = value.value,
        onValueChange = {
            item.setValue(it.text)
            value.value = it
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.Black),
        placeholder = { Text(text = "value") },
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

@Composable
fun SettingsTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Padding has no bottom side, so a title sits directly on the first row of its section.
    Text(
        text = text,
        modifier = modifier.padding(
            start = 10.dp,
            top = 20.dp,
            end = 10.dp,
        ),
    )
}
