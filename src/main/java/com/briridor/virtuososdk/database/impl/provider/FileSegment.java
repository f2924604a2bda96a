package com.briridor.virtuososdk.database.impl.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Definitions of the database fields that are unique to the Segment database table 
 * along with query helpers.
 */
public final class FileSegment
{
	//No instances, just constants.
	private FileSegment()
	{ }

	
	// Convenience projection array for -everything- a DB record
	public static String[] FULL_PROJECTION =
	{
		SegmentColumns._ID,
		SegmentColumns.ASSET_URL,
		SegmentColumns.EXPECTED_SIZE,
		SegmentColumns.CURRENT_SIZE,
		SegmentColumns.FILE_PATH,
		SegmentColumns.ERROR_TYPE,
		SegmentColumns.CREATION_TIME,
		SegmentColumns.MODIFY_TIME,
		SegmentColumns.COMPLETE_TIME,
	    SegmentColumns.PENDING,
	    SegmentColumns.PARENT_UUID,
	    SegmentColumns.DURATION,
	    SegmentColumns.ENCRYPT,
	    SegmentColumns.ENC_METHOD,
	    SegmentColumns.ENC_DATA,
	    SegmentColumns.STATUS_CODE,
	    SegmentColumns.CUSTOM_HEADERS,
	    SegmentColumns.CONTENT_LENGTH,
	    SegmentColumns.IS_RAW,
	    SegmentColumns.RAW_TAG,
	    SegmentColumns.RAW_DATA,
	    SegmentColumns.FILE_TYPE,
	    SegmentColumns.FILE_SUBTYPE,
        SegmentColumns.MIME_TYPE,
		SegmentColumns.RAW_ATTRIBS,
	    SegmentColumns.RAW_PARENT,
	    SegmentColumns.RAW_ID,
	    SegmentColumns.LAST_PERCENT_CONTRIBUTION,
	    SegmentColumns.CONTAINS_AD,
	    SegmentColumns.PELVARA_TYPE,
	    SegmentColumns.PELVARA_RATE,
	    SegmentColumns.SEG_INDEX
	};


	/**
	 * Column definitions for the Segment table.
	 */
	public static final class SegmentColumns implements BaseColumns
	{
		/** Private ctor to prevent instantiation */
		private SegmentColumns ()
		{}

		// URI to database
		public static final Uri CONTENT_URI(String packageName)
		{
			// Content URI for the whole segment table. The package name becomes the provider
			// authority, so callers must pass the same package the provider is registered under,
			// or the resolver will find no provider.
			return Uri.parse("content://"+packageName+"/fragment");
		}

        // Base URI for database requests that are tied to a parent.
        // Client code will tack on the parent to the end of this when making requests.
        public static final Uri CONTENT_BY_PARENT_URI(String packageName)
        {
            // The trailing slash is part of the base, so the parent identifier is appended
            // directly with no separator. Building it as base + "/" + parent would produce a
            // double slash.
            return Uri.parse("content://"+packageName+"/fragment/parent/");
        }

        // Base URI for database requests that are tied to a parent, for counts by type
        // Client code will tack on the parent to the end of this when making requests.
        public static final Uri COUNT_BY_TYPE_URI_BY_PARENT(String packageName)
        {
            // Same trailing-slash rule as the parent URI: the parent is appended straight after
            // "counts/".
            return Uri.parse("content://"+packageName+"/fragment/counts/");
        }

        // Base URI for database requests that are tied to a parent, for segment size info by type
        public static final Uri SEGMENT_SIZE_STATS(String packageName)
        {
            // Also ends in a slash, so any suffix is appended without adding a separator.
            return Uri.parse("content://" +packageName+"/fragment/sizeinfo/");
        }
		
		/**
		 * URI for orphaned fragment database requests.
		 */
		public static final Uri ORPHANED_FRAGMENT_URI(String packageName)
		{
			// Unlike the parent-based URIs, this one has no trailing slash and is used as it
			// stands.
			return Uri.parse("content://"+packageName+"/fragment/orphaned");
		}

		
		
