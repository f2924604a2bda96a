/*
 * Holds three user ids (id, aid, mid) as a "user" payload; each setter keeps its value and hands
 * it to put under the matching key. Copying calls the setters in the order id, aid, mid, while
 * null sets empty strings on the fields only.
 */
package app.analytics12;

public class UserInfo extends AnalyticsPayload {
    private String aid;
    private String id;
    private String mid;

    public String getAid() {
        return this.aid;
    }

    public String getMid() {
        return this.mid;
    }

    public String getId() {
        return this.id;
    }

    public void setAid(String aid) {
        this.aid = aid;
        put("aid", aid, null);
    }

    public void setMid(String mid) {
        this.mid = mid;
        put("mid", mid, null);
    }

    public void setId(String id) {
        this.id = id;
        put("id", id, null);
    }

    public UserInfo() {
        this((UserInfo) null);
    }

    public UserInfo(UserInfo userInfo) {
        super("user");
        if (userInfo != null) {
            setId(userInfo.getId());
            setAid(userInfo.getAid());
            setMid(userInfo.getMid());
            return;
        }
        // These defaults bypass the setters, so put is not called until a setter runs.
        this.id = "";
        this.aid = "";
        this.mid = "";
    }
}
