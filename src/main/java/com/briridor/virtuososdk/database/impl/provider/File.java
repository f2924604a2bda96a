package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The table that defines the content table in the database.  This 
 * table stores the details of individual files to download: the column
 * names, the content states, the content URI and the query statements
 * used on the table.
 */
public final class File
{
	/**
	 * Holds constants only, so no instances are allowed.
	 */
	private File() {}

	/**
	 * Content state: flagged for deletion.
	 */
	public final static int CONTENT_STATE_FOR_DELETE = 1;

	/**
	 * Content state: flagged for deletion remotely.
	 */
	public final static int CONTENT_STATE_FOR_DELETE_REMOTE = 2;

	/**
	 * Content state: expired.
	 */
	public final static int CONTENT_STATE_EXPIRED = 3;

	/**
	 * Content state: flagged for deletion internally.
	 */
	public final static int CONTENT_STATE_FOR_DELETE_INTERNAL = 4;

	/**
	 * Content state: okay.
	 */
	public final static int CONTENT_STATE_OKAY = 0;
	
	/**
	 * Content state: invalid.
	 */
	public final static int CONTENT_STATE_INVALID = -1;

	/**
	 * Default projection of columns read for a file.
	 */
	public static String[] FULL_PROJECTION = {
			File.FileColumns._ID,
			File.FileColumns.UUID,
			File.FileColumns.PARENT_UUID,
			File.FileColumns.FEED_UUID,
			File.FileColumns.ASSET_ID,
			File.FileColumns.ASSET_URL,
			File.FileColumns.CREATION_TIME,
			File.FileColumns.CURRENT_SIZE,
			File.FileColumns.DESCRIPTION,
			File.FileColumns.ERROR_TYPE,
			File.FileColumns.EXPECTED_SIZE,
			File.FileColumns.CONTENT_LENGTH,
			File.FileColumns.FILE_PATH,
			File.FileColumns.MIME_TYPE,
			File.FileColumns.MODIFY_TIME,
			File.FileColumns.COMPLETE_TIME,
			File.FileColumns.ERROR_COUNT,
			File.FileColumns.PENDING,
			File.FileColumns.ADD_TO_QUEUE,
			File.FileColumns.TYPE,
			File.FileColumns.SUBTYPE,
			File.FileColumns.SEGMENTED_FRAG_COMPLETED_COUNT,
			File.FileColumns.SEGMENTED_FRAG_COUNT,
			File.FileColumns.SEGMENTED_VIDEO_FRAG_COUNT,
			File.FileColumns.SEGMENTED_VIDEO_FRAG_COMPLETED_COUNT,
			File.FileColumns.RETRY_COUNT,
			File.FileColumns.SEGMENTED_TARGET_DURATION,
			File.FileColumns.SEGMENTED_BITRATE,
			File.FileColumns.SEGMENTED_AUDIO_BITRATE,
			File.FileColumns.SEGMENTED_VIDEO_RESOLUTION,
			File.FileColumns.DURATION_SECONDS,
			File.FileColumns.SEGMENTED_MANIFEST_STRING,
			File.FileColumns.HLS_DOWNLOAD_ENCRYPTION_KEYS,
			File.FileColumns.SEGMENTED_VERSION,
			File.FileColumns.SEGMENTED_TYPE,
			File.FileColumns.SEGMENTED_CODECS,
			File.FileColumns.CONTENT_STATE,
			File.FileColumns.FIRST_PLAY_TIME,
			File.FileColumns.END_WINDOW,
			File.FileColumns.START_WINDOW,
			File.FileColumns.EAD,
			File.FileColumns.EAP,
			File.FileColumns.STATUS_CODE,
			File.FileColumns.CUSTOM_HEADERS,
			File.FileColumns.PARENT_UUID,
			File.FileColumns.AUTO_CREATED,
			File.FileColumns.SUBSCRIBED,
			File.FileColumns.ACTIVE_PERCENT_OF_DOWNLOADS,
			File.FileColumns.ASSET_DOWNLOAD_LIMIT,
			File.FileColumns.WIDTH,
			File.FileColumns.HEIGHT,
		  File.FileColumns.SEGMENT_ERROR_COUNT,
			File.FileColumns.DOWNLOAD_PERMISSION_CODE,
			File.FileColumns.AD_SUPPORTED,
		  File.FileColumns.HAS_CONTENT_PROTECTION,
			File.FileColumns.CONTENT_PROTECTION_UNSUPPORTED,
		  File.FileColumns.PROTECTION_UUID,
		  File.FileColumns.IS_LICENSED,
		  File.FileColumns.DOWNLOAD_PERMISSION_RESPONSE,
		  File.FileColumns.PELVARA_ENABLED,
		  File.FileColumns.PELVARA_READY
	};
	
