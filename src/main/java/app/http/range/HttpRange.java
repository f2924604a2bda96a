package app.http.range;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Represents request for a range as well as the generation of the response.
 * The range is used to get partial data.
 */

public class HttpRange {
	
	private long totalLength = 0L;
	private List specifiers = new ArrayList();
	private boolean satisfiable = true; // there is at least one byte of content based upon the range requested
	private ByteRange range = new ByteRange();
	private String rangeSpec;
	
	public HttpRange(String rangeSpec, Long totalLength) {
		
		this.rangeSpec = rangeSpec;
		this.totalLength = totalLength;

		if (Logger2.isLevelEnabled(3)) {
			if (TextUtils.isEmpty(this.rangeSpec)) {
				Logger2.debug("no range spec provided.");				
			} else {
				Logger2.debug("range spec: " + this.rangeSpec);
			}
		}
	}

	public long getResponseSize() {
		
		// A range of start 0 and end -1 falls through to the full length; any other negative
		// end yields -1 from getLength.
		if (range.start > 0 || range.end >= 0) {
			return range.getLength() ;
		}
		
		return this.totalLength;
	}
	
	/**
	 * Return if we are processing a partial request - range is smaller than entire content length
	 */
	public boolean isPartial() {
		
		long rangeSize = this.getResponseSize();

		if (Logger2.isLevelEnabled(3) && Logger2.isCategoryEnabled(2)) {
			Logger2.debug("process get | is partial: (" + rangeSize + ") < " + this.totalLength);
		}
		
		// Partial only when the computed size is strictly less than the total, so a range covering
		// everything is answered as 200.
		return !(rangeSize >= this.totalLength);
	}
	
	/**
	 * @return True if the range requested is satisfiable
	 */
	public boolean isSatisfiable() {
		return this.satisfiable;
	}
	
	/**
	 * Parse the byte ranges
	 * @return byte range start and end
	 */
	public ByteRange parseRanges() {
		
		if (this.rangeSpec != null) {
			String trimmed = this.rangeSpec.trim();
			
			// Only the first occurrence of the unit prefix is meaningful, but every "bytes=" is
			// stripped; the rest is split on commas into specifiers.
			trimmed = trimmed.replace("bytes=", "");

			StringTokenizer tokenizer = new StringTokenizer(trimmed, ",");

			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();

				if (Logger2.isLevelEnabled(3)) {
					Logger2.debug("adding specifier: " + token);				
				}
				
				this.specifiers.add(token);
			}
		}

		// Reset before evaluation; end of -1 means open ended, and with no specifiers this pair is
		// returned unchanged and satisfiable stays true.
		this.range.start = 0L;
		this.range.end = -1;

		if (this.specifiers.size() > 0) {

			// the outcome follows the last evaluated specifier: a match sets it,
			// a specifier that cannot be satisfied clears it again
			boolean atLeastOneMatch = false; 

			for (Iterator iterator = this.specifiers.iterator(); iterator.hasNext();) {

				String currentEntry = ((String) iterator.next()).trim();

				try {
					// Check if we have some form of 'fixed' specification with a single hyphen (-)
					// starting the expression.
					if (currentEntry.startsWith("-")) {
						// A suffix such as "-500" parses to -500, so with totalLength 2000 start
						// becomes 1500; the result is clamped to 0 when the suffix exceeds the
						// content length.
						this.range.start = this.totalLength + Long.parseLong(currentEntry);
						this.range.end = this.totalLength - 1;

						if (this.range.start < 0) {
							this.range.start = 0;
						}

						atLeastOneMatch = true;
					} else {

						// Seems to be a known specifier pattern, lets split it.
						String[] rangeTokens = currentEntry.split("-");

						// If number of tokens < 1, just skip this range.
						if (Logger2.isLevelEnabled(3)) {
							Logger2.debug("calculating range from tokens: " + currentEntry);					
						}
						if (rangeTokens.length <= 0) {
							continue;
						}

						if (Logger2.isLevelEnabled(3) && Logger2.isCategoryEnabled(2)) {
							String rangeMsg = "Number of tokens: " + rangeTokens.length + " [ " + rangeTokens[0];

							if (rangeTokens.length > 1) {
								rangeMsg += " , " + rangeTokens[1];
							}
							rangeMsg += " ]";

							Logger2.debug(rangeMsg);					
						}

						this.range.start = Long.valueOf(rangeTokens[0].trim());

						if (rangeTokens.length > 1) {
							this.range.end = Long.valueOf(rangeTokens[1].trim());                        
						} else {
							// A form like "500-" leaves end at totalLength - 1, but "0-" keeps end
							// at -1, which is later treated as open ended.
							if (this.range.start > 0) {
								this.range.end = totalLength - 1;
							}
						}

						// check range satisfies content size
						if (this.range.end >= 0 && this.range.end < totalLength && this.range.end >= this.range.start) {
							atLeastOneMatch = true;
						} else {   						
							// supports open ended ranges
							if (this.range.end < 0 && totalLength > 0) {
								// An open-ended range starting exactly at totalLength is still
								// accepted.
								if (this.range.start > totalLength) {
									atLeastOneMatch = false;
								} else {								
									atLeastOneMatch = true;
								}
							} else {
								atLeastOneMatch = false;
							}
						}
					}
				} catch (NumberFormatException e) {
					// a specifier that is not a valid number cannot be satisfied
					atLeastOneMatch = false;
				}
			}

			// Range was not satisfiable, do not proceed with this range request.
			if (Logger2.isLevelEnabled(3)) {
				Logger2.debug("range parse result: " + range.toString());				
			}
			if (!atLeastOneMatch) {
				this.satisfiable = false;
				if (Logger2.isLevelEnabled(4)) {
					Logger2.info("Not satisfiable: " + this.range.toString());
				}
			}	
		}
		
		return this.range;
	}


	public HashMap getHeaders() {
		
        HashMap headers = new HashMap();
		if (this.satisfiable) {
			if (isPartial()) {
	            // Emits the range values as stored, so an open-ended range would show -1 as its
	            // end.
	            headers.put("Content-Range", "bytes " + this.range.start + "-" + this.range.end + "/" + this.totalLength);
			}
			if (Logger2.isLevelEnabled(3)) {
				Logger2.debug("%%%%%%%%%%%%%%%%%%%%%%%%ResponseSize: " + getResponseSize());			
			}
		}

        return headers; 
	}
	
	public int getStatusCode() {
		
		// Checked before isPartial, so an unsatisfiable request always gets 416 regardless of
		// size.
		if (!satisfiable) {
			return 416;
		}

		else if (isPartial()) {
			return 206;
		} else {
			return 200;
		}
	}

	/**
	 * Express a byte range requested.
	 */
	public class ByteRange {
		public long start = 0;
		public long end = 0;

		public long getLength() {
			// Inclusive bounds: start 0, end 99 gives 100; a negative end gives -1.
			return end >= 0 ? end - start + 1 : -1L;
		}

		@Override
		public String toString() {
			return new StringBuilder("Range : [start:").append(this.start).append(", end:").append(this.end).append("]").toString();
		}
	}
}