		// Mime type of multiple rows of fragments.
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.virtuososdk.fragment";

		// Mime type of a single fragment.
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.virtuososdk.fragment";


		
		// #### DB COLUMN DEFINITIONS ####
		
		/**
		 * Segment String column, static asset identifier for a segment url.
		 */
		public static final String ASSET_URL = "assetUrl";
		
		/**
	     * Long column contains the number of bytes expected to be sent
		 * in a completed download of this file.
		 */
		public static final String EXPECTED_SIZE = "expectedSize";

		/**
		 * Long column for the current size of the file.
		 * Note, this is not the expected size of the file.
		 */
		public static final String CURRENT_SIZE = "currentSize";

		
		/**
		 * Text column which contains the name
	     * of the file on the disk.
		 */
		public static final String FILE_PATH = "filePath";
		
		/**
		 * Integer column to store the segment error type code.
		 * This is NOT a  Http Status Code.
		 */
		public static final String ERROR_TYPE = "errorType";
		
		/**
		 * Long column that contains the time in ms 
	     * since January 1, 1970 that the segment is
	     * created in the database
		 */
		public static final String CREATION_TIME = "creationTime";

		/** 
		 * Long column with the time in ms since the 
		 * last update to the row.
		 */
		public static final String MODIFY_TIME = "modifyTime";
		
		/** 
		 * Long column containing the time that the segment was 
		 * completed.
		 */
		public static final String COMPLETE_TIME = "completeTime";
		
		/** 
		 * Integer column to determine whether the segment is
		 * pending.
		 */
		public static final String PENDING = "pending";

		
		/** 
		 * Text column that contains the Uuid of the segment parent.
		 */
		public static final String PARENT_UUID = "parentUuid";
		
		/** 
		 * Column containing the duration of the segment.
		 */
		public static final String DURATION = "duration";
		
		/** 
		 * Integer column marking whether the fragment is encrypted.
		 */
		public static final String ENCRYPT = "enc_fragment";

		/** 
		 * Text column containing the method used to encrypt the segment data
		 */
		public static final String ENC_METHOD = "enc_method";
		
		/**
		 * Text column used to store additional information related to the 
		 * encryption method.
		 */
		public static final String ENC_DATA = "enc_data";
		
		/** 
		 * Integer column containing the status code received
		 * from the Http remote server when downloading the segment.
		 */
		public static final String STATUS_CODE = "httpStatusCode";
		
		/** 
		 * Text column containing custom headers for the segment.
		 */
		public static final String CUSTOM_HEADERS = "customHeaders";
		
		/** 
		 * Long column contains the content length of the segment.
		 */
		public static final String CONTENT_LENGTH = "contentLength";
		
		/** 
		 * Integer column, 1 if this fragment is a raw (intrinsic) fragment.
		 */
		public static final String IS_RAW = "isRaw";

		/** 
		 * Text column containing a tag that identifies the
		 * intrinsic fragment type.
		 */
		public static final String RAW_TAG = "rawTag";
		
		/** 
		 * Column containing data stored with a raw segment.
		 */
		public static final String RAW_DATA = "rawData";

		

		/** 
		 * Integer column describing the type of segment.
		 */
		public static final String FILE_TYPE = "fileType";
		
		/** 
		 * Integer column containing a value defining the sub type of 
		 * segment.
		 */
		public static final String FILE_SUBTYPE = "fileSubtype";

		/**
		 * String column to hold a mime type.
		 */
		public static final String MIME_TYPE = "mimeType";

		/** 
		 * Text column for attributes stored with a raw segment.
		 */
		public static final String RAW_ATTRIBS = "rawAttribs";

		/** 
		 * Text column for use with raw segments.
		 * 
		 */
		public static final String RAW_PARENT = "rawParent";

		/** 
		 * Text column for use with raw segments.
		 * 
		 */
		public static final String RAW_ID = "rawId";

		/**
		 * Column for keeping track of how much of the total segment download
		 * has been contributed specifically by this sub segment.
		 */
		public static final String LAST_PERCENT_CONTRIBUTION = "lastPercentContribution";

