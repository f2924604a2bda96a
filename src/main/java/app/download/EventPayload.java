/*
 * Event contract exposing a type code, a parameter map and a Bundle form.
 */
package app.download;

import android.os.Bundle;

import java.util.Map;

public interface EventPayload {

    Bundle toBundle();

    int getType();

    Map getParams();

}
