/*
 * Turns player tracking calls (session start and end, play, pause, complete and typed events) into
 * numbered commands. A command processor runs them one at a time under a single lock. Each command
 * is guarded by a chain of conditions and carried out by an ordered list of handlers. The handlers
 * keep a map of Boolean tracking states and the current media, ad break, ad and chapter objects,
 * and forward each change to a MediaHeartbeat built per session alongside analytics, visitor and
 * event trackers. The first trackPlay of a session is held back for a short wait, so that an ad
 * break arriving within that wait is tracked as a preroll. reset() rebuilds state at session start
 * and clears it at session end, while a remote disable flag survives resets and blocks new
 * sessions.
 */
package adobe.mediaheartbeat;

import analytics.AnalyticsConfig;
import analytics.AnalyticsListenerBase;
import analytics.AnalyticsTracker;
import core.CommandHandler;
import core.Logger;
import events.ErrorInfo;
import events.EventConfig;
import events.EventListenerBase;
import events.EventTracker;
import heartbeat.AdBreakInfo;
import heartbeat.AdInfo;
import heartbeat.ChapterInfo;
import heartbeat.MediaConfig;
import heartbeat.MediaContextBase;
import heartbeat.MediaHeartbeat;
import heartbeat.MediaInfo;
import heartbeat.PlayerInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import visitor.VisitorConfig;
import visitor.VisitorListenerBase;
import visitor.VisitorTracker;

/**
 * Callers drive it in order: trackSessionStart first, then play, pause and events, then
 * trackComplete and/or trackSessionEnd. Calls made out of order are refused by the condition
 * chains registered in registerHandlers.
 */
public abstract class MediaHeartbeatDelegate
{
    /**
     * Both arguments are required. A null argument throws java.lang.Error rather than an
     * Exception, so code that catches only Exception will not see it.
     */
    public MediaHeartbeatDelegate( PlayerDelegate delegate, CacheConfig config )
    {
        if( delegate == null )
        {
            throw new Error( "MediaHeartbeatDelegate cannot be NULL" );
        }

        if( config == null )
        {
            throw new Error( "MediaHeartbeatConfig cannot be NULL" );
        }

        playerDelegate = delegate;
        heartbeatConfig = config;
        lock = new Object();
        logger = new Logger();
        tag = this.getClass().getSimpleName();
        // The debug flag is read once here. Both logError and the logger's debug level follow it
        // for the lifetime of the instance.
        debugEnabled = config.debugLogging;

        if( debugEnabled )
        {
            logger.enableDebug();
        }
        else
        {
            logger.disableDebug();
        }

        // The logger is created before the command processor and the scheduler because both take
        // it.
        commandProcessor = new DeviceLimitViewModel( logger );
        scheduler = new TaskScheduler( logger );
        // reset() calls scheduler.clear(), so it must run after the scheduler exists. It also sets
        // the play-deferral defaults used by the first session.
        reset();
        // The condition and handler objects are instance field initializers. Java runs those
        // before the constructor body, so they already exist when registration reads them here.
        registerHandlers();
    }

    // Logging helper
    private void logError( ErrorInfo error )
    {
        if( debugEnabled )
        {
            logger.error( error.getTag(), "ADBMediaHeartbeat Delegate Error: " + error.getMessage() );
        }
    }

    /**
     * These values are the keys of trackingStates. PlayPause flips between play and pause.
     * FPlayPause becomes true on the first play or pause of a session and stays true until reset.
     */
    private enum TrackingState
    {
        Session,
        Media,
        AdBreak,
        Ad,
        Chapter,
        PlayPause,
        Buffer,
        Seek,
        FPlayPause
    }

    // Supplies the current player state to the tracker
    public static interface PlayerDelegate
    {
        AdBreakObject getMediaObject();
        Double getPlayheadPosition();
    }

    // Registered player delegate
    private PlayerDelegate playerDelegate;

    private CacheConfig heartbeatConfig;

    /**
     * trackEvent3 maps each value to exactly one command id, from AdBreakStart as 6 through
     * TimedMetadataUpdate as 19.
     */
    public enum Event2
    {
        AdBreakStart,
        AdBreakComplete,
        AdStart,
        AdComplete,
        AdSkip,
        ChapterStart,
        ChapterComplete,
        ChapterSkip,
        SeekStart,
        SeekComplete,
        BufferStart,
        BufferComplete,
        BitrateChange,
        TimedMetadataUpdate
    }

    /**
     * createMediaObject always passes Video.
     */
    public enum MediaType2
    {
        Video,
        Audio
    }

    private Boolean debugEnabled = false;

    // SHARED STUFF

    // The sync lock that encloses all processCommand() calls
    private final Object lock;

    private Logger logger;
    private String tag;
    /**
     * Maps TrackingState to Boolean. A missing key means inactive, and reset replaces the whole
     * map.
     */
    private HashMap trackingStates;
    private DeviceLimitViewModel commandProcessor;
    /**
     * The public methods store payloads in a request under these keys, and the conditions and
     * handlers read them back by the same keys.
     */
    private String mediaObjectKey = "key_media_object";
    private String adBreakObjectKey = "key_adbreak_object";
    private String adObjectKey = "key_ad_object";
    private String chapterObjectKey = "key_chapter_object";
    private String timedMetadataObjectKey = "key_timed_metadata_object";

    private String customMetadataKey = "key_custom_metadata";
    private String errorIdKey = "key_error_id";
    /**
     * Name of the entry that validTimedMetadataCondition requires to be a String inside a timed
     * metadata object.
     */
    private String timedMetadataName = "timedMetadata";

    /**
     * Runs DisableTracking (20) and then trackSessionEnd (1) on one shared request. The lock is
     * held across both calls so no other command can run between them. Afterwards trackingDisabled
     * is set and any open session is torn down.
     */
    private void resetSession()
    {
        synchronized( lock )
        {
            Network2 request = DeviceLimitViewModel.createRequest();
            processCommand( 20, request );
            processCommand( 1, request );
        }
    }

    /**
     * Returns the instance to its state before a session. Pending deferred plays are cancelled by
     * clearing the scheduler, every tracking state reads false because the map is replaced, and
     * all trackers are released. trackingDisabled is not touched here, so a remote disable
     * survives. playDeferred and the 250 ms wait are restored, so the next session's first
     * trackPlay is held back again unless its media object supplies a non-positive wait.
     */
    private void reset()
    {
        scheduler.clear();
        trackingStates = new HashMap();

        mediaObject = null;
        adBreakObject = null;
        adObject = null;
        chapterObject = null;

        mediaInfo = null;
        adBreakInfo = null;
        adInfo = null;
        chapterInfo = null;

        playDeferred = true;
        prerollWaitingTime = 250;
        playScheduled = false;
        scheduledPlay = null;
        prerollAdBreak = false;

        analyticsTracker = null;
        visitorTracker = null;
        mediaHeartbeat = null;
        eventTracker = null;
    }

    /**
     * A state that has never been set reads as false. After reset this means no state is active,
     * so inSessionCondition fails and trackSessionStart is allowed.
     */
    private boolean isStateActive( TrackingState state )
    {
        if( trackingStates.get( state ) != null )
        {
            return (Boolean) trackingStates.get( state );
        }

        return false;
    }

    private void setState( TrackingState state, boolean enabled )
    {
        trackingStates.put( state, enabled );
    }

    /**
     * Every command passes through here: public calls, the deferred play and the remote disable.
     * Because of this, condition checks and handler lists never interleave. The returned boolean
     * is the processor's result, which the public methods ignore.
     */
    private boolean processCommand( int cmdId, Network2 request )
    {
        synchronized( lock )
        {
            return commandProcessor.execute( cmdId, request );
        }
    }

