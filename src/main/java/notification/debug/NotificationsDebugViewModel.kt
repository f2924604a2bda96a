/*
 * Collects push notification fields entered on a debug screen into Compose snapshot lists and
 * sends them as one JSON payload through the injected sender. addItem builds a typed item and
 * passes it to addDebugItem, which enforces each type's maxCount through itemCounts and routes the
 * item into buttonItems, extraItems or basicItems. refreshAvailableItemTypes reads the same counts
 * to list the types that can still be added. The init coroutine fills externalUserId and
 * externalUserIds, and uploadNotifications later reads externalUserId as the payload's only
 * target.
 */
package notification.debug

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.CampaignTracker
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import notification.debug.NotificationsDebugViewModel.NotificationDebugItem.ActionDebugItem
import notification.debug.NotificationsDebugViewModel.NotificationDebugItem.ExtraDebugItem
import notification.debug.NotificationsDebugViewModel.NotificationDebugItem.TextDebugItem
import notification.debug.NotificationsDebugViewModel.NotificationDebugItem.TypedDebugItem
import javax.inject.Provider
import app.di5.Supplier

internal class NotificationsDebugViewModel(
    private val repository: Supplier<BrazePushSender>,
    private val foxCampaign: Provider<CampaignTracker>,
) : ViewModel() {

    /** Exposes the list of current available options for creating new items */
    val availableItemTypes: SnapshotStateList<NotificationItemType> = mutableStateListOf<NotificationItemType>()

    /** Keeps track of all added extra items */
    val extraItems: SnapshotStateList<ExtraDebugItem> = mutableStateListOf<ExtraDebugItem>()

    /** Keeps track of all basic items added, such as title, alert, custom URI... */
    val basicItems: SnapshotStateList<TypedDebugItem> = mutableStateListOf<TypedDebugItem>()

    /** Keeps track of the external user id and campaign id entries */
    val externalUserIds: SnapshotStateList<TextDebugItem> = mutableStateListOf<TextDebugItem>()

    /** Keeps track of all action buttons */
    val buttonItems: SnapshotStateList<ActionDebugItem> = mutableStateListOf<ActionDebugItem>()

    /**
     * Stays empty until the init coroutine assigns it, so an upload made before that targets an
     * empty id.
     */
    private var externalUserId: String = ""

    // Number of items added so far for each item type
    private val itemCounts = mutableMapOf<NotificationItemType, Int>()

    init {
        viewModelScope.launch {
            val user = foxCampaign.get().getExternalUserId()
            externalUserId = user
            externalUserIds.add(TextDebugItem("External User Id", user))

            // The campaign entry is shown only when the attribute is present and is a String; null
            // or any other type adds nothing.
            foxCampaign.get().getAttribute("vzb_cmpid_sn")?.let { campaignId ->
                if (campaignId is String) {
                    externalUserIds.add(TextDebugItem("Belsario Campaign ID", campaignId))
                }
            }
        }
    }

    /**
     * Adds a new notification item to the notification list
     */
    private fun addDebugItem(debugItem: TypedDebugItem) {
        // A type with no entry yet counts as zero.
        val currentCount = itemCounts[debugItem.type] ?: 0
        // A maxCount of -1 means unlimited, so EXTRA is never rejected. BUTTONS has a maxCount of
        // 3: after three adds the count is 3, 3 >= 3, and a fourth add throws.
        if (debugItem.type.maxCount != -1 && currentCount >= debugItem.type.maxCount) {
            throw IllegalStateException("Not allowed to add more of this item. " +
                "Already added maximum possible items for the given type ${debugItem.type}" +
                " with maximum count of ${debugItem.type.maxCount}")
        }

        // The casts hold because addItem builds ActionDebugItem for BUTTONS and ExtraDebugItem for
        // EXTRA, and those classes fix their own type.
        when (debugItem.type) {
            NotificationItemType.BUTTONS -> buttonItems.add(debugItem as ActionDebugItem)
            NotificationItemType.EXTRA -> extraItems.add(debugItem as ExtraDebugItem)
            else -> basicItems.add(debugItem)
        }

        // The count rises only after the item was stored, so a rejected add leaves it unchanged.
        itemCounts[debugItem.type] = currentCount + 1
    }

    /**
     * Appends one object per button to the given array. A button whose action needs a URI is
     * dropped when isValid fails, which also covers an empty title. Buttons of other actions are
     * always kept, even with an empty title.
     */
    private fun buildButtonsJson(items: List<ActionDebugItem>, array: JsonArray =
        JsonArray()
    ): JsonArray {
        return array.apply {
            items.forEach { item ->
                val json = JsonObject()
                if (item.action.needsUri() && !item.isValid()) {
                    // Acts as continue: only this button is skipped.
                    return@forEach
                } else if (item.action.needsUri()) {
                    json.addProperty("uri", item.uri)
                }

                json.addProperty("action", item.action.code)
                json.addProperty("text", item.title)
                add(json)
            }
        }
    }

    /**
     * Each extra becomes a property keyed by its editable title. Equal titles overwrite, so the
     * last one wins. The value cast fails unless value still holds a String.
     */
    private fun buildExtrasJson(items: List<ExtraDebugItem>,
                                json: JsonObject = JsonObject()
    ): JsonObject {
        items.forEach { extra ->
            json.addProperty(extra.title, extra.value as String)
        }
        return json
    }

    /**
     * Keys come from NotificationItemType.value, so a TITLE item is written as "title".
     */
    private fun buildBasicItemsJson(items: List<TypedDebugItem>,
                                    json: JsonObject = JsonObject()
    ): JsonObject {
        items.forEach { item ->
            json.addProperty(item.type.value, item.value as String)
        }
        return json
    }

    private fun isEmptyCount(count: Int?) = count == null || count == 0

    fun addItem(item: NotificationItemType) {
        when (item) {
            NotificationItemType.BUTTONS -> {
                // The new order is the highest existing order plus one: no buttons gives 1, and
                // orders 1 and 3 give 4.
                val orders = buttonItems.filterIsInstance<ActionDebugItem>().map { it.order }
                val max = orders.maxOrNull() ?: 0
                // Throws IllegalStateException once three buttons exist, so callers should offer
                // only the types that refreshAvailableItemTypes lists.
                addDebugItem(ActionDebugItem(order = max + 1))
            }
            NotificationItemType.EXTRA -> {
                val orders = extraItems.filterIsInstance<ExtraDebugItem>().map { it.order }
                val max = orders.maxOrNull() ?: 0
                addDebugItem(ExtraDebugItem(order = max + 1))
            }
            else -> addDebugItem(TypedDebugItem(item, item.label))
        }
    }

    fun clearAvailableItemTypes() {
        availableItemTypes.clear()
    }

    /**
     * Must be called again after addItem, or a type that just reached its maximum still shows as
     * available.
     */
    fun refreshAvailableItemTypes() {
        val types = NotificationItemType.entries

        /**
         * Collect the item types that can still be added
         */
        val availableTypes = types
            .fold(mutableListOf<NotificationItemType>()) { list, type ->
                val currentCount = itemCounts[type] ?: 0
                // Uses the same limit test as addDebugItem, so a listed type can always be added
                // once.
                if (type.maxCount == -1 || currentCount < type.maxCount) {
                    list.add(type)
                }

                list
            }

        /**
         * Clear the existing types we have stored, and then add all the newly mapped available types
         */
        availableItemTypes.clear()
        availableItemTypes.addAll(availableTypes)
    }

    fun uploadNotifications() {

        // Take a snapshot of the current basic items
        val basicItems = basicItems.toList()

        // Build each JSON object
        val basicJson = buildBasicItemsJson(basicItems)
        // The lists are copied before the coroutine starts, so later edits do not change this
        // upload.
        val extrasJson = buildExtrasJson(extraItems.toList())
        val actionsJson = buildButtonsJson(buttonItems.toList())

        // Append extra and buttons if they are not empty
        if (!isEmptyCount(extrasJson.size())) {
            // The "extra" object and the "buttons" array are attached only when they have entries,
            // keeping empty keys out of android_push.
            basicJson.add("extra", extrasJson)
        }
        if (!isEmptyCount(actionsJson.size())) {
            basicJson.add("buttons", actionsJson)
        }

        // Construct body of payload
        val payload = JsonObject().apply {
            // The push payload goes under messages as android_push
            add("messages", JsonObject().apply { add("android_push", basicJson) })
            // Target the external user id
            add("external_user_ids", JsonArray().apply { add(externalUserId) })
        }

        // Any exception from getting the sender or sending is caught and only printed, so the
        // caller gets no failure signal.
        viewModelScope.launch {
            try {
                val sender = repository.get()
                sender.sendPushNotification(payload)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every constructor passes a String as value, and the JSON builders cast value back to String.
     */
    sealed class NotificationDebugItem(open val title: String, var value: Any?) {
        open class TextDebugItem(title: String, value: String): NotificationDebugItem(title, value)
        open class TypedDebugItem(
            val type: NotificationItemType,
            title: String,
            value: String = ""
        ): TextDebugItem(title, value)
        /**
         * The overriding title is the one the extras builder reads; the base constructor copy is
         * not updated by edits.
         */
        class ExtraDebugItem(
            title: String = "",
            value: String = "",
            val order: Int
        ): TypedDebugItem(NotificationItemType.EXTRA, title, value) {
            // Editable title, tracked separately from the base one
            override var title: String = title
        }
        /**
         * The uri is passed to the base as value, but buildButtonsJson reads the separate uri
         * property.
         */
        class ActionDebugItem(
            title: String = "",
            uri: String = "",
            val order: Int,
            var action: ActionType2 = ActionType2.OPEN_APP
        ): TypedDebugItem(NotificationItemType.BUTTONS, title, uri) {
            // Editable title, tracked separately from the base one
            override var title: String = title

            var uri: String = uri

            /**
             * Actions that need no URI always have a valid target. DEEP_LINK or URI with an empty
             * uri does not.
             */
            private fun hasValidTarget() = !action.needsUri() || uri.isNotEmpty()

            fun isValid(): Boolean = title.isNotEmpty() && hasValidTarget()
        }
    }

    enum class ActionType2(val code: String) {
        OPEN_APP("OPEN_APP"),
        DEEP_LINK("DEEP_LINK"),
        CLOSE("CLOSE"),
        URI("URI");

        /**
         * These two actions are the only ones that make buttons carry a "uri" property and need a
         * non-empty URI.
         */
        fun needsUri(): Boolean = this == URI || this == DEEP_LINK
    }

    /**
     * maxCount defaults to 1, so each basic field can be added once. key is exposed through value
     * and becomes the JSON property name.
     */
    enum class NotificationItemType(
        val label: String,
        private val key: String,
        private val hasValue: Boolean = false,
        val maxCount: Int = 1
    ) {
        TITLE("Title", "title"),
        ALERT("Alert", "alert"),
        CUSTOM_URI("Custom URI", "custom_uri", true),
        PUSH_ICON_IMAGE_URL("Icon URI", "push_icon_image_url", true),
        MESSAGE_VARIATION_ID("Variation ID", "message_variation_id", true),
        NOTIFICATION_CHANNEL_ID("Channel ID", "notification_channel_id", true),
        /**
         * Allows up to three buttons.
         */
        BUTTONS("Action Button", "buttons", true, 3),
        /**
         * The -1 limit lets extras be added without limit.
         */
        EXTRA("Extra", "extra", true, -1);

        val value get() = key
    }

    companion object
}
