/*
 * Sends assets to VirtuosoService for manifest parsing through a started-service Intent. It also
 * binds to the same service with Messengers so the service can send back parse-completion and
 * queue-permission results. Observers are kept per asset UUID in two concurrent maps.
 * ObserverHandler, running on the main looper, unpacks incoming Bundles and routes them to this
 * object's complete and onQueuedWithAssetPermission, which call the matching observer and then
 * remove it. Permission registration works only after onServiceConnected has set serviceMessenger,
 * so that callback re-sends every pending permission UUID; cleanup unregisters, unbinds and drops
 * all observers.
 */
package com.briridor.virtuososdk.internal.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * One instance holds the binding and the observer maps for the whole app, and it acts as both
 * observer types for replies arriving from the service.
 */
@Singleton
public class ParsingServiceManager implements IParsingServiceManager, ISegmentedAssetFromParserObserver, IQueue.IQueuedAssetPermissionObserver {

    /**
     * Keyed by asset UUID, so a second observer for the same asset replaces the first.
     */
    private ConcurrentMap<String,ISegmentedAssetFromParserObserver> parserObservers;
    private ConcurrentMap<String,IQueue.IQueuedAssetPermissionObserver> permissionObservers;
    private ServiceConnection serviceConnection = null;
    /**
     * Non-null only while connected; every send to the service checks it first.
     */
    private Messenger serviceMessenger = null;
    /**
     * Built lazily in bindToService and set as replyTo so the service can answer this process.
     */
    private Messenger replyMessenger = null;
    /**
     * Set as soon as bindService is requested, not when the connection completes.
     */
    private boolean bound;
    private Context context;


