/*
 * Process-wide holder that fetches show members through each network manager emitted by
 * ContentScreenRepository. Every fetched list is republished on a shared BehaviorSubject. Callers
 * either subscribe to fetchMembers to trigger loading or read the subject for the latest list.
 */
package app.content2

import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object ItemsRepository {

    /**
     * Replays the last pushed list to new subscribers, and stays empty until a subscribed fetch
     * emits.
     */
    private val membersSubject: BehaviorSubject<List<AbstractItem>> = BehaviorSubject.create()

    fun getMembersSubject(): BehaviorSubject<List<AbstractItem>> {
        return membersSubject
    }

    fun fetchMembers(): Observable<List<AbstractItem>> {
        val networkManagers = ContentScreenRepository.getNetworkManagerStream()
        val flatMapNetwork = { networkManager: NetworkManagerImpl ->
            networkManager.getShows2("")
        }
        val fetchedItems = networkManagers.flatMap(flatMapNetwork)

        // Every fetched member list is also pushed to the members subject.
        val mapMembers = { items: Items ->
            val members = items.members
            ItemsRepository.getMembersSubject().onNext(members)
            members
        }

        return fetchedItems.map(mapMembers)
    }

}