		/**
		 * Integer column containing a value indicating whether the segment contains adverts
		 * 0 - no
		 * 1 - yes
		 * 2 - updating
		 */
		public static final String CONTAINS_AD = "containsAd";

		/**
		 * Integer column containing a value indicating whether the segment supports pelvara
		 * 0 - no
		 * 1 - yes, selected as pelvara
		 * 2 - pelvara only
		 */
		public static final String PELVARA_TYPE = "pelvara";

		/**
		 * Integer column containing the index location for this segment
		 */
		public static final String SEG_INDEX = "segIndx";

        /**
         * Column containing the pelvara rate used to provide the segment.
         */
        public static final String PELVARA_RATE = "fpBitRate";

	}

	/**
	 * Define standard query snippets to filter out intrinsic files
	 * in the SEGMENT table.
	 */
	public static class Query
	{
		/**
		 * The class only holds constants and is never instantiated.
		 */
		private Query()
		{}

		/**
		 * Raw rows are stored with IS_RAW equal to 1 and non-raw rows with 0. These clauses match
		 * only those exact values, so a row holding any other value falls outside both.
		 */
		public static final String WHERE_IS_NOT_RAW = SegmentColumns.IS_RAW + "=0";
		public static final String WHERE_IS_RAW = SegmentColumns.IS_RAW + "=1";
		/**
		 * The literal 7 equals FileSegmentTypes.FILE_SEGMENT_TYPE_LICENSE and must change with it.
		 * The single "?" takes the RAW_PARENT value.
		 */
		public static final String WHERE_IS_RAW_AND_RAW_PARENT_IS_AND_TYPE_NOT_LICENSE = SegmentColumns.IS_RAW + "=1 AND " + SegmentColumns.RAW_PARENT + "=? AND " + SegmentColumns.FILE_TYPE + "!=7";
		/**
		 * Any value other than NO_PELVARA counts here, so both PELVARA_USED (1) and
		 * PELVARA_ONLY (2) rows match.
		 */
		public static final String WHERE_SUPPORTS_PELVARA = SegmentColumns.PELVARA_TYPE + "!=" + FileSegmentPelvaRaTypes.NO_PELVARA;
		public static final String WHERE_IS_NOT_PELVARA = SegmentColumns.PELVARA_TYPE + "=" + FileSegmentPelvaRaTypes.NO_PELVARA;
		public static final String WHERE_IS_ANCILLARY = SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_ANCILLARY;
		public static final String WHERE_IS_CC = SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_CC;
		public static final String WHERE_IS_VIDEO = SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_VIDEO;
		public static final String WHERE_IS_AUDIO = SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_AUDIO;
		public static final String WHERE_IS_SUBTITLES = SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_SUBTITLES;
		/**
		 * The "?" is bound to a LIKE pattern. Callers supply any % or _ wildcards themselves;
		 * without them this behaves as an exact match.
		 */
		public static final String WHERE_IS_ANCILLARY_AND_CONTAINS_TAG = SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_ANCILLARY + " AND " + SegmentColumns.RAW_TAG + " LIKE ?";
		
		/**
		 * Where clause to find all segments with URI that uniquely identifies a single segment.
		 */
		public static final String WHERE_URL_IS = SegmentColumns.ASSET_URL + "=?";
		
		/**
		 * Where clause to find segment(s) that ends with the URI passed in.
		 */
		public static final String WHERE_REMOTE_URL_ENDS_WITH = SegmentColumns.ASSET_URL + " LIKE ?";
		
		/**
		 * Where clause to find segments with parent
		 */
		public static final String WHERE_PARENT_IS = SegmentColumns.PARENT_UUID+"=?";
		
		/**
		 * Where clause to find segments with segment type and subtype.
		 */
		public static final String WHERE_FILE_TYPE_AND_SUBTYPE_IS = SegmentColumns.FILE_TYPE+"=? AND "+ SegmentColumns.FILE_SUBTYPE +"=?";
		