	public static final class FileColumns implements BaseColumns {
			private FileColumns() {}
			public final static String _ID = BaseColumns._ID;
			public final static String UUID = "uuid"; 
			public final static String ASSET_ID = "assetId"; 
			public final static String ASSET_URL = "assetUrl"; 
			/**
			 * This shares the "feedUuid" column with FEED_UUID, so both constants name the same
			 * storage.
			 */
			public final static String MANIFEST_HASH = "feedUuid";
			
			
			public final static String AUTO_CREATED = "autoCreated";
			public final static String SUBSCRIBED = "subscribed";
			public final static String CREATION_TIME = "creationTime";
			public final static String CURRENT_SIZE = "currentSize";
			public final static String SUM_SIZE = "sumSize";
			public final static String DESCRIPTION = "description";
			public final static String ERROR_TYPE = "errorType";
			public final static String PENDING = "pending";
			public final static String EXPECTED_SIZE = "expectedSize";
			public final static String CONTENT_LENGTH = "contentLength";
			public final static String FILE_PATH = "filePath";
			public final static String ERROR_COUNT = "errorCount";
			public final static String MIME_TYPE = "mimeType";
			public final static String MODIFY_TIME = "modifyTime";
			public final static String COMPLETE_TIME = "completeTime";
			public final static String FIRST_PLAY_TIME = "firstPlayTime";
			public final static String ADD_TO_QUEUE = "addedToQueue";
			public final static String TYPE = "contentType";
			public final static String SUBTYPE = "subContentType";
			public final static String SEGMENTED_FRAG_COMPLETED_COUNT = "hlsFragmentCompletedCount";
			public final static String SEGMENTED_FRAG_COUNT = "hlsFragmentCount";
			public final static String SEGMENTED_VIDEO_FRAG_COUNT = "hlsVideoFragmentCount";
			public final static String SEGMENTED_VIDEO_FRAG_COMPLETED_COUNT = "hlsVideoFragmentCompletedCount";
			public final static String RETRY_COUNT = "hlsRetryCount";
			public final static String SEGMENTED_TARGET_DURATION = "targetDuration";
			public final static String SEGMENTED_BITRATE = "bitrate";
			public final static String SEGMENTED_AUDIO_BITRATE = "audio_bitrate";
			public final static String SEGMENTED_VIDEO_RESOLUTION = "resolution";
			public final static String DURATION_SECONDS = "durationSeconds";
			public final static String SEGMENTED_MANIFEST_STRING = "manifest_string";
			public final static String HLS_DOWNLOAD_ENCRYPTION_KEYS = "hlsdownloadEncryptionKeys";
			public final static String SEGMENTED_VERSION = "hlsVersion";
			public final static String PLAYBACK_URL = "playlist";
			public final static String SEGMENTED_TYPE = "playlistType";
			public final static String SEGMENTED_CODECS = "hlsCodecs";
			public final static String CONTENT_STATE = "contentState";
			public final static String END_WINDOW = "endWindow";
			public final static String START_WINDOW = "startWindow";
			public final static String EAD = "ead";
			public final static String EAP = "eap";
			public final static String STATUS_CODE = "httpStatusCode";
			public final static String CUSTOM_HEADERS = "customHeaders";
			public final static String FEED_UUID = "feedUuid";
			public final static String PARENT_UUID = "parentUuid";
			public final static String ACTIVE_PERCENT_OF_DOWNLOADS = "activePercentOfDownloads";
			public final static String ASSET_DOWNLOAD_LIMIT = "assetDownloadLimit";
			public final static String WIDTH = "width";
			public final static String HEIGHT = "height";
			public final static String SEGMENT_ERROR_COUNT = "segmentErrorCount";
			public final static String DOWNLOAD_PERMISSION_CODE = "downloadPermissionCode";
			public final static String AD_SUPPORTED = "adSupport";
			public final static String HAS_CONTENT_PROTECTION = "protected";
			public final static String CONTENT_PROTECTION_UNSUPPORTED = "unsupportedProtection";
			public final static String PROTECTION_UUID = "protectionUuid";
			public final static String IS_LICENSED = "hasAllLicenses";
			public final static String DOWNLOAD_PERMISSION_RESPONSE = "downloadPermissionResponse";
			
