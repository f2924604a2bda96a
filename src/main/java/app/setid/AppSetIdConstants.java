/*
 * Defines a d_2 built from "app_set_id" and 1, plus an array holding only that instance.
 */
package app.setid;

public abstract class AppSetIdConstants {
    public static final com.google.android.gms.common.d_2 APP_SET_ID_FEATURE = new com.google.android.gms.common.d_2("app_set_id", 1L);
    public static final com.google.android.gms.common.d_2[] FEATURES = {APP_SET_ID_FEATURE};
}
