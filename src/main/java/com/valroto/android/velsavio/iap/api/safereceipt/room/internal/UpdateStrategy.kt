/*
 * Keeps an in-memory list of PurchaseRequest objects derived from the pending-purchases table, and
 * forwards inserts and deletes to the repository. On construction it observes the DAO's LiveData
 * for the whole app process. Each emission is adapted and stored, and the cache observer is
 * notified only when the row count changed. Write methods never touch the cache; it changes only
 * after the database emits. The getters therefore return an empty list until the first emission
 * arrives.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.internal

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.valroto.android.velsavio.iap.api.client.PendingPurchaseCacheObserver
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.adapter.PurchasesAdapter
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.velsavio.iap.api.safereceipt.room.repository.PendingPurchasesRepositoryInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateStrategy(
    private val context: Context
) : Updater, LifecycleObserver {

    /**
     * Replaced as a whole on every emission; it is never edited in place.
     */
    private var pendingPurchases: List<PurchaseRequest> = emptyList()
    /**
     * The last emitted rows, used as the baseline both for the change check and for the set
     * difference.
     */
    private var pendingPurchasesEntities = emptyList<PendingPurchaseRoomEntity>()
    private var pendingPurchaseCacheObserver: PendingPurchaseCacheObserver? = null

    init {
        // Launched on Main because LiveData.observe must be called on the main thread;
        // ProcessLifecycleOwner keeps the observer active for the life of the process.
        CoroutineScope(Dispatchers.Main).launch {
            // observe the database entity to update the pendingPurchaseCacheObserver
            PendingPurchasesRepositoryInterface.get(context)
                .pendingPurchasesDao
                .getPendingPurchasesLiveData
                .observe(ProcessLifecycleOwner.get()) { serverUpdate ->
                    val isSystemListChanged = isDataChanged(pendingPurchasesEntities, serverUpdate)
                    // When the list grows, this holds only the new rows. For example, cached [A,B]
                    // and emitted [A,B,C] leave pendingPurchases as [C].
                    val newPurchases = mutableListOf<PurchaseRequest>()
                    // when entries were added, only the added ones are adapted
                    val changedEntities = if (serverUpdate.size > pendingPurchasesEntities.size) {
                        (serverUpdate.toSet() - pendingPurchasesEntities.toSet()).toList()
                    } else {
                        // When the list stays the same size or shrinks, every row is adapted. For
                        // example, cached [A,B,C] and emitted [A,B] give [A,B].
                        serverUpdate
                    }
                    for (index in changedEntities.indices) {
                        newPurchases.add(PurchasesAdapter.adaptToPurchaseRequest(changedEntities[index]))
                    }

                    // Update the local instances to match the database
                    pendingPurchasesEntities = serverUpdate
                    pendingPurchases = newPurchases

                    // Same-size emissions with different rows update pendingPurchases silently.
                    // For example, [A,B] to [A,C] gives no callback.
                    if (isSystemListChanged) {
                        pendingPurchaseCacheObserver?.observe(pendingPurchases)
                    }
                }
        }
    }

    /**
     * The result always equals original.size != updated.size. Both set-difference branches need
     * the sizes to differ first. Any unequal sizes that fall through are still caught by the else
     * branch.
     */
    private fun isDataChanged(
        original: List<PendingPurchaseRoomEntity>,
        updated: List<PendingPurchaseRoomEntity>,
    ) = when {
        updated.size > original.size &&
                (updated.toSet() - original.toSet()).toList().isNotEmpty() -> true

        original.size > updated.size &&
                (original.toSet() - updated.toSet()).toList().isNotEmpty() -> true

        else -> original.size != updated.size
    }

    override fun getPendingPurchases(): List<PurchaseRequest> = pendingPurchases

    /**
     * Returns a new list each call, keeping cache order and matching appServiceId exactly.
     */
    override fun getPendingPurchases(appServiceId: String): List<PurchaseRequest> {
        val appServiceFiltered = mutableListOf<PurchaseRequest>()
        pendingPurchases.forEach { iterable ->
            if (iterable.appServiceId == appServiceId) {
                appServiceFiltered.add(iterable)
            }
        }
        return appServiceFiltered
    }

    /**
     * Asynchronous: the cache still holds the old requests until the LiveData emits the emptied
     * table.
     */
    override fun deleteAll() {
        PendingPurchasesRepositoryInterface.get(context)
            .performDatabaseOperation(com.valroto.android.velsavio.iap.api.safereceipt.room.enums.Enum.DatabaseOperation.DELETE_ALL)
    }

    override fun deletePendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity) {
        PendingPurchasesRepositoryInterface.get(context)
            .performDatabaseOperation(com.valroto.android.velsavio.iap.api.safereceipt.room.enums.Enum.DatabaseOperation.DELETE, pendingPurchaseRoomEntity)
    }

    override fun insertPendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity) {
        PendingPurchasesRepositoryInterface.get(context)
            .performDatabaseOperation(
                com.valroto.android.velsavio.iap.api.safereceipt.room.enums.Enum.DatabaseOperation.INSERT,
                pendingPurchaseRoomEntity
            )
    }

    /**
     * Passing null detaches; only later changes are delivered, never the current list.
     */
    internal fun setPendingPurchasesObserver(observer: PendingPurchaseCacheObserver?) {
        pendingPurchaseCacheObserver = observer
    }
}