			/**
			 * These names are not part of FULL_PROJECTION, so a default read does not return them.
			 */
			public final static String REMOVED = "removed";
			public final static String QUEUE_POSITION = "queuePosition";

			public final static String SUBSCRIPTION_CREATION_TIME = "subscription_creation_time";
			public final static String PELVARA_ENABLED = "pelvara";
			public final static String PELVARA_READY = "pelvaRaReady";

			public final static String FRACTION_OF_DOWNLOAD = "fraction_complete";

			public static final String CLIENT_AUTHORITY = "clientAuthority";

			
			/**
			 * Files live under the "/content" path, not "/file", despite the MIME types naming
			 * "file".
			 */
			public final static Uri CONTENT_URI(String authority)
			{
				return Uri.parse("content://" + authority + "/content");
			}

			public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.file";
			public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.file";
		}
	
	/**
	 * Defines useful query statements on the table.
	 */
	public static final class Query {
		private Query() {}
		
	    /**
	     * Select statement for retrieving an instance where the UUID matches a string value.
	     */
	    public static final String WHERE_UUID_IS = FileColumns.UUID + "=?";
	    
	    /**
	     * Select statement for retrieving an instance where the ID matches an int value.
	     */
	    public static final String WHERE_ID_IS = FileColumns._ID + "=?";
	    
	    /**
	     * Select statement for retrieving an instance where the file path matches a string value.
	     */
	    public static final String WHERE_FILE_PATH_IS = FileColumns.FILE_PATH + "=?";
	    
	    /**
	     * Select statement for retrieving pending, auto-created instances where the asset id matches a string value.
	     */
	    public static final String WHERE_ASSET_ID_IS_AND_PENDING_AUTO_CREATED = FileColumns.ASSET_ID + "=? AND " + FileColumns.PENDING + "=1 AND " + FileColumns.AUTO_CREATED + "=1";
	    
	    /**
	     * Select statement for retrieving an instance that has ad support.
	     */
	    public static final String WHERE_ASSET_HAS_ADVERTS = FileColumns.AD_SUPPORTED + ">0";
	    
	    /**
	     * Select statement for retrieving an instance that has server side supported adverts
	     */
	    public static final String WHERE_ASSET_HAS_SERVER_ADVERTS = FileColumns.AD_SUPPORTED + "=1";
	    
	    /**
	     * Select statement for retrieving an instance that has client side supported adverts
	     */
	    public static final String WHERE_ASSET_HAS_CLIENT_ADVERTS = FileColumns.AD_SUPPORTED + "=2";

	    /**
	     * Select statement for retrieving files whose error type is above -2
	     */
	    public static final String WHERE_CLEARED_TO_DOWNLOAD = FileColumns.ERROR_TYPE + " >-2";

	    /**
	     * Select statement for retrieving any files needing pelvara which are not yet ready for playback
	     */
		public static final String WHERE_PELVARA_PENDING = FileColumns.PELVARA_ENABLED + " =1 AND " + FileColumns.PELVARA_READY +"=0";

	}
}
