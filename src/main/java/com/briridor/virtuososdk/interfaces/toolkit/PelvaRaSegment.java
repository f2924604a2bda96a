package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.database.Cursor;

import app.inject.NetworkComponents;

/**
 * A segment for use in fast play files. While fast play is active, completing the segment marks it
 * complete and sets its current size to the expected size, so overall progress advances before the
 * segment itself has been downloaded.
 */
public class PelvaRaSegment extends VirtuosoSegmentedFile.VirtuosoFileSegment {

	/**
	 * Never read or changed by the code here.
	 */
	private int counter = 0;

	/**
	 * The state of the file which this segment belongs to
	 */
	VirtuosoSegmentedFile.SegmentedFileState fileState;
	
	/**
	 * Whether or not Fast Play is disabled for this file. When disabled the segment behaves as a normal segment.
	 */
	final boolean pelvaRaDisabled;
	/**
	 * Constructor
	 * @param c cursor containing segment id
	 * @param parent the parent VirtuosoFile to add the segment to
	 * @param disabled whether fast play is disabled for this segment
	 */
	public PelvaRaSegment(Cursor c, VirtuosoSegmentedFile parent, boolean disabled)
	{
		super(c, parent);
		pelvaRaDisabled = disabled;
		// The parent must be a VirtuosoPelvaRaFile; any other segmented file makes this cast
		// throw ClassCastException.
		fileState = ((VirtuosoPelvaRaFile)parent).segmentedFileState;
	}

	@Override
	public ContentValues getContentValues(boolean saveCount) {
		ContentValues values = new ContentValues();
		values.put("currentSize", currentSize);
		values.put("expectedSize", expectedSize);
		values.put("contentLength", contentLength);
		values.put("errorType", errorType);
		values.put("httpStatusCode", httpStatusCode);
    	values.put("filePath", filePath);
    	values.put("pending", pending ? 1 : 0);
    	values.put("fileType", fileType);
    	values.put("fileSubtype", fileSubtype);
    	values.put("mimeType", mimeType);
    	// completeTime is written only when above 1, so an unset or zero time leaves any stored
    	// value in place.
    	if (completeTime > 1) {
    		values.put("completeTime", completeTime);
    	}
    	values.put("pelvara", pelvaRa);
    	values.put("fpBitRate", fpBitRate);
		return values;
	}


	@Override
	public void markComplete() {
		
		// always increment the completed state counter to ensure progress is consistent
	 	fileState.completedCount.incrementAndGet();

	 	// segments not in active fast play complete normally
	 	if (pelvaRaDisabled || pelvaRa != 2) {
	 		super.markComplete();
	 		return;
	 	}
	 	
	 	// complete the segment
	 	completeTime =  new NetworkComponents().getClock().now();
		// Fast play completion sets its own error type, pending and completed flags without
		// calling the parent's markComplete.
		errorType = 10;
		pending = false;
		completed = true;

		// set size to expected
		if (expectedSize > -1) {
			currentSize = expectedSize;
		}
	} 
	
	@Override
	public double getCurrentSize() {
	    // Only a pelvaRa value of 2 with fast play enabled bypasses the parent; every other value
	    // uses normal segment sizing.
	    if (pelvaRaDisabled || pelvaRa != 2) {
	        return super.getCurrentSize();
	    }
		return currentSize;
	}
	
	@Override
	public void setCurrentSize(double size) {
	    
	    if (pelvaRaDisabled || pelvaRa != 2) {
	        super.setCurrentSize(size);
	        return;
	    }
		// set current size
		currentSize = size;
	}
}
