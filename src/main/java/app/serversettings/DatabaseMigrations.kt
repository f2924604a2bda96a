/*
 * Defines the Room schema steps from version 1 to 2 and from 2 to 3, each a Migration whose
 * migrate runs raw SQL on the open database. Step 1 to 2 rebuilds tables: it creates a backup
 * table with the target schema, copies the rows across, drops the old table and renames the
 * backup. Step 2 to 3 only appends columns. The migration objects are private and are reached only
 * through the two getter functions.
 */
package app.serversettings

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema migrations for the settings database tables.
 */
private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Any existing event rows are discarded, and the table is recreated empty with the version
        // 2 columns.
        database.execSQL("DROP TABLE IF EXISTS common_events")
        database.execSQL("CREATE TABLE IF NOT EXISTS `common_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `asset_uuid` TEXT, `json_data` TEXT)")

        // The current time fills the new modified_at column of the copied rows
        val columnStr = System.currentTimeMillis().toString()
        // The backup holds the full version 2 schema, with modified_at added last as a NOT NULL
        // column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `common_server_settings_backup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDevicesAllowedForDownload` INTEGER NOT NULL, `maxOfflineTime` INTEGER NOT NULL, `expireAfterPlay` INTEGER NOT NULL, `expireAfterDownload` INTEGER NOT NULL, `usedDownloadQuota` INTEGER NOT NULL, `downloadEnabled` INTEGER NOT NULL, `deviceId` TEXT, `externalDeviceId` TEXT, `deviceUserId` TEXT, `deviceNickname` TEXT, `deviceNotificationToken` TEXT, `authenticationStatus` INTEGER NOT NULL, `lastAuthentication` INTEGER NOT NULL, `publicKey` TEXT, `privateKey` TEXT, `serverUrl` TEXT, `serverDisabled` INTEGER NOT NULL, `maxPermittedDownloads` INTEGER NOT NULL, `maxAccountDownload` INTEGER NOT NULL, `maxAssetDownloads` INTEGER NOT NULL, `startupTime` INTEGER NOT NULL, `requirePermissionOnQueued` INTEGER NOT NULL, `licenseKey` TEXT, `licenseSignature` TEXT, `maxAssetCopies` INTEGER NOT NULL, `appLaunchFrequencyDays` INTEGER NOT NULL, `appLaunchCount` INTEGER NOT NULL, `appLaunchLastTimestamp` INTEGER NOT NULL, `playbackMetricsCollectionOptOut` INTEGER NOT NULL, `ABPlaybackPercentage` REAL NOT NULL, `lookAheadMaxSegmentCount` INTEGER NOT NULL, `lookAheadBackupLevel` INTEGER NOT NULL, `playerBackupLevel` INTEGER NOT NULL, `playAssureProcessingMode` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)")
        // No target column list is given, so the selected values fill the backup's columns by
        // position and must stay in the same order as the CREATE statement. The final value is the
        // single timestamp taken above, so every copied row gets the same modified_at.
        database.execSQL("INSERT INTO `common_server_settings_backup` SELECT `id`, `maxDevicesAllowedForDownload`, `maxOfflineTime`, `expireAfterPlay`, `expireAfterDownload`, `useDownloadQuota`, `downloadEnabled`, `deviceId`, `externalDeviceId`, `deviceUserId`, `deviceNickname`, `deviceNotificationToken`, `authenticationStatus`, `lastAuthentication`, `publicKey`, `privateKey`, `serverUrl`, `serverDisabled`, `maxPermittedDownloads`, `maxAccountDownload`, `maxAssetDownloads`, `startupTime`, `requirePermissionOnQueued`, `licenseKey`, `licenseSignature`, `maxAssetCopies`, `appLaunchFrequencyDays`, `appLaunchCount`, `appLaunchLastTimestamp`, `playbackMetricsCollectionOptOut`, `ABPlaybackPercentage`, `lookAheadMaxSegmentCount`, `lookAheadBackupLevel`, `playerBackupLevel`, `playAssureProcessingMode`, \"$columnStr\" FROM `common_server_settings`")
        // The old table is dropped before the rename because the backup cannot take the name
        // common_server_settings while that table still exists.
        database.execSQL("DROP TABLE `common_server_settings`")
        database.execSQL("ALTER TABLE `common_server_settings_backup` RENAME TO `common_server_settings` ")

        database.execSQL("CREATE TABLE IF NOT EXISTS `common_registry_settings_backup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `registry_key` TEXT NOT NULL, `registry_value` TEXT)")
        // Rows are read from the table named `common_regsitry_settings` into a table that is then
        // renamed to `common_registry_settings`, so the table's name changes in this step.
        database.execSQL("INSERT INTO `common_registry_settings_backup` (`id`, `registry_key`, `registry_value`) SELECT `id`, `registry_key`, `registry_value` FROM `common_regsitry_settings`")
        database.execSQL("DROP TABLE `common_regsitry_settings`")
        database.execSQL("ALTER TABLE `common_registry_settings_backup` RENAME TO `common_registry_settings` ")
    }
}

private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite allows adding a NOT NULL column only when it has a non-null default, so each
        // column carries one, and existing rows take it: 30, 40 or 0.
        database.execSQL("ALTER TABLE `common_server_settings` ADD COLUMN `eventMaxDefer` INTEGER DEFAULT 30 NOT NULL")
        database.execSQL("ALTER TABLE `common_server_settings` ADD COLUMN `eventMaxBuffer` INTEGER DEFAULT 40 NOT NULL")
        database.execSQL("ALTER TABLE `common_server_settings` ADD COLUMN `lastevent_timestamp` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE `common_server_settings` ADD COLUMN `deviceCreated` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE `common_server_settings` ADD COLUMN `userCreated` INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * These getters are the only way to reach the private migration objects from outside this file.
 */
fun getMigration1To2() = MIGRATION_1_2

fun getMigration2To3() = MIGRATION_2_3
