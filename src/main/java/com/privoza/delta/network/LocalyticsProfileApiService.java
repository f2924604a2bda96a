package com.privoza.delta.network;

import com.privoza.delta.network.model.profile.LocalyticsApiAppScope;
import com.privoza.delta.network.model.profile.LocalyticsApiOrgScope;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * {@link GET} endpoints for retrieving Localytics user profiles from a given URL.
 */
public interface LocalyticsProfileApiService {

    @GET
    Single<LocalyticsApiOrgScope> getLocalyticsProfileOrgScoped(@Url String url);

    /**
     * Same as the org-scoped call but parses the app-scoped profile shape.
     */
    @GET
    Single<LocalyticsApiAppScope> getLocalyticsProfileAppScoped(@Url String url);
}