    private AnalyticsTracker analyticsTracker;
    private VisitorTracker visitorTracker;
    private MediaHeartbeat mediaHeartbeat;
    private EventTracker eventTracker;

    /**
     * Returns the SDK version string stored on the current media object. It returns null when
     * there is no media object or no such entry, and initVisitorTracker then leaves useSdkVersion
     * off.
     */
    private String getSdkVersion()
    {
        if( mediaObject!=null && mediaObject.getValue( "a.__pttvsdkVersion" ) != null )
        {
            return mediaObject.getValue( "a.__pttvsdkVersion" ).toString();
        }

        return null;
    }

    private MediaInfo mediaInfo;
    private AdBreakInfo adBreakInfo;
    private AdInfo adInfo;
    private ChapterInfo chapterInfo;

    // Set when tracking is disabled remotely
    // Once it is set, any further command will be blocked
    // It is never cleared on this instance
    private boolean trackingDisabled;

    /**
     * trackSessionStart and DisableTracking pair this condition with false. Once the flag is set,
     * new sessions and repeated disables are refused. The other command chains do not include it.
     */
    private Condition trackingDisabledCondition = new Condition()
    {
        @Override
        public boolean call( Object arg )
        {
            return trackingDisabled;
        }
    };

    /**
     * Session becomes true in setupMediaObject and is cleared only by reset. trackSessionStart
     * requires it false, so a second start is refused until trackSessionEnd runs.
     */
    private Condition inSessionCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.Session );
        }
    };

    /**
     * Holds while the Media state is true, which is from setupMediaObject until finishMedia.
     * Commands that pair it with true are therefore refused after trackComplete until a new
     * session starts.
     */
    private Condition sessionCompletedCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.Media );
        }
    };

    /**
     * This condition and the ones that follow it up to seekActiveCondition read a single tracking
     * state and ignore their argument.
     */
    private Condition adActiveCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.Ad );
        }
    };

    private Condition adBreakActiveCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.AdBreak );
        }
    };

    private Condition chapterActiveCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.Chapter );
        }
    };

    private Condition playPauseActiveCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.PlayPause );
        }
    };

    /**
     * The negation of PlayPause: true before any play has been tracked and after a pause.
     */
    private Condition notPlayPauseCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return !isStateActive( TrackingState.PlayPause );
        }
    };

    private Condition bufferActiveCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.Buffer );
        }
    };

    private Condition seekActiveCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return isStateActive( TrackingState.Seek );
        }
    };

    /**
     * Acceptance depends only on the payload's type. Optional values of the wrong type only log a
     * warning, and setupMediaObject later skips them with its own instanceof checks. Example:
     * "resumed" set to the String "true" logs a warning, passes, and leaves mediaInfo.resumed as
     * getMediaInfo built it.
     */
    private Condition validMediaObjectCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;

            // instanceof is false for null, so a missing media object fails the chain.
            if( request.get( mediaObjectKey ) instanceof AdBreakObject )
            {
                AdBreakObject adBreakObject = (AdBreakObject) request.get( mediaObjectKey );
                
                if( adBreakObject.getValue( "resumed" ) != null &&
                    !(adBreakObject.getValue( "resumed" ) instanceof Boolean) )
                {
                    logger.warn( tag,
                            "Ignoring value set for MediaResumed in MediaObject as we expect a valid Boolean value" );
                }

                if( adBreakObject.getValue( "preroll_tracking_waiting_time" ) != null &&
                    !(adBreakObject.getValue( "preroll_tracking_waiting_time" ) instanceof Long) )
                {
                    logger.warn( tag,
                            "Ignoring value set for PrerollTrackingWaitingTime in MediaObject as we expect a valid Long value" );
                }

                if( adBreakObject.getValue( "media_standard_content_metadata" ) != null &&
                    !(adBreakObject.getValue( "media_standard_content_metadata" ) instanceof HashMap) )
                {
                    logger.warn( tag,
                            "Ignoring value set for StandardMediaMetadata in MediaObject as we expect a valid HashMap instance" );
                }

                return true;
            }

            return false;
        }
    };

    private Condition validAdBreakCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;
            // A null or wrongly typed ad break payload fails here. That keeps the cast in
            // newAdBreakCondition, which is listed after this check in the chain, from failing.
            return  request.get( adBreakObjectKey ) instanceof AdBreakObject;
        }
    };

    /**
     * Rejects an ad break equal by isEqual to the one currently tracked. When no break is stored,
     * every valid break counts as new.
     */
    private Condition newAdBreakCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject curAdBreakObject = (AdBreakObject) request.get( adBreakObjectKey );
            return adBreakObject==null || !adBreakObject.isEqual( curAdBreakObject );
        }
    };

    /**
     * Like validMediaObjectCondition, only the payload type decides the result. A wrong-typed
     * granular flag or standard metadata value is warned about and then ignored by startAd.
     */
    private Condition validAdCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;

            if( request.get( adObjectKey ) instanceof AdBreakObject )
            {
                AdBreakObject adMediaObject = (AdBreakObject) request.get( adObjectKey );

                if( adMediaObject.getValue( "granular_ad_tracking" ) != null &&
                    !(adMediaObject.getValue( "granular_ad_tracking" ) instanceof Boolean) )
                {
                    logger.warn( tag,
                            "Ignoring value set for GranularAdTracking in AdObject as we expect a valid Boolean value" );
                }

                if( adMediaObject.getValue( "media_standard_ad_metadata" ) != null &&
                    !(adMediaObject.getValue( "media_standard_ad_metadata" ) instanceof HashMap) )
                {
                    logger.warn( tag,
                            "Ignoring value set for StandardAdMetadata in MediaObject as we expect a valid HashMap instance" );
                }

                return true;
            }

            return false;
        }
    };

    /**
     * Refuses an AdStart whose ad equals by isEqual the ad already running. With no current ad,
     * any valid ad counts as new.
     */
    private Condition newAdCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject curAdObject = (AdBreakObject) request.get( adObjectKey );
            return adObject==null || !adObject.isEqual( curAdObject );
        }
    };

    /**
     * Checks only the chapter payload type. It is listed before newChapterCondition so the cast
     * there receives a chapter object.
     */
    private Condition validChapterCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;
            return request.get( chapterObjectKey ) instanceof AdBreakObject;
        }
    };

    /**
     * Refuses an identical chapter while it is tracked. startChapter stores the chapter object
     * that the next comparison is made against.
     */
    private Condition newChapterCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject curChapterObject = (AdBreakObject) request.get( chapterObjectKey );
            return chapterObject==null || !chapterObject.isEqual( curChapterObject );
        }
    };

    /**
     * Both the object type and a String value under timedMetadataName are required. An object with
     * a missing or non-String value fails, so updateTimedMetadata always finds a payload of the
     * expected type.
     */
    private Condition validTimedMetadataCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            Network2 request = (Network2) arg;

            if( request.get( timedMetadataObjectKey ) instanceof AdBreakObject )
            {
                AdBreakObject timedMetadata = (AdBreakObject) request.get( timedMetadataObjectKey );
                return timedMetadata.getValue( timedMetadataName ) instanceof String;
            }

            return false;
        }
    };

    /**
     * False only inside an ad break with no ad running, that is AdBreak true and Ad false. Play,
     * pause, buffer and seek commands require it true, so they are refused between AdBreakStart
     * and the first AdStart, and after AdComplete or AdSkip until AdBreakComplete.
     */
    private Condition adBreakWithoutAdCondition = new Condition()
    {
        @Override
        public boolean call(Object arg)
        {
            return !isStateActive( TrackingState.AdBreak ) || isStateActive( TrackingState.Ad );
        }
    };

    /**
     * Changes the given map in place. Keys are collected first and removed after the loop, because
     * removing from a HashMap while iterating its keySet would throw
     * ConcurrentModificationException. Example: {"a":"1", "":"2", "b":3} keeps only "a".
     */
    private void removeInvalidEntries( HashMap metadata )
    {
        // Valid metadata should be of type <String, String>
        // Any entry that does not meet this requirement should be removed
        ArrayList invalidEntries = new ArrayList();

        for( Object key : metadata.keySet() )
        {
            if( !(key instanceof String) || ((String) key).isEmpty() ||
                !(metadata.get( key ) instanceof String) )
            {
                invalidEntries.add( key );
            }
        }

        for( Object entry : invalidEntries )
        {
            metadata.remove( entry );
        }
    }

    /**
     * Custom entries are copied in first and standard entries second, so on a shared key the
     * standard value wins. Example: custom {"k":"c","x":"1"} with standard {"k":"s"} gives
     * {"k":"s","x":"1"}. Non-HashMap inputs, null included, are ignored. The standard map is
     * cleaned in place, on the object that supplied it, before copying. Custom metadata is not
     * cleaned here; applyCustomMetadata does that earlier in the command list.
     */
    private HashMap mergeMetadata( Object mediaContentMetadata, Object customMetadata )
    {
        // Standard metadata overrides custom metadata on the same key
        HashMap mergedMetadata = new HashMap();

        if( customMetadata!=null && customMetadata instanceof HashMap )
        {
            mergedMetadata.putAll( (HashMap) customMetadata );
        }

        if( mediaContentMetadata!=null && mediaContentMetadata instanceof HashMap )
        {
            // Remove all invalid entries
            removeInvalidEntries( (HashMap) mediaContentMetadata );
            mergedMetadata.putAll( (HashMap) mediaContentMetadata );
        }

        return mergedMetadata;
    }

    /**
     * Cleans the request's custom metadata map in place, so the start handler later in the same
     * command merges only non-empty String keys with String values. It sits just before
     * setupMediaObject, startAd and startChapter in their command lists.
     */
    private CommandHandler applyCustomMetadata = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;

            // Validate the object to ensure it is Type<String, String>
            if( request.get( customMetadataKey ) != null &&
                request.get( customMetadataKey ) instanceof HashMap )
            {
                removeInvalidEntries( (HashMap) request.get( customMetadataKey ) );
            }

            return null;
        }
    };
    
    /**
     * True while the first trackPlay of a session may still be held back. It is cleared by an
     * AdBreakStart, a trackPause, a non-positive wait from the media object, or the deferred play
     * itself.
     */
    private boolean playDeferred;
    /**
     * The wait in milliseconds before a held-back trackPlay is issued. It is 250 after reset and
     * can be replaced by the media object's "preroll_tracking_waiting_time".
     */
    private long prerollWaitingTime;
    /**
     * Set once the first trackPlay has been turned into a timer. It selects the second branch of
     * onEventWhileDeferred, and only reset clears it.
     */
    private boolean playScheduled;

    /**
     * Handle returned by the scheduler for the pending play. It is passed back to cancel, and set
     * to null once cancelled or fired.
     */
    private Object scheduledPlay;
    private TaskScheduler scheduler;

    /**
     * Runs from the scheduler after the wait. It rechecks playDeferred under the lock, because an
     * AdBreakStart or trackPause may have ended deferral in the meantime. It clears the flag
     * before issuing command 3, so onEventWhileDeferred lets this trackPlay through instead of
     * deferring it again.
     */
    private CommandHandler executeDeferredPlay = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            synchronized( lock )
            {
                if( playDeferred )
                {
                    logger.debug( tag, "Executing deferred API:trackPlay." );
                    playDeferred = false;
                    scheduledPlay = null;
                    processCommand( 3, DeviceLimitViewModel.createRequest() );
                }

                return null;
            }
        }
    };

    /**
     * A hook the processor is given together with onAdStartPlayback. It acts only while
     * playDeferred is true. Before a play is scheduled, an AdBreakStart ends deferral and a
     * trackPlay is replaced by a timer and halted. Once a play is scheduled, events adjust the
     * timer. Example with the default 250: trackPlay at 0 ms and AdBreakStart at 100 ms cancel the
     * timer and set prerollAdBreak, so play is reported at the first AdStart. With no other event,
     * command 3 runs at 250 ms.
     */
    private CommandHandler onEventWhileDeferred = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            int commandId = request.getCommandId();

            if( playDeferred )
            {
                if( !playScheduled )
                {
                    switch( commandId )
                    {
                        case 6:
                            // EVENT::AdBreakStart
                            logger.debug( tag, "Received trackEvent(AdBreakStart) before first trackPlay." );
                            // The ad break arrived before any trackPlay, so deferral ends without
                            // scheduling anything. A later trackPlay then goes straight through.
                            playDeferred = false;
                            break;

                        case 3:
                            // API::trackPlay
                            logger.debug( tag, "Deferring API:trackPlay for " + prerollWaitingTime + " ms." );
                            playScheduled = true;
                            // Halting stops this trackPlay's own handlers. executeDeferredPlay
                            // issues command 3 again when the wait ends.
                            scheduledPlay =
                                    scheduler.schedule( executeDeferredPlay, prerollWaitingTime );
                            request.halt();
                            // Halting the execution of this original command
                            break;
                    }
                }
                else
                {
                    switch( commandId )
                    {
                        case 6:
                            // EVENT::AdBreakStart
                            logger.debug( tag,
                                    "Received API:trackEvent(AdBreakStart) within " + prerollWaitingTime +
                                            " ms after API:trackPlay. We will track this as preroll AdBreak." );
                            scheduler.cancel( scheduledPlay );
                            scheduledPlay = null;
                            playDeferred = false;
                            prerollAdBreak = true;
                            break;

                        // A finished seek or buffer restarts the full wait from this moment, using
                        // the same prerollWaitingTime. SeekStart or BufferStart normally cancelled
                        // the earlier timer before this point.
                        case 15:
                        case 17:
                            // EVENT::SeekComplete or EVENT::BufferComplete
                            logger.debug( tag, "Rescheduled API:trackPlay after SeekComplete/BufferComplete event" );
                            scheduledPlay =
                                    scheduler.schedule( executeDeferredPlay, prerollWaitingTime );
                            break;

                        // Cancels the pending play but keeps deferral on, so the matching Complete
                        // event can schedule it again.
                        case 14:
                        case 16:
                            // EVENT::SeekStart or EVENT::BufferStart
                            logger.debug( tag,
                                    "Cancelling scheduled API:trackPlay because of SeekStart/BufferStart event" );
                            scheduler.cancel( scheduledPlay );
                            scheduledPlay = null;
                            break;

                        // A pause ends deferral outright. The pause itself is not halted and is
                        // tracked, while the held-back play is never issued.
                        case 4:
                            // API::trackPause
                            logger.debug( tag, "Cancelling scheduled API:trackPlay because of API:trackPause call." );
                            scheduler.cancel( scheduledPlay );
                            scheduledPlay = null;
                            playDeferred = false;
                            break;

                        // Repeated trackPlay calls during the wait are halted, so only the one
                        // scheduled play fires.
                        case 3:
                            // API::trackPlay
                            logger.debug( tag, "Dropping API:trackPlay as we already have a API:trackPlay scheduled." );
                            request.halt();
                            // Halting API::trackPlay
                            break;
                    }
                }
            }

            return null;
        }
    };
    
    /**
     * True after an ad break arrived during the deferral wait. onAdStartPlayback uses it to report
     * play at that break's first AdStart, or drops it at AdBreakComplete.
     */
    private boolean prerollAdBreak;

    /**
     * For one AdStart, the preroll branch may call resumePlay, which sets FPlayPause. The second
     * check then sees FPlayPause true and does not report play a second time. If AdBreakComplete
     * (7) comes before any AdStart, the preroll flag is dropped without reporting play.
     */
    private CommandHandler onAdStartPlayback = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            int commandId = request.getCommandId();

            if( prerollAdBreak )
            {
                // We tracked the previous playback event as PreRoll.
                if( commandId == 8 )
                {
                    // EVENT::AdStart
                    resumePlay.call( request );
                    prerollAdBreak = false;
                }
                else if( commandId == 7 )
                {
                    // EVENT::AdBreakComplete
                    prerollAdBreak = false;
                }
            }

            // On the first AdStart of a session in which neither play nor pause has been tracked,
            // play is reported. Since FPlayPause stays true until reset, this fallback fires at
            // most once per session.
            if( commandId==8 && !isStateActive( TrackingState.FPlayPause ) )
            {
                // If AdStart was called before any play or pause was tracked, track play.
                resumePlay.call( request );
            }

            return null;
        }
    };

    private AdBreakObject mediaObject;
    /**
     * Third handler of trackSessionStart, after startSession built the trackers and
     * applyCustomMetadata cleaned the custom metadata. It uses analyticsTracker and mediaHeartbeat
     * without null checks. startSession halts the list when it could not build them, so this
     * handler does not run in that case.
     */
    private CommandHandler setupMediaObject = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject _mediaObject = (AdBreakObject) request.get( mediaObjectKey );
            
            mediaObject = _mediaObject;
            mediaInfo = mediaObject.getMediaInfo();
            // A null player name in the configuration becomes an empty string.
            mediaInfo.playerName = heartbeatConfig.playerName != null ? heartbeatConfig.playerName : "";

            if( _mediaObject.getValue( "resumed" ) != null &&
                _mediaObject.getValue( "resumed" ) instanceof Boolean )
            {
                // Add the mediaResumed key
                mediaInfo.resumed = (Boolean) _mediaObject.getValue( "resumed" );
            }

            if( _mediaObject.getValue( "preroll_tracking_waiting_time" ) != null &&
                _mediaObject.getValue( "preroll_tracking_waiting_time" ) instanceof Long )
            {
                // A Long value replaces the 250 ms default. For example, 1000 holds the first play
                // for one second, while 0 or a negative value turns deferral off so the first
                // trackPlay is reported at once.
                prerollWaitingTime = (Long) _mediaObject.getValue( "preroll_tracking_waiting_time" );

                // Disable deferring tracking if the time is not positive
                if( prerollWaitingTime<=0 )
                {
                    playDeferred = false;
                }
            }

            // Merge custom and standard metadata
            Object customMetadata = request.get( customMetadataKey );
            Object standardMetadata = _mediaObject.getValue( "media_standard_content_metadata" );

            HashMap mergedMetadata = mergeMetadata( standardMetadata, customMetadata );

            // Add stream type to the analytics metadata
            mergedMetadata.put( "a.media.streamType", mediaInfo.streamType );
            analyticsTracker.setMediaMetadata( mergedMetadata );
            // Session start is reported before media load. The Session and Media states are set
            // only after both calls return, so an exception from either call leaves both states
            // false.
            mediaHeartbeat.trackSessionStart();
            mediaHeartbeat.trackMediaLoad();

            setState( TrackingState.Session, true );
            setState( TrackingState.Media, true );

            return null;
        }
    };

    /**
     * Shared by trackComplete (2) and trackSessionEnd (1). The completion flag is true only for
     * command 2, so ending a session without trackComplete reports the media as not completed. The
     * CleanupHandler captures the current event tracker and heartbeat, so the reset that later
     * nulls these fields does not affect what it destroys.
     */
    private CommandHandler finishMedia = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            boolean didComplete = request.getCommandId() == 2;

            if( isStateActive( TrackingState.Media ) )
            {
                mediaHeartbeat.trackMediaEnd( new CleanupHandler( eventTracker, mediaHeartbeat ), didComplete );
            }

            // Clearing Media makes every command that pairs sessionCompletedCondition with true
            // refuse until a new session starts. Session stays true, so trackSessionEnd is still
            // accepted.
            setState( TrackingState.Media, false );

            return null;
        }
    };

    /**
     * First handler of trackSessionEnd. If trackComplete already cleared Media, the media end has
     * been reported, so the handler resets and halts the rest of the list (abortAd through
     * cleanupHeartbeat). Otherwise the list continues and closes every level in order.
     */
    private CommandHandler completeSession = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            
            if( !sessionCompletedCondition.call( request ) )
            {
                // The media was already completed, so only clean up and halt the remaining commands.
                logger.debug( tag, "API:trackComplete has already cleaned up Heartbeat instance." );
                cleanupHeartbeat.call( request );
                request.halt();
            }

            return null;
        }
    };
    
    /**
     * Last step of trackSessionEnd. After it, the Session state reads false and trackSessionStart
     * is accepted again.
     */
    private CommandHandler cleanupHeartbeat = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            reset();
            return null;
        }
    };

    /**
     * The only handler of DisableTracking (20), reached through resetSession. Because the flag is
     * never cleared, every later trackSessionStart on this instance is refused.
     */
    private CommandHandler disableRemotely = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            logger.error( tag, "#_cmdDisableTracking: ADBMediaHeartbeat Tracking Disabled Remotely." );
            trackingDisabled = true;
            return null;
        }
    };

    /**
     * Holds an owner reference but overrides no callbacks, so the base listener's behaviour
     * applies to event tracker notifications.
     */
    private class EventTrackerListener extends EventListenerBase
    {
        MediaHeartbeatDelegate owner;
        public void setOwner( MediaHeartbeatDelegate owner )
        {
            this.owner = owner;
        }
    }

    /**
     * Passes a remote disable on to resetSession, which sets trackingDisabled and ends any open
     * session. Errors go to logError.
     */
    private class VisitorTrackerListener extends VisitorListenerBase
    {
        MediaHeartbeatDelegate owner;

        public void setOwner( MediaHeartbeatDelegate owner )
        {
            this.owner = owner;
        }

        @Override
        public void onTrackingDisabled()
        {
            owner.resetSession();
        }

        @Override
        public void onError( ErrorInfo error )
        {
            owner.logError( error );
        }
    }

    private class AnalyticsListener extends AnalyticsListenerBase
    {
        MediaHeartbeatDelegate owner;

        public void setOwner( MediaHeartbeatDelegate owner )
        {
            this.owner = owner;
        }

        @Override
        public void onError( ErrorInfo error )
        {
            owner.logError( error );
        }
    }

    /**
     * The view the heartbeat queries for current information. As an inner class it reads the
     * delegate's fields directly, so it sees the latest ad break, ad and chapter info set by the
     * handlers, and null after they end.
     */
    private class HeartbeatContext extends MediaContextBase
    {
        MediaHeartbeatDelegate owner;
        public void setOwner( MediaHeartbeatDelegate owner )
        {
            this.owner = owner;
        }

        @Override
        public AdBreakInfo getAdBreakInfo()
        {
            return adBreakInfo;
        }

        @Override
        public AdInfo getAdInfo()
        {
            return adInfo;
        }

        @Override
        public ChapterInfo getChapterInfo()
        {
            return chapterInfo;
        }

        @Override
        public PlayerInfo getPlayerInfo()
        {
            // Player info comes from the delegate's own media object, not from the one given to
            // trackSessionStart. It is null when the delegate has none.
            if( playerDelegate==null || playerDelegate.getMediaObject()==null )
            {
                return null;
            }

            return playerDelegate.getMediaObject().getPlayerInfo();
        }

        @Override
        public MediaInfo getMediaInfo()
        {
            // The playhead is refreshed on every query by writing into the shared mediaInfo
            // object. Before a session, or after reset, this returns null.
            if( mediaInfo!=null && playerDelegate!=null)
            {
                mediaInfo.playhead = playerDelegate.getPlayheadPosition();
            }

            return mediaInfo;
        }
    }

    /**
     * Passed to trackMediaEnd. When it is called, it destroys the heartbeat and then the event
     * tracker that it captured, independent of the delegate's current fields.
     */
    private class CleanupHandler implements CommandHandler
    {
        MediaHeartbeat heartbeat;
        EventTracker eventTracker;
        CleanupHandler( EventTracker eventTracker, MediaHeartbeat heartbeat )
        {
            this.eventTracker = eventTracker;
            this.heartbeat = heartbeat;
        }

        @Override
        public Object call( Object arg )
        {
            heartbeat.destroy();
            heartbeat = null;
            eventTracker.destroy();
            eventTracker = null;
            return null;
        }
    }

    /**
     * The analytics tracker must exist before initVisitorTracker is called, because startSession
     * reads the organization ID that the visitor configuration needs from this tracker's settings.
     * It is the first entry in the tracker list.
     */
    private void initAnalyticsTracker( ArrayList trackers )
    {
        AnalyticsListener trackerListener = new AnalyticsListener();
        trackerListener.setOwner( this );

        AnalyticsConfig config = new AnalyticsConfig();
        config.channel = heartbeatConfig.channel;
        config.debugLogging = heartbeatConfig.debugLogging;

        analyticsTracker = new AnalyticsTracker( trackerListener );
        analyticsTracker.configure( config );
        trackers.add( analyticsTracker );
    }

    /**
     * A null platform or app version becomes an empty string. The SDK version is sent only when
     * getSdkVersion returns a non-empty string.
     */
    private void initVisitorTracker( ArrayList trackers, String marketingCloudID )
    {
        VisitorTrackerListener trackerListener = new VisitorTrackerListener();
        trackerListener.setOwner( this );

        VisitorConfig config = new VisitorConfig( heartbeatConfig.trackingServer, marketingCloudID );
        config.debugLogging = heartbeatConfig.debugLogging;
        config.ssl = heartbeatConfig.ssl;
        config.platform = heartbeatConfig.platform != null ? heartbeatConfig.platform : "";
        config.appVersion = heartbeatConfig.appVersion != null ? heartbeatConfig.appVersion : "";

        String sdkVersion = getSdkVersion();

        if( sdkVersion!=null && sdkVersion.length()>0 )
        {
            config.useSdkVersion = true;
            config.sdkVersion = sdkVersion;
        }

        visitorTracker = new VisitorTracker( trackerListener );
        visitorTracker.configure( config );
        trackers.add( visitorTracker );
    }

    /**
     * Receives the list of trackers collected so far: analytics, heartbeat and visitor, in that
     * order. It must therefore run last in startSession. The event tracker itself is not added to
     * the list.
     */
    private void initEventTracker( ArrayList trackers )
    {
        EventTrackerListener trackerListener = new EventTrackerListener();
        trackerListener.setOwner( this );

        EventConfig config = new EventConfig();
        config.debugLogging = heartbeatConfig.debugLogging;

        eventTracker = new EventTracker( trackerListener, trackers );
        eventTracker.configure( config );
    }

    /**
     * The context gives the heartbeat access to the delegate's fields. The heartbeat is added to
     * the list after analytics and before visitor.
     */
    private void initMediaHeartbeat( ArrayList trackers )
    {
        HeartbeatContext context = new HeartbeatContext();
        context.setOwner( this );

        MediaConfig config = new MediaConfig();
        config.debugLogging = heartbeatConfig.debugLogging;

        mediaHeartbeat = new MediaHeartbeat( context );
        mediaHeartbeat.configure( config );
        trackers.add( mediaHeartbeat );
    }

    /**
     * Called in startSession between the visitor and event trackers. It adds nothing to the list.
     */
    private void initNoOp( ArrayList trackers )
    {
        // No tracker is set up here.
    }

    /**
     * Binds each command id to a condition chain and a handler list. The ids must match those used
     * by the public methods and internal callers: 0 session start, 1 session end, 2 complete, 3
     * play, 4 pause, 5 error, 6 to 13 ad break, ad and chapter events, 14 to 17 seek and buffer,
     * 18 bitrate, 19 timed metadata, 20 disable.
     */
    private void registerHandlers()
    {
        // Register handlers
        commandProcessor.setHooks( onEventWhileDeferred, onAdStartPlayback );

        List conditionChain;
        List<CommandHandler> commands;
        int cmdId;

        // CMD TYPE = Action
        // CMD NAME - API::trackSessionStart
        conditionChain =
                new ArrayList<>( Arrays.asList (
                        DeviceLimitViewModel.createCondition(
                                trackingDisabledCondition,
                                false,
                                "MediaHeartbeat tracking is disabled for this publisher. Please contact Adobe Representative to enable tracking."
                        ),
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                false,
                                "MediaHeartbeat is already in tracking session, call trackSessionEnd to end current tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                validMediaObjectCondition,
                                true,
                                "VideoInfo passed into trackSessionStart is invalid."
                        )
                ) );

        // startSession must come first because it builds the trackers that setupMediaObject uses.
        // When it halts, the remaining handlers do not run.
        commands =
                new ArrayList<>( Arrays.asList(
                        startSession,
                        applyCustomMetadata,
                        setupMediaObject
                ) );

        cmdId = 0;
        commandProcessor.registerCommand( cmdId, "API:trackSessionStart", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackSessionEnd
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        )
                ) );

        // Closes the inner levels before the media: any running ad as skipped, then the ad break,
        // then any chapter as skipped. cleanupHeartbeat resets everything last. completeSession
        // may halt the list first when trackComplete already ran.
        commands =
                new ArrayList<>( Arrays.asList(
                        completeSession,
                        abortAd,
                        endAdBreak,
                        skipChapter,
                        finishMedia,
                        cleanupHeartbeat
                ) );

        cmdId = 1;
        commandProcessor.registerCommand( cmdId, "API:trackSessionEnd", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackComplete
        conditionChain =
                new ArrayList<>( Arrays.asList (
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        )
                ) );

        // The same closing order as trackSessionEnd, but without reset. Session stays true and the
        // trackers remain, so trackSessionEnd is still needed to release them.
        commands =
                new ArrayList<>( Arrays.asList(
                        abortAd,
                        endAdBreak,
                        skipChapter,
                        finishMedia
                ) );

        cmdId = 2;
        commandProcessor.registerCommand( cmdId, "API:trackComplete", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - DisableTracking
        conditionChain =
                new ArrayList<>( Arrays.asList (
                        DeviceLimitViewModel.createCondition(
                                trackingDisabledCondition,
                                false,
                                "MediaHeartbeat tracking is disabled for this publisher. Please contact Adobe Representative to enable tracking."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        disableRemotely
                ) );

        cmdId = 20;
        commandProcessor.registerCommand( cmdId, "DisableTracking", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackError
        conditionChain =
                new ArrayList<>( Arrays.asList (
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        )
                ) );
                
        commands =
                new ArrayList<>( Arrays.asList(
                        reportError
                ) );

        cmdId = 5;
        commandProcessor.registerCommand( cmdId, "API:trackError", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackPlay
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakWithoutAdCondition,
                                true,
                                "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."
                        )
                ) );

        // Play means any seek or buffer is over. Both are closed first, and each reports
        // completion only if it was active, before play is reported.
        commands =
                new ArrayList<>( Arrays.asList(
                        stopSeek,
                        stopBuffer,
                        resumePlay
                ) );

        cmdId = 3;
        commandProcessor.registerCommand( cmdId, "API:trackPlay", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackPause
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakWithoutAdCondition,
                                true,
                                "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."
                        ),
                        DeviceLimitViewModel.createCondition(
                                bufferActiveCondition,
                                false,
                                "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."
                        ),
                        DeviceLimitViewModel.createCondition(
                                seekActiveCondition,
                                false,
                                "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."
                        )
                ) );

        // The only pause handler. It leaves FPlayPause set, so a later first AdStart does not
        // report play.
        commands =
                new ArrayList<>( Arrays.asList(
                        pausePlay
                ) );

        cmdId = 4;
        commandProcessor.registerCommand( cmdId, "API:trackPause", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(BufferStart)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakWithoutAdCondition,
                                true,
                                "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."
                        ),
                        DeviceLimitViewModel.createCondition(
                                bufferActiveCondition,
                                false,
                                "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."
                        ),
                        DeviceLimitViewModel.createCondition(
                                seekActiveCondition,
                                false,
                                "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        startBuffer
                ) );

        cmdId = 16;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(BufferStart)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(BufferComplete)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakWithoutAdCondition,
                                true,
                                "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."
                        ),
                        DeviceLimitViewModel.createCondition(
                                bufferActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking buffer events, call trackEvent(MediaHeartbeat.Event.BufferStart) before BufferComplete."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        stopBuffer
                ) );

        cmdId = 17;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(BufferComplete)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(SeekStart)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakWithoutAdCondition,
                                true,
                                "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."
                        ),
                        DeviceLimitViewModel.createCondition(
                                seekActiveCondition,
                                false,
                                "MediaHeartbeat is already tracking seek events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.SeekStart)."
                        ),
                        DeviceLimitViewModel.createCondition(
                                bufferActiveCondition,
                                false,
                                "MediaHeartbeat is already tracking buffer events. We got a duplicate call to trackEvent(MediaHeartbeat.Event.BufferStart)."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        startSeek
                ) );

        cmdId = 14;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(SeekStart)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(SeekComplete)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakWithoutAdCondition,
                                true,
                                "MediaHeartbeat is tracking an AdBreak but not tracking any Ad and will drop any calls to track player state (Play, Pause, Buffer or Seek) in this state."
                        ),
                        DeviceLimitViewModel.createCondition(
                                seekActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking seek events, call trackEvent(MediaHeartbeat.Event.SeekStart) before SeekComplete."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        stopSeek
                ) );

        cmdId = 15;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(SeekComplete)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(AdBreakStart)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                validAdBreakCondition,
                                true,
                                "AdBreakInfo passed into trackEvent(MediaHeartbeat.Event.AdBreakStart) is invalid."
                        ),
                        DeviceLimitViewModel.createCondition(
                                newAdBreakCondition,
                                true,
                                "MediaHeartbeat is currently tracking the AdBreak passed into trackEvent(MediaHeartbeat.Event.AdBreakStart)."
                        )
                ) );

        // A new ad break reports any running ad as skipped and completes the open break before it
        // starts. Each closing step reports only when its state is active.
        commands =
                new ArrayList<>( Arrays.asList(
                        abortAd,
                        endAdBreak,
                        startAdBreak
                ) );

        cmdId = 6;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(AdBreakStart)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(AdBreakComplete)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"
                        )
                ) );

        // An ad still running at the end of the break is reported as skipped, not completed.
        commands =
                new ArrayList<>( Arrays.asList(
                        abortAd,
                        endAdBreak
                ) );

        cmdId = 7;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(AdBreakComplete)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(AdStart)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"
                        ),
                        DeviceLimitViewModel.createCondition(
                                validAdCondition,
                                true,
                                "AdInfo passed into trackEvent(MediaHeartbeat.Event.AdStart) is invalid."
                        ),
                        DeviceLimitViewModel.createCondition(
                                newAdCondition,
                                true,
                                "MediaHeartbeat is currently tracking the AdBreak passed into trackEvent(MediaHeartbeat.Event.AdStart)."
                        )
                ) );

        // A new ad replaces any running one, which is reported as skipped. Its custom metadata is
        // then cleaned and merged by startAd.
        commands =
                new ArrayList<>( Arrays.asList(
                        abortAd,
                        applyCustomMetadata,
                        startAd
                ) );

        cmdId = 8;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(AdStart)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(AdComplete)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"
                        ),
                        DeviceLimitViewModel.createCondition(
                                adActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any Ad, call trackEvent(MediaHeartbeat.Event.AdStart) to begin tracking Ad"
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        completeAd
                ) );

        cmdId = 9;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(AdComplete)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(AdSkip)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                adBreakActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any AdBreak, call trackEvent(MediaHeartbeat.Event.AdBreakStart) to begin tracking AdBreak"
                        ),
                        DeviceLimitViewModel.createCondition(
                                adActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any Ad, call trackEvent(MediaHeartbeat.Event.AdStart) to begin tracking Ad"
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        abortAd
                ) );

        cmdId = 10;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(AdSkip)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(ChapterStart)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                validChapterCondition,
                                true,
                                "ChapterInfo passed into trackEvent(MediaHeartbeat.Event.ChapterStart) is invalid."
                        ),
                        DeviceLimitViewModel.createCondition(
                                newChapterCondition,
                                true,
                                "MediaHeartbeat is currently tracking the Chapter passed into trackEvent(MediaHeartbeat.Event.ChapterStart)."
                        )
                ) );

        // A running chapter is reported as skipped when a new one starts.
        commands =
                new ArrayList<>( Arrays.asList(
                        skipChapter,
                        applyCustomMetadata,
                        startChapter
                ) );

        cmdId = 11;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(ChapterStart)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(ChapterComplete)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                chapterActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any Chapter, call trackEvent(MediaHeartbeat.Event.ChapterStart) to begin tracking Chapter"
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        completeChapter
                ) );

        cmdId = 12;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(ChapterComplete)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(ChapterSkip)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                chapterActiveCondition,
                                true,
                                "MediaHeartbeat is currently not tracking any Chapter, call trackEvent(MediaHeartbeat.Event.ChapterStart) to begin tracking Chapter"
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        skipChapter
                ) );

        cmdId = 13;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(ChapterSkip)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(BitrateChange)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        bitrateChange
                ) );

        cmdId = 18;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(BitrateChange)", conditionChain, commands );

        // CMD TYPE = Action
        // CMD NAME - API::trackEvent(TimedMetadataUpdate)
        conditionChain =
                new ArrayList<>( Arrays.asList(
                        DeviceLimitViewModel.createCondition(
                                inSessionCondition,
                                true,
                                "MediaHeartbeat is not in tracking session, call trackSessionStart to begin tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                sessionCompletedCondition,
                                true,
                                "MediaHeartbeat has completed tracking session, call trackSessionStart to begin a new tracking session."
                        ),
                        DeviceLimitViewModel.createCondition(
                                validTimedMetadataCondition,
                                true,
                                "TimedMetadata passed into trackEvent(MediaHeartbeat.Event.TimedMetadataUpdate) is invalid."
                        )
                ) );

        commands =
                new ArrayList<>( Arrays.asList(
                        updateTimedMetadata
                ) );

        cmdId = 19;
        commandProcessor.registerCommand( cmdId, "API:trackEvent(TimedMetadataUpdate)", conditionChain, commands );
    }

    // PUBLIC APIS
    public static AdBreakObject createMediaObject( String name, String id, Double length, String streamType )
    {
        return AdBreakObject.createMediaObject(
                            name,
                            id,
                            length,
                            streamType,
                            MediaType2.Video
                        );
    }

    public static AdBreakObject createAdBreakObject( String name, Long position, Double startTime )
    {
        return AdBreakObject.createAdBreakObject( name, position, startTime );
    }

    public static AdBreakObject createAdObject( String name, String id, Long position, Double startTime )
    {
        return AdBreakObject.createAdObject( name, id, position, startTime );
    }

    /**
     * This and the other static factories pass their arguments straight to AdBreakObject. They do
     * not touch delegate state.
     */
    public static AdBreakObject createQoSObject( Long bitrate, Double startupTime, Double fps, Long droppedFrames )
    {
        return AdBreakObject.createQoSObject( bitrate, startupTime, fps, droppedFrames );
    }

    /**
     * Accepted even after trackComplete. Either way, the trackers are released and the instance is
     * ready for a new trackSessionStart.
     */
    public void trackSessionEnd()
    {
        logger.info( tag, "#trackSessionEnd" );
        processCommand( 1, DeviceLimitViewModel.createRequest() );
    }

    /**
     * Metadata is copied only when it is a HashMap; any other Map implementation is treated as
     * absent. The copy is shallow, and applyCustomMetadata cleans the copy, so the caller's map
     * keeps its entries.
     */
    public void trackSessionStart( AdBreakObject mediaInfo, Map metadata )
    {
        logger.info( tag, "#trackSessionStart" );

        HashMap customMetadata = null;

        if( metadata!=null && metadata instanceof HashMap )
        {
            customMetadata = new HashMap( metadata );
        }

        Network2 request = DeviceLimitViewModel.createRequest();
        request.put( mediaObjectKey, mediaInfo );
        request.put( customMetadataKey, customMetadata );
        processCommand( 0, request );
    }

    /**
     * The first call in a session may be held back or halted by onEventWhileDeferred before its
     * handlers run.
     */
    public void trackPlay()
    {
        logger.info( tag, "#trackPlay" );
        processCommand( 3, DeviceLimitViewModel.createRequest() );
    }

    public void trackPause()
    {
        logger.info( tag, "#trackPause" );
        processCommand( 4, DeviceLimitViewModel.createRequest() );
    }

    /**
     * Closes ad, ad break, chapter and media but keeps the session open. trackSessionEnd is still
     * needed to release the trackers.
     */
    public void trackComplete()
    {
        logger.info( tag, "#trackComplete" );
        processCommand( 2, DeviceLimitViewModel.createRequest() );
    }

    /**
     * Builds one request per event. Only the start events and TimedMetadataUpdate carry a payload,
     * stored under the key their conditions check. Example: ChapterStart with a chapter object
     * becomes command 11, with the object under the chapter key and the copied metadata under the
     * custom key. A null eventType throws NullPointerException at the switch.
     */
    public void trackEvent3( Event2 eventType, AdBreakObject info, Map metadata )
    {
        logger.debug( tag, "#::trackEvent() - " + eventType );

        Network2 request = DeviceLimitViewModel.createRequest();
        HashMap registeredCustomMetadata = null;

        int commandId;

        // As in trackSessionStart, only a HashMap is copied, so the cleaning done later never
        // changes the caller's map.
        if( metadata!=null && metadata instanceof HashMap )
        {
            registeredCustomMetadata = new HashMap( metadata );
        }

        switch( eventType )
        {
            case AdBreakStart:
                request.put( adBreakObjectKey, info );
                request.put( customMetadataKey, registeredCustomMetadata );
                commandId = 6;
                break;

            case AdBreakComplete:
                commandId = 7;
                break;

            case AdStart:
                request.put( adObjectKey, info );
                request.put( customMetadataKey, registeredCustomMetadata );
                commandId = 8;
                break;

            case AdComplete:
                commandId = 9;
                break;

            case AdSkip:
                commandId = 10;
                break;

            case ChapterStart:
                request.put( chapterObjectKey, info );
                request.put( customMetadataKey, registeredCustomMetadata );
                commandId = 11; 
                break;

            case ChapterComplete:
                commandId = 12;
                break;

            case ChapterSkip:
                commandId = 13;
                break;

            case SeekStart:
                commandId = 14;
                break;

            case SeekComplete:
                commandId = 15;
                break;

            case BufferStart:
                commandId = 16;
                break;

            case BufferComplete:
                commandId = 17;
                break;

            case BitrateChange:
                commandId = 18;
                break;

            case TimedMetadataUpdate:
                request.put( timedMetadataObjectKey, info );
                commandId = 19;
                break;

            // All fourteen Event2 values have their own case. This branch returns without a
            // command, which also lets the compiler see commandId assigned on every path to
            // processCommand.
            default:
                logger.error( tag, "Incorrect event name." );
                return;
        }

        processCommand( commandId, request );
    }

    /**
     * First handler of trackSessionStart. It starts from a reset so nothing from an earlier
     * session carries over, including pending deferred plays and old trackers.
     */
    private CommandHandler startSession = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;

            reset();

            ArrayList trackers = new ArrayList();
            initAnalyticsTracker( trackers ); // should come before visitor tracker
            // The organization ID comes from the analytics tracker's settings. A null tracker or
            // null settings gives null and takes the error branch.
            String marketingCloudID =
                    analyticsTracker != null && analyticsTracker.getSettings() != null ?
                            analyticsTracker.getSettings().getMarketingCloudOrgId() :
                            null;

            // A null or empty ID is treated the same way: no heartbeat is built and the session
            // does not start.
            if( marketingCloudID!=null && marketingCloudID.length() != 0 )
            {
                initMediaHeartbeat( trackers );
                initVisitorTracker( trackers, marketingCloudID );
                initNoOp( trackers );
                initEventTracker( trackers );
            }
            else
            {
                logger.error( tag, "Marketing Cloud Organization ID is not defined in the json config" );
                // The second reset discards the analytics tracker already created. The halt keeps
                // setupMediaObject from running with a null heartbeat. Session stays false, so
                // trackSessionStart can be called again.
                reset();
                request.halt();
            }

            return null;
        }
    };

    /**
     * Runs after abortAd and endAdBreak in the same command, so any earlier break is already
     * closed. The stored object is what newAdBreakCondition compares the next AdBreakStart
     * against.
     */
    private CommandHandler startAdBreak = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject obj = (AdBreakObject) request.get( adBreakObjectKey );

            adBreakObject = obj;
            adBreakInfo = obj.getAdBreakInfo();
            // As with media info, a null player name becomes an empty string.
            adBreakInfo.playerName = heartbeatConfig.playerName != null ? heartbeatConfig.playerName : "";
            mediaHeartbeat.trackAdBreakStart();

            setState( TrackingState.AdBreak, true );
            return null;
        }
    };

    private AdBreakObject adBreakObject;
    private AdBreakObject adObject;
    private AdBreakObject chapterObject;

    /**
     * Clears the break even when none is active, and reports completion only for an active one.
     * This lets it sit in the AdBreakStart, trackComplete and trackSessionEnd lists whatever the
     * state.
     */
    private CommandHandler endAdBreak = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            adBreakObject = null;
            adBreakInfo = null;

            if( isStateActive( TrackingState.AdBreak ) )
            {
                mediaHeartbeat.trackAdBreakComplete();
            }

            setState( TrackingState.AdBreak, false );

            return null;
        }
    };

    /**
     * The cast holds because validAdCondition passed. A granular tracking flag of the wrong type
     * is ignored, and standard ad metadata overrides custom entries on shared keys.
     */
    private CommandHandler startAd = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject insertedAdObject = (AdBreakObject) request.get( adObjectKey );
            adObject = insertedAdObject;
            adInfo = insertedAdObject.getAdInfo();

            // Extract the granular ad tracking key
            if( insertedAdObject.getValue( "granular_ad_tracking" ) != null &&
                insertedAdObject.getValue( "granular_ad_tracking" ) instanceof Boolean )
            {
                adInfo.granularTracking = (Boolean) insertedAdObject.getValue( "granular_ad_tracking" );
            }

            // Merge custom and standard metadata
            Object customMetadata = request.get( customMetadataKey );
            Object standardMetadata = insertedAdObject.getValue( "media_standard_ad_metadata" );

            HashMap mergedMetadata = mergeMetadata( standardMetadata, customMetadata );

            // Drop the stream type key from the ad metadata
            mergedMetadata.remove( "a.media.streamType" );
            analyticsTracker.setAdMetadata( mergedMetadata );
            mediaHeartbeat.trackAdStart();

            setState( TrackingState.Ad, true );

            return null;
        }
    };

    /**
     * Differs from abortAd only in reporting completion instead of a skip. Both clear the stored
     * ad, so the same ad object can be started again afterwards.
     */
    private CommandHandler completeAd = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            adObject = null;
            adInfo = null;

            if( isStateActive( TrackingState.Ad ) )
            {
                mediaHeartbeat.trackAdComplete();
            }
            
            setState( TrackingState.Ad, false );

            return null;
        }
    };

    /**
     * Used wherever a running ad is cut short: a new ad break or ad, AdSkip, AdBreakComplete,
     * trackComplete and trackSessionEnd. A skip is reported only when an ad is active.
     */
    private CommandHandler abortAd = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            adObject = null;
            adInfo = null;

            if( isStateActive( TrackingState.Ad ) )
            {
                mediaHeartbeat.trackAdSkip();
            }

            setState( TrackingState.Ad, false );

            return null;
        }
    };

    /**
     * Only the cleaned custom map is merged; no standard metadata is read for chapters. The stream
     * type key is stripped as it is for ads.
     */
    private CommandHandler startChapter = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject chapterObj = (AdBreakObject) request.get( chapterObjectKey );
            chapterObject = chapterObj;
            chapterInfo = chapterObj.getChapterInfo();

            // Take over the custom metadata
            Object customMetadata = request.get( customMetadataKey );
            
            HashMap mergedMetadata = mergeMetadata( null, customMetadata );

            // Drop the stream type key from the chapter metadata
            mergedMetadata.remove( "a.media.streamType" );
            analyticsTracker.setChapterMetadata( mergedMetadata );
            mediaHeartbeat.trackChapterStart();

            setState( TrackingState.Chapter, true );

            return null;
        }
    };

    /**
     * Reports completion only for an active chapter, then clears it, so the same chapter object
     * can be started again.
     */
    private CommandHandler completeChapter = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            chapterObject = null;
            chapterInfo = null;

            if( isStateActive( TrackingState.Chapter ) )
            {
                mediaHeartbeat.trackChapterComplete();

            }

            setState( TrackingState.Chapter, false );

            return null;
        }
    };

    /**
     * Doubles as the closing step in ChapterStart, trackComplete and trackSessionEnd. A skip is
     * reported only if a chapter is active.
     */
    private CommandHandler skipChapter = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            chapterObject = null;
            chapterInfo = null;

            if( isStateActive( TrackingState.Chapter ) )
            {
                mediaHeartbeat.trackChapterSkip();
            }

            setState( TrackingState.Chapter, false );

            return null;
        }
    };

    /**
     * Falls back to a fixed placeholder id when the request carries no error id.
     */
    private CommandHandler reportError = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            String errorId = (String) request.get( errorIdKey );

            if( errorId==null || errorId=="" )
            {
                errorId = "unknown_error_id";
            }

            mediaHeartbeat.trackError( errorId );

            return null;
        }
    };

    /**
     * The conditions have already refused a duplicate or overlapping start, so the report is
     * unconditional.
     */
    private CommandHandler startBuffer = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            mediaHeartbeat.trackBufferStart();
            setState( TrackingState.Buffer, true );
            return null;
        }
    };

    /**
     * Also runs at every trackPlay. The active check keeps it from reporting a buffer completion
     * when no buffer was open.
     */
    private CommandHandler stopBuffer = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            if( isStateActive( TrackingState.Buffer ) )
            {
                mediaHeartbeat.trackBufferComplete();
            }

            setState( TrackingState.Buffer, false );

            return null;
        }
    };

    /**
     * Like startBuffer, this runs only after its conditions have refused an open seek or buffer.
     */
    private CommandHandler startSeek = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            mediaHeartbeat.trackSeekStart();
            setState( TrackingState.Seek, true );
            return null;
        }
    };
    
    /**
     * Also runs at every trackPlay. The active check keeps it from reporting a seek completion
     * when no seek was open.
     */
    private CommandHandler stopSeek = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            if( isStateActive( TrackingState.Seek ) )
            {
                mediaHeartbeat.trackSeekComplete();
            }

            setState( TrackingState.Seek, false );

            return null;
        }
    };

    /**
     * Called by trackPlay and by onAdStartPlayback. Setting FPlayPause stops the AdStart fallback
     * from reporting play again in this session.
     */
    private CommandHandler resumePlay = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            mediaHeartbeat.trackPlay();
            setState( TrackingState.PlayPause, true );
            setState( TrackingState.FPlayPause, true );
            return null;
        }
    };

    /**
     * Sets FPlayPause as resumePlay does, so a session that starts with a pause does not get play
     * reported at its first AdStart.
     */
    private CommandHandler pausePlay = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            mediaHeartbeat.trackPause();
            setState( TrackingState.PlayPause, false );
            setState( TrackingState.FPlayPause, true );
            return null;
        }
    };

    /**
     * Carries nothing from the request; the heartbeat is only told that the bitrate changed.
     */
    private CommandHandler bitrateChange = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            mediaHeartbeat.trackBitrateChange();
            return null;
        }
    };

    /**
     * validTimedMetadataCondition has already checked the payload's type and its String value, so
     * the cast and the lookup here find what they expect.
     */
    private CommandHandler updateTimedMetadata = new CommandHandler()
    {
        @Override
        public Object call(Object arg)
        {
            Network2 request = (Network2) arg;
            AdBreakObject timedMetadata = (AdBreakObject) request.get( timedMetadataObjectKey );
            String timedMetadataValue = timedMetadata.getTimedMetadata();

            mediaHeartbeat.trackTimedMetadata( timedMetadataValue );

            return null;
        }
    };
}
