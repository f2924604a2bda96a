/*
 * Static setters write each injected dependency directly into a VirtuosoService field, in the
 * style of a Dagger MembersInjector. Several parameter names differ from the fields they fill: for
 * example, injectStateHolder sets backplaneClient, injectPropertyStore sets registry and
 * injectCallbackRegistry sets mStorageInfo. Nothing here checks for null, so whatever is passed is
 * stored as is.
 */
package com.briridor.virtuososdk.service;

import app.virtuoso.bridge.AssetParamsHandler;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import com.briridor.virtuososdk.download.DownloadProgressManager;
import dagger.MembersInjector;
import app.network7.ConnectivityMonitor;
import app.network7.Logger2;
import app.playlist.PlaylistQueueManager;
import app.session.SessionController;
import app.backplane.store.DownloadEventStore;

public abstract class VirtuosoServiceInjector implements MembersInjector {
    public static void injectRequestHandler(VirtuosoService instance, ExtendedAssetManager requestHandler) {
        instance.requestHandler = requestHandler;
    }

    public static void injectStateHolder(VirtuosoService instance, ServerSettingsExt stateHolder) {
        // backplaneClient is the holder that BackgroundDownloadBinder reads in resumeDownloads and
        // getDownloadState.
        instance.backplaneClient = stateHolder;
    }

    public static void injectServiceCallbacks(VirtuosoService instance, Logger2 serviceCallbacks) {
        instance.serviceCallbacks = serviceCallbacks;
    }

    public static void injectEventSink(VirtuosoService instance, SessionController eventSink) {
        instance.eventSink = eventSink;
    }

    public static void injectServiceHelper(VirtuosoService instance, ConnectivityMonitor serviceHelper) {
        instance.serviceHelper = serviceHelper;
    }

    public static void injectDownloadManager(VirtuosoService instance, DownloadProgressManager downloadManager) {
        // Stored in mDownloadProgressManager, not a field named downloadManager.
        instance.mDownloadProgressManager = downloadManager;
    }

    public static void injectSettings(VirtuosoService instance, DownloadEventStore settings) {
        instance.settings = settings;
    }

    public static void injectTaskRunner(VirtuosoService instance, AssetParamsHandler taskRunner) {
        instance.taskRunner = taskRunner;
    }

    public static void injectNotifier(VirtuosoService instance, PlaylistQueueManager notifier) {
        instance.notifier = notifier;
    }

    public static void injectPropertyStore(VirtuosoService instance, RegistryStore propertyStore) {
        // registry is the store where BackgroundDownloadBinder writes downloader_init_state on
        // pause and resume.
        instance.registry = propertyStore;
    }

    public static void injectScheduler(VirtuosoService instance, SettingsExt scheduler) {
        instance.scheduler = scheduler;
    }

    public static void injectCallbackRegistry(VirtuosoService instance, ClientStorageInfo callbackRegistry) {
        // The ClientStorageInfo argument goes into mStorageInfo.
        instance.mStorageInfo = callbackRegistry;
    }
}
