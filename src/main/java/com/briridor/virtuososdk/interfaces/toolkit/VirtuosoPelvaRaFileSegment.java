package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.database.Cursor;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;

/**
 * Segment of a fast play file. Size and completion handling depend on whether the parent is HLS or
 * DASH; only DASH segments with fast play type 2 bypass the base class.
 */
public class VirtuosoPelvaRaFileSegment extends VirtuosoSegmentedFile.VirtuosoFileSegment {
	
	/**
	 * Retry count for this segment
	 */
	private int retryCount = 0;
	
	/**
	 * True if this file segment is HLS fast play file. False for DASH
	 * fast play file.
	 */
	final boolean hlsPelvara;
	
	/**
	 * State interface of segmented file this segment is associated with. 
	 */
	VirtuosoSegmentedFile.SegmentedFileState mParentFPFileState;

	public VirtuosoPelvaRaFileSegment(Cursor c, VirtuosoSegmentedFile file, boolean hlsPelvara) {
		super(c,file);
		this.hlsPelvara = hlsPelvara;
		// The cast assumes the parent is always a VirtuosoPelvaRaFile; any other segmented file
		// throws ClassCastException here.
		mParentFPFileState = ((VirtuosoPelvaRaFile)file).iPelvaRaFileState;
	}

	@Override
	public double getCurrentSize()
	{
		if(hlsPelvara)
		{
			return super.getCurrentSize();
		}
		else
		{
			// For DASH, type 2 segments keep their size in this class's own field instead of going
			// through the base class.
			if(mPelvaRaType == 2)
				return mCurrentSize;
			else
				return super.getCurrentSize();
		}
	}	
	
	/**
	 * Marks this file segment as complete. For DASH fast play file and this file segment
	 * is fast play segment we do the marking of the file segment here.
	 */
	@Override
    public void markComplete()
    {
		// The parent's completed count is incremented before the branch, so it rises once per call
		// whichever path runs, even if the segment was already complete.
		mParentFPFileState.iCompletedCount.incrementAndGet();
    	
		if(hlsPelvara)
		{
			super.markComplete();
		}
		else
		{
			if(mPelvaRaType == 2)
			{	
				long now = new VirtuosoDIClockHelper().getClock().timeInSeconds();
				mCompleteTime = now;
				mDownloadStatus = 10;
				mPending = false;
				mMarkedComplete = true;
				// A negative expected size means it is unknown, so the current size is left as it
				// is.
				if (mExpectedSize > -1)
				{
					mCurrentSize = mExpectedSize;
				}
			}
			else
			{
				super.markComplete();
			}
		}	    	    
    }
	
	@Override
	public void setCurrentSize(double currentSize)
	{
		if(hlsPelvara)
		{
			super.setCurrentSize(currentSize);
		}
		else
		{
			// Must match getCurrentSize: a type 2 DASH segment reads and writes mCurrentSize
			// directly.
			if(mPelvaRaType == 2)
				this.mCurrentSize = currentSize;
			else
				super.setCurrentSize(currentSize);
		}
	}
	
	@Override
    public ContentValues updatevalues(boolean updateAssetTicks)
	{
		ContentValues values = new ContentValues();
		
		values.put("currentSize", Double.valueOf(mCurrentSize));
	    values.put("expectedSize", Double.valueOf(mExpectedSize));
		values.put("contentLength", Double.valueOf(mContentLength));
		values.put("errorType", mDownloadStatus);
		values.put("httpStatusCode", mStatusCode);
		values.put("filePath", mPath);
		values.put("pending",mPending?1:0);
		values.put("fileType", mType);
		values.put("fileSubtype", mSubtype);
		values.put("mimeType", mSegmentMimeType);
	    // A complete time of 0 or 1 is not written, so the stored column keeps its previous value.
	    if (mCompleteTime > 1)
	    	values.put("completeTime", mCompleteTime);  	
    		
	    values.put("pelvara", mPelvaRaType);
	    values.put("fpBitRate", mPelvaRaRate);
	    
		return values;
	}
}