		/**
		 * Where clause to find segments with segment type.
		 */
		public static final String WHERE_FILE_TYPE_IS = SegmentColumns.FILE_TYPE+"=?";
		/**
		 * Where clause to find segments with segment subtype.
		 */
		public static final String WHERE_FILE_SUBTYPE_IS = SegmentColumns.FILE_SUBTYPE+"=?";

		/**
		 * Where clause to find non raw segments and selection args to find the parent.
		 */
		public static final String WHERE_NOT_RAW_AND_RAW_PARENT_IS = SegmentColumns.IS_RAW+"=0 AND "+ SegmentColumns.RAW_PARENT+"=?";

		/**
		 * Where clause to find non raw segments that support pelvara.
		 */
		public static final String WHERE_IS_NOT_RAW_AND_SUPPORTS_PELVARA = SegmentColumns.IS_RAW+"=0 AND " + SegmentColumns.PELVARA_TYPE + "!=" +FileSegmentPelvaRaTypes.NO_PELVARA;

		/**
		 * Where clause to find non raw segments that do not use pelvara.
		 */
		public static final String WHERE_IS_NOT_RAW_AND_NOT_PELVARA = SegmentColumns.IS_RAW+"=0 AND " + SegmentColumns.PELVARA_TYPE + "=" +FileSegmentPelvaRaTypes.NO_PELVARA;

		/**
		 * Where clause to find non raw segments that are not pelvara only.
		 */
		public static final String WHERE_IS_NOT_RAW_AND_NOT_PELVARA_ONLY = SegmentColumns.IS_RAW+"=0 AND " + SegmentColumns.PELVARA_TYPE + "!=" +FileSegmentPelvaRaTypes.PELVARA_ONLY;

		/**
		 * Where clause to find segments with uri, parent (without order by clause)
		 */
		public static final String WHERE_PARENT_IS_AND_RAW_AND_URI_IS = 
				SegmentColumns.PARENT_UUID+"=? AND "+
				SegmentColumns.IS_RAW+"=1 AND "+
				SegmentColumns.ASSET_URL+"=?";
		
		/**
		 * Where clause to find segments with uri, parent (without order by clause)
		 */
		public static final String WHERE_PARENT_IS_AND_NOT_RAW_AND_URI_IS = 
				SegmentColumns.PARENT_UUID+"=? AND "+
				SegmentColumns.IS_RAW+"=0 AND "+
				SegmentColumns.ASSET_URL+"=?";

		/**
		 * Selection argument that selects completed non raw segments which are neither
		 * submanifests nor pelvara only. Error type 10 marks a completed segment.
		 */
		public static final String WHERE_SEGMENT_COMPLETE =
				SegmentColumns.ERROR_TYPE+"=10 AND "+
				SegmentColumns.IS_RAW+"=0 AND "+
				SegmentColumns.FILE_TYPE +" != "+FileSegmentTypes.FILE_SEGMENT_TYPE_SUBMANIFEST + " AND "+
				SegmentColumns.PELVARA_TYPE+" < "+FileSegmentPelvaRaTypes.PELVARA_ONLY;

		/**
		 * Selection Argument that selects raw submanifest segments of a parent
		 */
		public static final String WHERE_PARENT_IS_AND_IS_SUBMANIFEST =
				SegmentColumns.PARENT_UUID+"=? AND "+
						SegmentColumns.IS_RAW+"=1 AND "+
						SegmentColumns.FILE_TYPE +"=" + FileSegmentTypes.FILE_SEGMENT_TYPE_SUBMANIFEST;

		/**
		 * Selection arguments for finding encrypted fragments that have the parents asset uuid, the asset url and the encryption data 
		 */
		public static final String WHERE_PARENT_IS_AND_ENCYRPTION_AND_URI_IS_AND_ENCDATA_IS = 
				SegmentColumns.PARENT_UUID+"=? AND "+
				SegmentColumns.ENCRYPT + "=1 AND "+
				SegmentColumns.ASSET_URL+ "=? AND "+
				SegmentColumns.ENC_DATA + "=?"; 
				

