package app.proxy;

/**
 * Hook that may post-process successful proxied responses.
 */
public interface ResponseHandler
{
    /**
     * Processes a successful response to a proxied request.
     *
     * @param httpRequest An instance of HttpRequest.
     * @param httpResponse An instance of HttpResponse.
     *
     * @return HttpResponse An instance of HttpResponse, or null if it could not be processed.
     */
    HttpResponse handle(HttpRequest2 httpRequest, HttpResponse httpResponse);
}
