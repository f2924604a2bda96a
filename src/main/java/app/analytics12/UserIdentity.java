/*
 * Carries two user identifiers as a "cuser" payload, each setter storing its value and passing it
 * to put under a dotted key. Copying calls both setters, userId before puuid; null sets empty
 * strings on the fields only.
 */
package app.analytics12;

public class UserIdentity extends AnalyticsPayload {
    private String puuid;
    private String userId;

    public String getUserId() {
        return this.userId;
    }

    public String getPuuid() {
        return this.puuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        // The key is "userId.id", with a ".id" suffix; setPuuid follows the same pattern with
        // "puuid.id".
        put("userId.id", userId, null);
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
        put("puuid.id", puuid, null);
    }

    public UserIdentity() {
        this((UserIdentity) null);
    }

    public UserIdentity(UserIdentity userIdentity) {
        super("cuser");
        if (userIdentity != null) {
            setUserId(userIdentity.getUserId());
            setPuuid(userIdentity.getPuuid());
            return;
        }
        // Empty defaults go straight to the fields, so put is not called.
        this.userId = "";
        this.puuid = "";
    }
}