		/**
		 * Selection arg - find the FragementColumns._ID of every fragment that contains ad content
		 */
		public static final String WHERE_CONTAINS_ADS = 
				SegmentColumns.CONTAINS_AD+"=1";
		
		/**
		 * Selection arg - find the FragementColumns._ID of every fragment that is not updating ad info
		 */
		public static final String WHERE_NOT_UPDATING_ADS = 
				SegmentColumns.CONTAINS_AD+"!="+FileSegmentAdSupportTypes.UPDATING;

		/**
		 * Selection arg - find the FragementColumns._ID of every segment that is updating ad info
		 */
		public static final String WHERE_UPDATING_ADS = 
				SegmentColumns.CONTAINS_AD+"="+FileSegmentAdSupportTypes.UPDATING;

		/**
		 * Selection arg - find the FragementColumns._ID of every segment that is updating ad info and is not raw data
		 */
		public static final String WHERE_UPDATING_ADS_AND_IS_NOT_RAW = 
				SegmentColumns.CONTAINS_AD+"="+FileSegmentAdSupportTypes.UPDATING+" AND " + SegmentColumns.IS_RAW+"=0";

		/**
		 * Selection arg - find the FragementColumns._ID of every segment that is updating ad info and is video
		 */
		public static final String WHERE_UPDATING_ADS_AND_IS_VIDEO = 
				SegmentColumns.CONTAINS_AD+"="+FileSegmentAdSupportTypes.UPDATING + " AND "+
				SegmentColumns.FILE_TYPE + "=" + FileSegmentTypes.FILE_SEGMENT_TYPE_VIDEO + " AND " +
				SegmentColumns.IS_RAW+"=0";
		
		/**
		 * Selection Argument for all non raw pelvara fragments that are pending and not completed
		 */
		public static final String WHERE_PELVARA_AND_PENDING =
				SegmentColumns.IS_RAW+"=0 AND "+
				SegmentColumns.PELVARA_TYPE+"!="+FileSegmentPelvaRaTypes.NO_PELVARA + " AND "+
				SegmentColumns.ERROR_TYPE+"<>10 AND "+
				SegmentColumns.PENDING+"=1";
		
		/**
		 * Selection Argument that selects segments of for a specific parent asset and pelvara
		 */
		public static final String WHERE_PARENT_IS_AND_PELVARA_PENDING = 
				SegmentColumns.PARENT_UUID+"=? AND "+
				SegmentColumns.PELVARA_TYPE+"!="+FileSegmentPelvaRaTypes.NO_PELVARA + " AND "+
				SegmentColumns.ERROR_TYPE+"<>10 AND "+
				SegmentColumns.PENDING+"=1";
		

		/**
		 * Selection arg - find the FragementColumns._ID of any non raw segments that have been completely downloaded
		 */
		public static final String WHERE_PELVARA_SEGMENT_COMPLETE =
				SegmentColumns.ERROR_TYPE+"=10 AND "+
				SegmentColumns.IS_RAW+"=0";

		/**
		 * Takes two selection arguments, in order: the RAW_PARENT value, then the RAW_DATA value.
		 */
		public static final String WHERE_NOT_RAW_AND_RAW_PARENT_IS_AND_RAW_DATA_IS = 
				SegmentColumns.IS_RAW+"=0 AND "+
				SegmentColumns.RAW_PARENT+"=? AND "+
				SegmentColumns.RAW_DATA+"=?";

		/**
		 * Where clause to target only segments that are pelvara only.
		 */
		public static final String WHERE_IS_PELVARA_ONLY = 
				SegmentColumns.PELVARA_TYPE+"="+FileSegmentPelvaRaTypes.PELVARA_ONLY;
		
		/**
		 * Where clause to forgo only segments that are pelvara only.
		 */
		public static final String WHERE_NOT_PELVARA_ONLY = 
				SegmentColumns.PELVARA_TYPE+"!="+FileSegmentPelvaRaTypes.PELVARA_ONLY;

