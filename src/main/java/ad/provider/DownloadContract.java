/*
 * Lists the column names of the download table and builds the table's content URI from a provider
 * authority.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Download table definitions
 *
 */
public abstract class DownloadContract{
    
    /**
     * A public, non-final static array, so any caller can change or replace it. The trailing
     * comments give each name's position; "parentUuid" appears at both 2 and 44, so a lookup by
     * name such as indexOf finds 2.
     */
    public static String [] columns = new String[]{
    		"_id",				       //0
    	
    		"uuid",			           //1
    		"parentUuid",              //2
    		"feedUuid",		           //3
    		"assetId",		           //4
    		"assetUrl",		           //5
    		"creationTime",	           //6
    		"currentSize",	           //7
    		"description",	           //8
    		"errorType", 	           //9
    		"expectedSize",            //10
    		"contentLength",		   //11
    		"filePath",		           //12
    		"mimeType",		           //13
    		"modifyTime",	           //14
    		"completeTime",		       //15
    		"errorCount",			   //16
    		"pending",				   //17
    		"addedToQueue",			   //18
    		"contentType",			   //19
    		"subContentType",		   //20
    		"hlsFragmentCompletedCount",//21 
    		"hlsFragmentCount",			//22
    		"hlsVideoFragmentCount",	//23
    		"hlsVideoFragmentCompletedCount",//24
    		"hlsRetryCount",			//25
    		"targetDuration",			//26
    		"bitrate",					//27
    		"audio_bitrate",	       //28
    		"resolution",	           //29
    		"durationSeconds",         //30
    		"manifest_string",	       //31
    		"hlsdownloadEncryptionKeys",	 //32
    		"hlsVersion",			   //33
    		"playlistType",			   //34
    		"hlsCodecs",			   //35
    		"contentState",            //36
    		"firstPlayTime",           //37
    		"endWindow",            //38
    		"startWindow",            //39
    		"ead",             //40
    		"eap",             //41
    		"httpStatusCode",      //42
    		"customHeaders",            //43
    		"parentUuid",            //44
    		"autoCreated",            //45
    		"subscribed",            //46
    		"activePercentOfDownloads",            //47
    		"assetDownloadLimit",            //48
    		"width",            //49
    		"height",            //50
    		"segmentErrorCount",            //51
    		 "downloadPermissionCode",  //52
    		 "adSupport",  //53
    		 "protected",  //54
    		 "unsupportedProtection",  //55
    		 "protectionUuid",//56
    		 "hasAllLicenses",//57
			"downloadPermissionResponse",//58
    		"pelvara", //59
    		"pelvaRaReady" //60
    		
    };
    
    public static abstract class ContentUris2 implements BaseColumns {
        
        public static final Uri getContentUri(String authority) {
    		return Uri.parse("content://" + authority + "/content");
    	}
    }
}
