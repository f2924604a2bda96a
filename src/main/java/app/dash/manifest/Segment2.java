/*
 * Abstract base for a segment description, holding the timescale, presentation time offset and
 * optional initialization. It also holds a url and a representation index that are set after
 * construction through chained setters and used by subclasses when building urls. Subclasses
 * supply segment counts, index ranges and per-index urls; the defaults here report neither a list
 * nor a template.
 */
package app.dash.manifest;

import android.text.TextUtils;

import java.util.List;

public abstract class Segment2 extends ManifestElement {
    final long timescale;
    final long presentationTimeOffset;
    final Initialization initialization;
    String url;
    int representationIndex;
    
	protected Segment2(String name, String attributesAll, String attribsExceptWidthAndHeight, String content, List elements,
                    long timescale, long presentationTimeOffset, Initialization initialization) {
        super(name, attributesAll, attribsExceptWidthAndHeight, content, elements);
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
        this.initialization = initialization;
	}
	
    public String getInitializationUrl() {
        // Null when there is no initialization or its source url is empty; otherwise the
        // initialization's url.
        return initialization == null || TextUtils.isEmpty(initialization.getSourceUrl()) ? null
                : initialization.getUrl();
    }
    
    public boolean isSegmentList() {
        return false;
    }

    public boolean isSegmentTemplate() {
    	return false;
    }

    /**
     * Returns this so calls can be chained, e.g. setRepresentationIndex(2).setUrl(u).
     */
    public Segment2 setRepresentationIndex(int index) {
        this.representationIndex = index;
        return this;
    }

    public Segment2 setUrl(String url) {
    	this.url = url;
    	return this;
    }

    @Override
	protected String getExtraContent(int indentCount) {
	    	StringBuffer sb = new StringBuffer();
			if (initialization != null) {
				sb.append(initialization.toXmlIndented(indentCount));		
			}
			return sb.toString();
    }

    /**
     * No per-position urls by default; SegmentList overrides this.
     */
    public SegmentUrl getSegmentUrl(int index) {
		return null;
    }

	public abstract List getSegmentUrls(long media_duration);

	public abstract int getSegmentCount(long media_duration);

	public abstract int getStartIndex();

	public abstract int getLastIndex(long media_duration);

	public abstract String getUrlAt(int index) ;

	public Initialization getInitialization() {
		return initialization;
	}

	public abstract String getUrl();
}
