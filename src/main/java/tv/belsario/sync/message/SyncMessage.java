/*
 * Holds the six fields every sync message carries and exposes them through the ISyncMessage
 * getters and setters. Subclasses such as VideoStatusMessage run this constructor first and then
 * overwrite name and type in their own constructors.
 */
package tv.belsario.sync.message;

/**
 * Base of every sync message: namespace ("video", "test"), name ("play", "seek", ...), type ("req",
 * "upd", "int"), a string param, a status and the routing header.
 */
public class SyncMessage implements ISyncMessage {

	protected String mNamespace;
	protected String mName;
	protected String mType;
	protected String mParam;
	protected String mStatus;
	protected SyncMessageHeader mHeader;

	/**
	 * Every string starts as "" and the header as a new empty SyncMessageHeader. A message with no
	 * setters called therefore prints as the header followed by " :: param=".
	 */
	public SyncMessage()
	{
		this.mNamespace = "";
		this.mName = "";
		this.mType = "";
		this.mParam = "";
		this.mStatus = "";
		this.mHeader = new SyncMessageHeader();
	}

	//
	// ISyncMessage Methods
	//

	@Override
	public String getNamespace() {
		return mNamespace;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public String getType() {
		return mType;
	}

	@Override
	public String getParam() {
		return mParam;
	}

	@Override
	public String getStatus() {
		return mStatus;
	}

	@Override
	public SyncMessageHeader getHeader() {
		return mHeader;
	}

	@Override
	public void setNamespace(String ns) {
		mNamespace = ns;
	}

	@Override
	public void setName(String name) {
		mName = name;
	}

	@Override
	public void setType(String type) {
		mType = type;
	}

	@Override
	public void setParam(String param) {
		mParam = param;
	}

	@Override
	public void setStatus(String status) {
		mStatus = status;
	}

	@Override
	public void setHeader(SyncMessageHeader header) {
		// The reference is stored as given. A null header is accepted, and toString then prints
		// "null" in its place.
		mHeader = header;
	}

	@Override
	public String toString() {
		return String.format("%s %s:%s:%s param=%s", mHeader, mNamespace, mName, mType, mParam);
	}
}
