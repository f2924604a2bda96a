/*
 * Data-access contract for key/value registry settings: read all or one by key, observe all as a
 * Flow, and insert or update in batches.
 */
package app.serversettings;

import app.backplane.settings.RegistrySetting;

import java.util.List;

public interface RegistryDao {
    List<RegistrySetting> getAllRegistryEntries();

    RegistrySetting getEntryByKey(String key);

    void insertEntries(RegistrySetting... settings);

    kotlinx.coroutines.flow.Flow<List<RegistrySetting>> observeAllEntries();

    void updateEntries(RegistrySetting... settings);
}
