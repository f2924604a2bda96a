/*
 * Parses and compares markers that place content within a numbered sequence: a source id, an index
 * out of a total, a start/mid/end position with a millisecond offset, and the player position
 * where the marker was seen. parse checks the text tokens and returns null on bad input; otherwise
 * it builds an immutable instance that also records its creation time. equals and hashCode cover
 * every field except creation time. isDuplicateOf also ignores the playhead. precedes orders two
 * markers, and natural ordering sorts by playhead.
 */
package vast2;

import app.util8.Log2;
import app.util8.ParseUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Singular segment metadata
 * 
 */
public final class SegmentMetadata implements Comparable
{
	private final String          sourceId;
	private final SegmentPosition position;
	private final int             sequenceIndex;
	private final int             sequenceTotal;
	private final long            offsetMillis;
	private final long            playhead;
	private final long            createdAtMillis;

	/**
	 * Each position has a one-letter code used for lookup and a numeric order, START 0 < MID 1 <
	 * END 2. The declaration order is reversed, so ordinal() cannot stand in for order.
	 */
	enum SegmentPosition
	{
		END("E", 2), MID("M", 1), START("S", 0);

		private final String                               code;
		private final int                                  order;
		private final static Map byCode = new HashMap();

		static
		{
			for (SegmentPosition position : values())
			{
				byCode.put(position.code, position);
			}
		}

		private SegmentPosition(String code, int order)
		{
			this.code = code;
			this.order = order;
		}

		/**
		 * Returns null for any code not in the table, which parse treats as a failure.
		 */
		static SegmentPosition fromCode(String code)
		{
			return (SegmentPosition)byCode.get(code);
		}

		String getCode()
		{
			return code;
		}

		boolean isBothMiddle(SegmentPosition other)
		{
			if (other == null)
			{
				return false;
			}
			return (order == 1 && other.order == 1)
				   ? true : false;
		}

		/**
		 * A null argument counts as earlier than every position. Equal positions are not after
		 * each other.
		 */
		boolean isAfter(SegmentPosition thatPos)
		{
			if (thatPos == null)
			{
				return true;
			}
			int thatOrder = thatPos.order;
			return (order > thatOrder)
				   ? true : false;
		}
	}

	private SegmentMetadata(String sourceId, int sequenceIndex, int sequenceTotal,
	                        SegmentPosition position, long offsetMillis, long playhead)
	{
		sourceId = stripPrefix(sourceId);
		this.sourceId = sourceId;
		this.offsetMillis = offsetMillis;
		this.sequenceTotal = sequenceTotal;
		this.sequenceIndex = sequenceIndex;
		this.playhead = playhead;
		this.createdAtMillis = System.currentTimeMillis();
		this.position = position;
		Log2.log(16, LogTag.getTag(), toString());
	}

	/**
	 * Removes a single leading 0x03 character when present. Null, empty strings and any other
	 * first character are returned unchanged.
	 */
	private static String stripPrefix(String raw)
	{
		if ((raw != null) && (raw.length() > 0))
		{
			char pref = raw.charAt(0);
			if (pref == 0x03)
			{
				return raw.substring(1);
			}
		}
		return raw;
	}

	/**
	 * Any failure, including null or non-numeric text, yields 0. parse then rejects that value
	 * because valid indexes and totals start at 1.
	 */
	private static int parseIntOrZero(String sequence)
	{
		try
		{
			return Integer.parseInt(sequence);
		}
		catch (Exception ex)
		{
		}
		return 0;
	}

	public static SegmentMetadata parse(String sourceId, String seqToken,
	                                    String posToken, String offToken,
	                                    long playhead)
	{
		SegmentPosition position = SegmentPosition.fromCode(stripPrefix(posToken));

		if (position == null)
		{
			Log2.warn(LogTag.getTag(), "Failed to interpret ytyp");
			return null;
		}

		seqToken = stripPrefix(seqToken);
		// seqToken must be non-null here. For example, "2:5" gives index 2 of total 5, while "2",
		// "2:" (trailing empty parts are dropped) or "2:5:1" fail the two-part check.
		String[] seqPair = seqToken.split(":");

		if (seqPair.length != 2)
		{
			Log2.warn(LogTag.getTag(), "Failed to interpret yseq");
			return null;
		}

		int sequenceIndex = parseIntOrZero(seqPair[0]);
		int sequenceTotal = parseIntOrZero(seqPair[1]);
		int offsetMillis = 0;

		if ((sequenceIndex == 0) || (sequenceTotal == 0))
		{
			Log2.warn(LogTag.getTag(), "Failed to interpret yseq");
			return null;
		}

		offToken = stripPrefix(offToken);
		// A missing or unparsable offset leaves offsetMillis at 0 instead of failing. Seconds are
		// scaled and rounded, so "2.5" becomes 2500.
		Float seconds = ParseUtils.parseFloatOrNull(offToken);
		if (seconds != null)
		{
			offsetMillis = Math.round(1000 * seconds);
		}

		// This check runs after token parsing, so a negative playhead is reported only when every
		// token was valid.
		if (playhead < 0)
		{
			Log2.warn(LogTag.getTag(), "Invalid playhead provided:" + playhead);
			return null;
		}

		return new SegmentMetadata(sourceId, sequenceIndex, sequenceTotal,
								   position, offsetMillis, playhead);
	}

