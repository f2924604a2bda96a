/*
 * An IOException that carries four flags about codec and resolution matching. Only the
 * five-argument constructor sets them; every other constructor leaves them false.
 */
package com.briridor.dash.mpd;

import java.io.IOException;

public class ParserException extends IOException {

	private static final long serialVersionUID = -4380588994292540454L;

	private boolean rejectedResolution;
	private boolean resolutionFound;
	private boolean rejectedCodec;
	private boolean codecFound;
	
	public ParserException() {
		
		super();
	}

	public boolean isCodecFound() {
		return codecFound;
	}

	public boolean isRejectedCodec() {
		return rejectedCodec;
	}

	public boolean isRejectedResolution() {
		return rejectedResolution;
	}

	public boolean isResolutionFound() {
		return resolutionFound;
	}

	public ParserException(String detailMessage) {
		super(detailMessage);
		codecFound = false;
		resolutionFound = false;
		rejectedCodec = false;
		rejectedResolution = false;
	}
	
	/**
	 * The argument order is codec found, codec rejected, resolution found, then resolution
	 * rejected.
	 */
	public ParserException(String detailMessage, boolean codecFound, boolean rejectedCodec, boolean resolutionFound, boolean rejectedResolution) {
		super(detailMessage);
		this.codecFound = codecFound;
		this.resolutionFound = resolutionFound;
		this.rejectedCodec = rejectedCodec;
		this.rejectedResolution = rejectedResolution;
	}
	
	public ParserException(Throwable throwable) {
		super(throwable.getMessage());
	    // The cause is attached after the super call copies its message, which may be null.
	    initCause(throwable);
	    codecFound = false;
		resolutionFound = false;
		rejectedCodec = false;
		rejectedResolution = false;
	}

}
