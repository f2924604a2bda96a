package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.dagger.ContextModule;
import com.briridor.virtuososdk.dagger.DaggerVirtuosoContextComponent;
import com.briridor.virtuososdk.dagger.VirtuosoContextComponent;
import com.briridor.virtuososdk.internal.interfaces.IFileManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.manifestparsing.IManifestParseManager;
import com.briridor.virtuososdk.utility.CommonUtil;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Base class for a work manager worker class that will initialize the Briridor SDK
 * 
 * <p>This class allows avoiding direct Briridor SDK configuration API calls in the Application 
 * onCreate() callback.
 */
public abstract class VirtuosoBaseWorker extends Worker 
{
    
    /**
     * Subclasses must keep this constructor signature so WorkManager can create them reflectively.
     */
    public VirtuosoBaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        // The SDK is initialized first so an existing DI component can be reused below.
        CommonUtil.initializeSDK(getApplicationContext());
        VirtuosoContextComponent contextComponent = CommonUtil.getDIContextComponent();

        // Build a context component when none has been set up yet
        if (contextComponent == null) {
            // Built from the constructor context only when the SDK has no shared component.
            contextComponent = DaggerVirtuosoContextComponent.builder()
                    .contextModule(new ContextModule(context))
                    .build();
        }

        // Injection happens in the constructor, so every field below is set before doWork runs,
        // without starting the Virtuoso service.
        contextComponent.inject(this);
    }

    // Injected objects without starting Virtuoso service
    @Inject
    protected IVirtuosoClock clock;
    @Inject
    protected IManifestParseManager manifestParseManager;
    @Inject
    protected IInternalBackplaneSettings backplaneSettings;
	@Inject
	protected IRegistryInstance registryInstance;

    @Inject
    protected IInternalSettings settings;
    @Inject
    protected IInternalAssetManager assetManager;
    @Inject
    protected IFileManager fileManager;
    @Inject
    @Named("AppAuthority")
    protected String authority;
    @Inject
    @Named("ApplicationContext")
    protected Context appContext;

}
