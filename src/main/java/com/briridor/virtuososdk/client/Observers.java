package com.briridor.virtuososdk.client;

/**
 * The observers a client registers with the download engine: engine state, download queue and
 * backplane requests.
 */
public final class Observers {

    private Observers() {
    }

    /**
     * Common type of every engine observer.
     */
    public interface IObserver {
    }

    /**
     * Told about engine state: settings, start failures, deleted, licensed and expired assets,
     * proxy port and status changes.
     */
    public interface IEngineObserver extends IObserver {
        void settingChanged(int flags);

        void settingsError(int error);

        void engineDidNotStart(String reason);

        void assetDeleted(String uuid, String assetId);

        void assetLicenseRetrieved(IIdentifier assetIdentifier, boolean retrieved);

        void proxyPortUpdated();

        void engineStatusChanged(int newStatus);

        void backplaneSettingChanged(int flags);

        void assetExpired(IIdentifier iIdentifier);
    }

    /**
     * Told about the download queue: queue updates and each asset's download start, progress,
     * completion and errors.
     */
    public interface IQueueObserver extends IObserver {
        void engineEncounteredErrorParsingAsset(String assetId);

        void engineUpdatedQueue();

        void enginePerformedProgressUpdateDuringDownload(IIdentifier aAsset);

        void engineCompletedDownloadingAsset(IIdentifier aAsset);

        void engineEncounteredErrorDownloadingAsset(IIdentifier aAsset);

        void engineStartedDownloadingAsset(IIdentifier aAsset);
    }

    /**
     * Told when a backplane request completes, with its callback type, result and error message.
     */
    public interface IBackplaneObserver extends IObserver {
        void requestComplete(int callbackType, int result, String errorMessage);
    }
}