    @Inject
    public ParsingServiceManager(@Named("ApplicationContext") Context context) {
        this.serviceMessenger = null;
        this.replyMessenger = null;
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Once connected, the client registers its reply messenger so the service knows
                // where to send results.
                serviceMessenger = new Messenger(service);
                try{
                    Message msg = Message.obtain(null, ParserObserverDefns.MSG_REGISTER_CLIENT);
                    msg.replyTo = replyMessenger;
                    serviceMessenger.send(msg);

                    // Permission registrations attempted before the connection existed returned
                    // false, so every stored UUID is sent again here.
                    if (permissionObservers.size() > 0){
                        for (String entry : permissionObservers.keySet()){
                            registerPermissionObserver(entry);
                        }
                    }
                } catch (RemoteException e) {
                    // Little can be done here.
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // bound is left true, so bindToService will not bind again; permission
                // registrations fail until onServiceConnected runs again.
                serviceMessenger = null;
            }
        };
        this.context = context;
        parserObservers = new ConcurrentHashMap<>();
        permissionObservers = new ConcurrentHashMap<>();
    }

    @Override
    public void addNewAsset(IEngVSegmentedFile asset, AssetParams params) {
        // Binding comes first so the reply channel exists. The registration just below usually
        // fails on a first bind because the connection is asynchronous, but the UUID stays in the
        // map for onServiceConnected to send.
        bindToService();
        if (params.permissionObserver != null){
            permissionObservers.put(asset.getUuid(), params.permissionObserver);
            registerPermissionObserver(asset.getUuid());
        }

        if(params.assetObserver != null) {
            parserObservers.put(asset.getUuid(), params.assetObserver);
        }

        try {

            Intent i = new Intent(Common.START_VIRTUOSO_SERVICE);
            Bundle b = new Bundle();
            b.putBoolean("manifest_parsing", true);
            b.putParcelable("asset_params", params);

            // An explicit component keeps the Intent inside this app's own service.
            i.setComponent(new ComponentName(this.context.getPackageName(), VirtuosoService.class.getName()));
            i.putExtras(b);
            // startService can throw IllegalStateException when the app is not allowed to start
            // services, which the second catch handles.
            this.context.startService(i);
        } catch (SecurityException se){
            CnCLogger.Log.e("Service could not be started for parsing due to security exception. Parsing will not progress", se);
        } catch (IllegalStateException se){
            CnCLogger.Log.e("Service could not be started for parsing as app not in foreground. Parsing will not progress", se);
        }
    }

    @Override
    public boolean addParserObserverForAsset(IEngVSegmentedFile asset, ISegmentedAssetFromParserObserver observer){

        if(asset.getDownloadStatus() < 0) {
            parserObservers.put(asset.getUuid(), observer);
            bindToService();
            return true;
        }
        return false;
    }

    @Override
    public boolean addPermissionsObserverForAsset(IEngVSegmentedFile asset, IQueue.IQueuedAssetPermissionObserver observer){
        if(asset.getDownloadStatus() < 0) {
            permissionObservers.put(asset.getUuid(), observer);
            bindToService();
            registerPermissionObserver(asset.getUuid());
            return true;
        }
        return false;
    }

    @Override
    public void cleanup() {
        // Unbinding comes before clearing replyMessenger so the unregister message still carries
        // it; the next bindToService then builds a new one.
        unbindFromService();
        replyMessenger = null;
        parserObservers.clear();
        permissionObservers.clear();
    }

    @Override
    public void complete(ISegmentedAsset asset, int result, boolean queued) {

        // An entry is removed after its callback, so each observer is called once per UUID.
        if (parserObservers.containsKey(asset.getUuid())) {
            // Any exception from the observer is swallowed so it cannot escape into the
            // main-thread handler, and the entry is still removed below.
            try {
                ISegmentedAssetFromParserObserver observer = parserObservers.get(asset.getUuid());
                if (observer != null){
                    observer.complete(asset, result,queued);
                }
            }catch (Exception e){
                // Catch and drop. No effect on library
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)){
                    CnCLogger.Log.i("Caught and dropped exception in parser observer complete callback");
                }
            }
            parserObservers.remove(asset.getUuid());
        }
    }

    @Override
    public void onQueuedWithAssetPermission(boolean success, boolean permitted, IAsset asset, int requestId) {
        // Same call-then-remove pattern as complete, so each permission observer fires at most
        // once per UUID.
        if (permissionObservers.containsKey(asset.getUuid())){
            try{
                IQueue.IQueuedAssetPermissionObserver observer = permissionObservers.get(asset.getUuid());
                if (observer != null){
                    observer.onQueuedWithAssetPermission(success, permitted, asset, requestId);
                }
            } catch (Exception e){
                // catch and drop - no side effects to library
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)){
                    CnCLogger.Log.i("Caught and dropped exception in permission observer queuedPermission callback");
                }
            }
            permissionObservers.remove(asset.getUuid());
        }
    }


    private void unbindFromService() {
        // When the service is not connected, no unregister message is sent, but the binding is
        // still released.
        if (bound) {
            if (serviceMessenger != null) {
                try {
                    Message msg = Message.obtain(null, ParserObserverDefns.MSG_UNREGISTER_CLIENT);
                    msg.replyTo = replyMessenger;
                    serviceMessenger.send(msg);
                } catch (RemoteException e) {
                }
            }
            // Detach our existing connection.
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    private void bindToService(){

        if (replyMessenger == null) {
            // Passing this as both targets sends every reply through this class's own callbacks,
            // which find the per-UUID observer.
            replyMessenger = new Messenger(new ObserverHandler(Looper.getMainLooper(), this, this));
        }

        if (!bound) {
            Intent i = new Intent("com.briridor.virtuososdk.intent.action.OBSERVE_PARSER");
            i.setComponent(new ComponentName(this.context.getPackageName(), VirtuosoService.class.getName()));
            // BIND_AUTO_CREATE starts the service if needed; bound becomes true whatever
            // bindService returns.
            context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        }


    }

    /**
     * Returns true only if the message was sent; it returns false when not bound, not connected,
     * or when sending throws RemoteException, and callers ignore the result.
     */
    private boolean registerPermissionObserver(String uuid){
        if ((bound) && (serviceMessenger != null)) {
            try {
                Message msg = Message.obtain(null, ParserObserverDefns.MSG_REGISTER_PERMISSION);
                Bundle b = new Bundle();
                b.putString(ParserObserverDefns.UUID_KEY, uuid);
                msg.setData(b);
                serviceMessenger.send(msg);
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }


    /**
     * Static, so it holds no implicit reference to the manager; its targets are passed in.
     */
    static class ObserverHandler extends Handler {

        final ISegmentedAssetFromParserObserver parserObserver;
        final IQueue.IQueuedAssetPermissionObserver permissionObserver;

        public ObserverHandler(Looper looper, ISegmentedAssetFromParserObserver parserObserver, IQueue.IQueuedAssetPermissionObserver permissionObserver){
            super(looper);
            this.parserObserver = parserObserver;
            this.permissionObserver = permissionObserver;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case ParserObserverDefns.MSG_PARSER_OBSERVER:
                {

                    Bundle b = msg.getData();
                    // The class loader lets getParcelable rebuild the SDK's own Parcelable asset
                    // types.
                    b.setClassLoader(ObserverHandler.class.getClassLoader());
                    // -99 is the default for a missing error code, and the check below rejects it,
                    // so a message without a code is dropped.
                    int error = b.getInt(ParserObserverDefns.ERROR_CODE, -99);
                    boolean queued = b.getBoolean(ParserObserverDefns.QUEUED_KEY, false);
                    ISegmentedAsset asset = b.getParcelable(ParserObserverDefns.ASSET_KEY);
                    // A message is forwarded only when both the asset and the error code are
                    // present; otherwise it is only logged.
                    if (asset != null && error != -99) {
                        parserObserver.complete(asset, error, queued);
                    } else {
                        CnCLogger.Log.w("Could not marshall parser observer notification, missing values");
                    }

                }
                break;
                case ParserObserverDefns.MSG_PERMISSION_OBSERVER:
                {

                    Bundle b = msg.getData();
                    b.setClassLoader(ObserverHandler.class.getClassLoader());
                    int error = b.getInt(ParserObserverDefns.ERROR_CODE, -99);
                    boolean queued = b.getBoolean(ParserObserverDefns.QUEUED_KEY, false);
                    boolean permitted = b.getBoolean(ParserObserverDefns.PERMITTED_KEY, false);
                    IAsset asset = b.getParcelable(ParserObserverDefns.ASSET_KEY);
                    if (asset != null && error != -99) {
                        // The queued flag is passed as success and the error code as requestId.
                        permissionObserver.onQueuedWithAssetPermission(queued, permitted, asset, error);
                    } else {
                        CnCLogger.Log.w("Could not marshall permission observer notification, missing values");
                    }

                }
                break;
                default:
                    CnCLogger.Log.w("Received message for unhandled type");
                    break;
            }
        }

    }
}
