/*
 * Converts between framework webkit objects and the boundary InvocationHandler form by delegating
 * every call to one injected converter interface. Safe-browsing responses and resource errors have
 * a method for each direction, so an object handed out as a handler can later be turned back into
 * the framework type. The settings method instead wraps the converted settings in a
 * WebSettingsAdapter through a boundary proxy.
 */
package app.webkit;

import android.webkit.SafeBrowsingResponse;
import android.webkit.WebMessagePort;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import boundary.BoundaryReflection;

public class WebkitConverter {
    private final WebkitToCompatConverterBoundaryInterface converter;

    public WebkitConverter(WebkitToCompatConverterBoundaryInterface converterBoundaryInterface) {
        this.converter = converterBoundaryInterface;
    }

    public SafeBrowsingResponse toSafeBrowsingResponse(InvocationHandler invocationHandler) {
        // The cast expects the converter to return a framework SafeBrowsingResponse. Any other
        // result raises ClassCastException.
        return (SafeBrowsingResponse) this.converter.convertSafeBrowsingResponse(invocationHandler);
    }

    public InvocationHandler toSafeBrowsingHandler(SafeBrowsingResponse safeBrowsingResponse) {
        return this.converter.convertSafeBrowsingResponse(safeBrowsingResponse);
    }

    public WebSettingsAdapter toWebSettingsAdapter(WebSettings webSettings) {
        // convertSettings yields a handler. BoundaryReflection turns that handler into a
        // WebSettingsBoundaryInterface, which the adapter then wraps.
        return new WebSettingsAdapter((WebSettingsBoundaryInterface) BoundaryReflection.asInterface(WebSettingsBoundaryInterface.class, this.converter.convertSettings(webSettings)));
    }

    public WebMessagePort toWebMessagePort(InvocationHandler invocationHandler) {
        // Only this direction exists for ports; there is no method here that turns a
        // WebMessagePort back into a handler.
        return (WebMessagePort) this.converter.convertWebMessagePort(invocationHandler);
    }

    public WebResourceError toWebResourceError(InvocationHandler invocationHandler) {
        return (WebResourceError) this.converter.convertWebResourceError(invocationHandler);
    }

    public InvocationHandler toWebResourceErrorHandler(WebResourceError webResourceError) {
        return this.converter.convertWebResourceError(webResourceError);
    }
}
