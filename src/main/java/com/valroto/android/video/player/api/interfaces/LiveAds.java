/*
 * Retrofit route that pings for live ads at a URL built by the caller, plus two nested enums.
 * PingVersion ties the constants to the ints 3 and 2 and uses a static map so valueOf(int) finds a
 * constant by that int, returning null for any other value; PingEventType names start and seek.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.PingResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The interface which defines the route used to ping for live ads.
 */
public interface LiveAds {
    @GET
    Observable<PingResponse> ping(@Url String pingUrl);

    enum PingVersion {
        v3(3),
        v2(2);

        private int value;

        PingVersion(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private static Map map = new HashMap<>();


        static {
            for (PingVersion pingVersion : PingVersion.values()) {
                map.put(pingVersion.value, pingVersion);
            }
        }

        public static PingVersion valueOf(int pingVersion) {
            return (PingVersion) map.get(pingVersion);
        }
    }

    enum PingEventType {
        start,
        seek
    }
}
