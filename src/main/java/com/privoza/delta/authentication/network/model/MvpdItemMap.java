/*
 * Gson model holding the MVPD list from a response. getMvpd returns the first item, in list order,
 * whose id contains the given domain as a substring, or null when the list, the domain or a match
 * is missing.
 */
package com.privoza.delta.authentication.network.model;

import com.google.gson.annotations.SerializedName;
import com.valroto.android.velsavio.auth.api.responses.MvpdItem;

import java.util.List;

public class MvpdItemMap
{
    @SerializedName("mvpds")
    private List<MvpdItem> mvpds;

    public List<MvpdItem> getMvpds() {
        return mvpds;
    }

    public MvpdItem getMvpd(final String domain) {
        if (mvpds != null && domain != null) {
            for (final MvpdItem item : mvpds) {
                if (item.getId() != null && item.getId().contains(domain)) {
                    return item;
                }
            }
        }
        return null;
    }
}