	public int compareByPlayhead(SegmentMetadata that)
	{
		return Double.compare(this.playhead, that.playhead);
	}

	@Override
	public int compareTo(Object o)
	{
		return compareByPlayhead((SegmentMetadata)o);
	}

	public String getSourceId()
	{
		return sourceId;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)    // self check
			return true;
		if (this.getClass() != obj.getClass())
		{
			return false;
		}
		SegmentMetadata other = (SegmentMetadata)obj;
		if (this.sourceId == null)
		{
			if (other.sourceId != null)
			{
				return false;
			}
		}
		else if (!this.sourceId.equals(other.sourceId))
		{
			return false;
		}
		if (this.offsetMillis != other.offsetMillis)
		{
			return false;
		}
		if (this.sequenceTotal != other.sequenceTotal)
		{
			return false;
		}
		if (this.sequenceIndex != other.sequenceIndex)
		{
			return false;
		}
		if (this.playhead != other.playhead)
		{
			return false;
		}
		if (position != other.position)
		{
			return false;
		}
		return true;
	}

	public long getOffsetMillis()
	{
		return offsetMillis;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Mixes the same fields that equals compares, so equal objects always get equal hashes.
		int result = 39122 + ((sourceId == null) ? 0 : sourceId.hashCode());
		result = (prime * result) + (int)(this.offsetMillis ^ (this.offsetMillis >>> 32));
		result = (prime * prime * result) + this.sequenceTotal;
		result = (prime * result) + this.sequenceIndex;
		result = (prime * result) + (int)(this.playhead ^ (this.playhead >>> 32));
		result = (prime * result) + ((position == null) ? 0 : position.hashCode());
		return result;
	}

	public long getPlayhead()
	{
		return playhead;
	}

	public int getSequenceTotal()
	{
		return sequenceTotal;
	}

	public int getSequenceIndex()
	{
		return sequenceIndex;
	}

	long getCreatedAtMillis()
	{
		return createdAtMillis;
	}

	public String getPositionCode()
	{
		// position is non-null for every instance, because parse returns null before construction
		// when the code is unknown.
		return position.getCode();
	}

	/**
	 * Deduplication check
	 * @param that
	 *            other segment metadata
	 * @return Is this packet a duplicate
	 */
	public boolean isDuplicateOf(SegmentMetadata that)
	{
		// Playhead and creation time are left out, so one marker seen at two player positions
		// still matches. this.sourceId must be non-null.
		if ((that != null)
			// Same persistent source/asset Id:
			&& (this.sourceId.equals(that.sourceId))
			// We have a match if the sequence is the same:
			&& (this.sequenceIndex == that.sequenceIndex)
			&& (this.sequenceTotal == that.sequenceTotal)
			// If the locations are the same:
			&& (this.position == that.position)
			// If the offsets are the same:
			&& (this.offsetMillis == that.offsetMillis))
		{
			return true;
		}
		return false;
	}

	boolean isStart()
	{
		if (position == SegmentPosition.START)
		{
			return true;
		}
		return false;
	}

	boolean isSequenceStart()
	{
		return isStart() && isFirstSequenceIndex();
	}

	boolean isFirstSequenceIndex()
	{
		return (sequenceIndex == 1);
	}

	/**
	 * Returns true when this marker is further along than the argument. That holds for a null
	 * argument, a higher index, or the same index with a later position, or, when both are MID, a
	 * larger offset. Across different sources, the result is whether this marker is START at index
	 * 1. For example, 3:5 MID at 4000 versus 3:5 MID at 2000 gives true; versus 4:5 START it gives
	 * false.
	 */
	boolean precedes(SegmentMetadata later)
	{
		if (later == null)
		{
			return true;
		}
		String laterSource = later.getSourceId();
		if (!sourceId.equals(laterSource))
		{
			return isSequenceStart();
		}
		// Test against index:
		int indexDiff = sequenceIndex - later.getSequenceIndex();
		if (indexDiff == 0)
		{
			boolean laterPos = position.isAfter(later.position);
			boolean samePos = position.isBothMiddle(later.position);
			if (laterPos || (samePos && (offsetMillis > later.offsetMillis)))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			if (indexDiff > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	boolean isEnd()
	{
		if (position == SegmentPosition.END)
		{
			return true;
		}
		return false;
	}

	/**
	 * True only for END on the final index, for example 5:5 END; 5:5 START or 4:5 END give false.
	 */
	boolean isEndOfSequence()
	{
		return isEnd() && isLastSequenceIndex();
	}

	@Override
	public String toString()
	{
		return "Metadata [ @" + playhead
		       + " / " + sourceId
		       + " / " + sequenceIndex + ":" + sequenceTotal
		       + " / " + position + ":" + offsetMillis
		       + " ]";
	}

	boolean isLastSequenceIndex()
	{
		return (sequenceIndex == sequenceTotal);
	}
}
