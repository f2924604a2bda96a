/*
 * Supplies the fixed set of six Graph user fields (id, first, last and full name, link and email),
 * suited to be the params list for a Graph request.
 */
package com.privoza.delta.authentication.facebook.graphapi;

import java.util.Arrays;
import java.util.List;

/**
 * GraphRequest parameter Helper class (Facebook)
 */
public class GraphRequestParameterHelper {
    private static final String PARAM_ID = "id";
    private static final String PARAM_FIRST_NAME = "first_name";
    private static final String PARAM_LAST_NAME = "last_name";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_LINK = "link";
    private static final String PARAM_EMAIL = "email";

    /**
     * Builds a new fixed-size list on each call; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static List<String> getRequiredParameters() {
        return Arrays.asList(PARAM_ID, PARAM_FIRST_NAME, PARAM_LAST_NAME, PARAM_NAME, PARAM_LINK, PARAM_EMAIL);
    }

}