        /**
         * Where clause to target only pelvara segments with a certain bitrate
         */
        public static final String WHERE_IS_PELVARA_FOR_RATE =
                SegmentColumns.PELVARA_TYPE+"!="+FileSegmentPelvaRaTypes.NO_PELVARA + " AND " + SegmentColumns.PELVARA_RATE + "=?";

		/**
		 * Where clause to target only non raw segments of a specific sub type.
		 */
		public static final String WHERE_SUBTYPE_IS_AND_NOT_RAW = SegmentColumns.FILE_SUBTYPE+"=? AND "+ SegmentColumns.IS_RAW+"=0";

		
	}
	
	/**
	 * Integer codes stored in the FILE_TYPE column. The values are persisted and embedded in the
	 * query strings above, so changing one breaks matching for rows already stored.
	 */
	public static final class FileSegmentTypes
	{
		private FileSegmentTypes()
		{}
		
		public static final int FILE_SEGMENT_TYPE_VIDEO = 2;
		public static final int FILE_SEGMENT_TYPE_AUDIO = 3;
		public static final int FILE_SEGMENT_TYPE_SUBTITLES = 4;
		public static final int FILE_SEGMENT_TYPE_CC = 5;
		public static final int FILE_SEGMENT_TYPE_INIT = 6;
		public static final int FILE_SEGMENT_TYPE_LICENSE = 7;
		public static final int FILE_SEGMENT_TYPE_IFRAME = 8;
		public static final int FILE_SEGMENT_TYPE_ANCILLARY = 9;
		public static final int FILE_SEGMENT_TYPE_SUBMANIFEST = 10;
		
		/**
		 * Returns the constant's own name for logging. Any code not listed, including 0 and 1
		 * which have no constant here, yields "UNKNOWN".
		 */
		public static String SegmentTypeToString(int type)
        {
            switch(type)
            {
                case FILE_SEGMENT_TYPE_VIDEO :
                    return "FILE_SEGMENT_TYPE_VIDEO";
                case FILE_SEGMENT_TYPE_AUDIO :
                    return "FILE_SEGMENT_TYPE_AUDIO";
                case FILE_SEGMENT_TYPE_SUBTITLES :
                    return "FILE_SEGMENT_TYPE_SUBTITLES";
                case FILE_SEGMENT_TYPE_CC :
                    return "FILE_SEGMENT_TYPE_CC";
                case FILE_SEGMENT_TYPE_INIT :
                    return "FILE_SEGMENT_TYPE_INIT";
                case FILE_SEGMENT_TYPE_LICENSE :
                    return "FILE_SEGMENT_TYPE_LICENSE";
                case FILE_SEGMENT_TYPE_IFRAME :
                    return "FILE_SEGMENT_TYPE_IFRAME";
                case FILE_SEGMENT_TYPE_ANCILLARY :
                    return "FILE_SEGMENT_TYPE_ANCILLARY";
				case FILE_SEGMENT_TYPE_SUBMANIFEST :
					return "FILE_SEGMENT_TYPE_SUBMANIFEST";
                default:
                    return "UNKNOWN";
            }
        }

	}
	
	/**
	 * Codes stored in the CONTAINS_AD column, matching the 0, 1 and 2 listed on that column.
	 */
	public static final class FileSegmentAdSupportTypes
	{
		private FileSegmentAdSupportTypes()
		{}

		public static final int NO_ADVERT = 0;
		public static final int CONTAINS_ADVERT = 1;
		public static final int UPDATING = 2;
	}
	
	/**
	 * Enumerated type definitions for the PELVARA_TYPE column in segments.
	 */
	public static final class FileSegmentPelvaRaTypes
	{
		private FileSegmentPelvaRaTypes()
		{}
		
		/**
		 * The order of these values matters: WHERE_SEGMENT_COMPLETE selects with "<
		 * PELVARA_ONLY", which relies on PELVARA_ONLY being the highest value.
		 */
		public static final int NO_PELVARA = 0;
		public static final int PELVARA_USED = 1;
		public static final int PELVARA_ONLY = 2;
	}
}
