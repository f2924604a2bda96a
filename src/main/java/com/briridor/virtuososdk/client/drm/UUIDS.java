/*
 * Declares three DRM scheme UUID constants, one parsed from its string form and two built from
 * signed most- and least-significant 64-bit halves.
 */
package com.briridor.virtuososdk.client.drm;

import java.util.UUID;

public abstract class UUIDS {
    public static final UUID FIRST_SCHEME_UUID =
            UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    public static final UUID SECOND_SCHEME_UUID = new UUID(-7348484286925749626L,-6083546864340672619L);
    public static final UUID THIRD_SCHEME_UUID = new UUID(-2129748144642739255L,8654423357094679310L);
}
