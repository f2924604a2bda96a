/*
 * Declares with @Binds which concrete manager class answers a request for each manager interface,
 * so code asks for the interface and receives the implementation. Every binding is @Singleton, so
 * all requests for an interface within one component share one instance; in
 * DaggerVirtuosoContextComponent these appear as DoubleCheck-wrapped providers of the
 * implementation types.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.autodownload.VirtuosoPlaylistManager;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAdManager;
import com.briridor.virtuososdk.internal.impl.InternalAdsParserManager;
import com.briridor.virtuososdk.internal.impl.ParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdParserManager;
import com.briridor.virtuososdk.internal.interfaces.IFileManager;
import com.briridor.virtuososdk.internal.interfaces.IParsingManager;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.manager.FileManager;
import com.briridor.virtuososdk.manager.ParsingManager;
import com.briridor.virtuososdk.manifestparsing.IManifestParseManager;
import com.briridor.virtuososdk.manifestparsing.ManifestParseManager;

import dagger.Binds;

import javax.inject.Singleton;

@dagger.Module
public abstract class ManagersModule {

    @Singleton
    @Binds
    public abstract IManifestParseManager bindIManifestParseManager(ManifestParseManager iManifestParseManager);

    @Singleton
    @Binds
    public abstract IParsingManager bindIParsingManager(ParsingManager iParsingManager);

    @Singleton
    @Binds
    public abstract IFileManager bindIFileManager(FileManager fileManager);

    /**
     * A request for IEngVAdManager resolves to the same cached VirtuosoAdManager that the
     * component injects as adManager.
     */
    @Singleton
    @Binds
    public abstract IEngVAdManager bindAdManager(VirtuosoAdManager virtuosoAdManager);

    /**
     * The playlist interface resolves to the single shared VirtuosoPlaylistManager, whose asset
     * manager VirtuosoDIAssetHelper.getPlaylistManager resets on each call.
     */
    @Singleton
    @Binds
    public abstract IInternalPlaylistManager bindIPlaylistManager(VirtuosoPlaylistManager playlistManager);

    @Singleton
    @Binds
    public abstract IParsingServiceManager bindIParsingServiceManager(ParsingServiceManager parsingServiceManager);

    @Singleton
    @Binds
    public abstract IEngVAdParserManager bindAdParserManager(InternalAdsParserManager virtuosoAdsParserManager);
}
