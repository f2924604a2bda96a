/*
 * Names the columns of the ad video table and builds its content Uris from a given authority. All
 * column names except _ID and "assetUrl" come from constants in AdVideoContent, so code can refer
 * to one column by a field instead of repeating its string.
 */
package ad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class AdVideoColumns 
{
	/**
	 * The array holds 17 names: _ID, the "assetUrl" literal, then each of the 15 COL_ constants
	 * exactly once, in the order listed.
	 */
	public final static String[] columns = 
		new String[] {	BaseColumns._ID, "assetUrl", 
						AdVideoContent.COL_EXPECTEDSIZE, 
						AdVideoContent.COL_CONTENTLENGTH, 
						AdVideoContent.COL_CURRENTSIZE, 
						AdVideoContent.COL_FILEPATH, 
						AdVideoContent.COL_ERRORTYPE, 
						AdVideoContent.COL_CREATIONTIME,
						AdVideoContent.COL_MODIFYTIME, 
						AdVideoContent.COL_COMPLETETIME, 
						AdVideoContent.COL_HTTPSTATUSCODE, 
						AdVideoContent.COL_ERRORCOUNT, 
						AdVideoContent.COL_CONTENTSTATE, 
						AdVideoContent.COL_PENDING, 
						AdVideoContent.COL_METADATA, 
						AdVideoContent.COL_MIMETYPE, 
						AdVideoContent.COL_CLIENTAUTHORITY };
	
	public static abstract class AdVideoContent implements BaseColumns
	{
		public static final Uri buildUri(String authority) { return Uri.parse("content://" + authority + "/advideo"); }
		public static Uri buildNextUri(String authority) { return Uri.parse("content://" + authority + "/advideo/next"); }
		
		public static final String COL_EXPECTEDSIZE = "expectedSize";
		public static final String COL_CONTENTLENGTH = "contentLength";
		public static final String COL_CURRENTSIZE = "currentSize";
		public static final String COL_FILEPATH = "filePath";  
		public static final String COL_ERRORTYPE = "errorType"; 
		public static final String COL_CREATIONTIME = "creationTime";  
		public static final String COL_MODIFYTIME = "modifyTime"; 
		public static final String COL_COMPLETETIME = "completeTime"; 	  
		public static final String COL_HTTPSTATUSCODE = "httpStatusCode";
		public static final String COL_ERRORCOUNT = "errorCount";
		public static final String COL_CONTENTSTATE = "contentState"; 
		public static final String COL_PENDING = "pending"; 	
		public static final String COL_METADATA = "metadata";	
		public static final String COL_MIMETYPE = "mimeType";	 		  
		/**
		 * Any new COL_ constant must also be added to the outer columns array to be part of that
		 * list.
		 */
		public static final String COL_CLIENTAUTHORITY = "clientAuthority"; 	
	}
}
