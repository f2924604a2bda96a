/*
 * Reads and writes keyed favorite sets and lists, plus a single stored profile account, through
 * paired save and get methods.
 */
package app.profile;

import com.privoza.delta.profile.ProfileAccount;
import java.util.List;
import java.util.Set;

public interface PersistenceDelegate {

    void saveFavoriteSet(String id, Set object);

    void saveFavoriteList(String id, List object);

    void saveProfile(ProfileAccount account);

    Set getFavoriteSet(String id);

    ProfileAccount getProfile();

    List getFavorites(String id);
}
