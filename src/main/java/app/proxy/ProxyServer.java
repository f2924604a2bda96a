package app.proxy;

import android.util.Log;

import vast2.EventBus;
import vast2.LogTag;
import vast2.PlaybackSession;
import vast2.SessionResult;

import app.util8.Log2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP proxy that accepts connections on a loopback-chosen port and hands each request to a
 * pooled ClientHandler. It reports outcomes as status codes through the inherited post.
 */
public final class ProxyServer
    extends EventBus
    implements Runnable
{
    /**
     * An instance of ResponseHandler.
     */
    private final ResponseHandler responseHandler;

    /**
     * Timeout passed to each parsed request.
     */
    private final int timeoutMs;

    /**
     * The local (server) port.
     */
    private final int localPort;

    /**
     * The server's socket.
     */
    private final ServerSocket serverSocket;

    /**
     * A Map of the headers to be used in requests.
     */
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Value passed to each parsed request along with the headers and timeout.
     */
    private final String requestFilter;

    /**
     * Runs the client handlers.
     */
    private final ExecutorService executor;

    /**
     * Set to true while the proxy is running.
     */
    private boolean              running;

    /**
     * Whether stop() has been called to stop execution.
     */
    private boolean              stopped;

    /**
     * Creates a ProxyServer defaulting to a system defined port.
     *
     * @param context         An instance of ProxyContext.
     * @param responseHandler An instance of ResponseHandler.
     * @param sessionProperties  An instance of SessionProperties.
     *
     * @return a ProxyServer instance.
     */
    public static ProxyServer create(ProxyContext context,
                                     ResponseHandler responseHandler,
                                     PlaybackSession.SessionProperties sessionProperties)
    {
        // A null handler would only fail later inside a client thread, so creation is refused up
        // front and null is returned.
        if (responseHandler == null)
        {
            Log2.error(LogTag.getTag(), "responseHandler cannot be NULL");
            return null;
        }

        ProxyServer proxyServer = null;
        ServerSocket socket = null;
        try
        {
            // Port 0 lets the OS pick any free port. Callers must read getLocalPort() to learn
            // which one.
            socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1")); // any (available) port
            socket.setReuseAddress(true);

            // sessionProperties is not null-checked. A null here throws, lands in the catch below
            // and yields a null result.
            proxyServer =
                new ProxyServer(socket,
                                context,
                                responseHandler,
                                sessionProperties.getCustomHeaders(),
                                sessionProperties.getProxyUserAgent(),
                                sessionProperties.getTimeout());
        }
        catch (Exception e)
        {
            Log2.error(LogTag.getTag(), "Failed to open ServerSocket");
            // If the constructor fails after the socket is open, the socket is closed so the port
            // is not leaked.
            if (socket != null)
            {
                try
                {
                    socket.close();
                }
                catch (IOException e1)
                {
                    // ignore
                }
            }
        }

        if (proxyServer != null)
        {
            // The accept loop runs on its own thread so create() returns at once. It only starts
            // when construction succeeded.
            new Thread(proxyServer).start();
        }
        return proxyServer;
    }

    /**
     * Returns whether or not run() is currently executing (i.e. if the proxy server is running).
     *
     * @return whether server is running.
     */
    private boolean isRunning()
    {
        return running;
    }

    /**
     * Gets the local (server) port.
     *
     * @return the port number.
     */
    public int getLocalPort()
    {
        return this.localPort;
    }

    /**
     * Requests the proxy to stop, also closes the listen socket, which makes a pending accept() fail.
     */
    public void stop()
    {
        // Setting stopped before closing lets run() tell the expected accept() failure from a real
        // error and stay silent.
        running = false;
        stopped = true;
        try
        {
            // Closing the listen socket is what unblocks a pending accept(). Clearing running
            // alone would not end the loop.
            serverSocket.close();
        }
        catch (IOException ex)
        {
            // nothing to do
        }
        Log2.log(2, LogTag.getTag(), "proxy socket closed");
    }

    ProxyServer(ServerSocket serverSocket,
                ProxyContext context,
                ResponseHandler responseHandler,
                Map<String, String> customHeaders,
                String filter,
                int timeout)
    {
        this.serverSocket = serverSocket;
        this.timeoutMs = timeout;
        // Custom headers are copied into a case-insensitive map, so keys differing only in case
        // collapse to one entry.
        this.headers.putAll(customHeaders);
        this.requestFilter = filter;
        this.localPort = serverSocket.getLocalPort();
        this.responseHandler = responseHandler;
        this.executor = Executors.newCachedThreadPool();

        Log.d(LogTag.getTag(), "Yospace SDK Proxy listening on port: " + localPort);
    }

    /**
     * Accepts connections on the server socket and hands each one to a client handler.
     */
    @Override
    public void run()
    {
        try
        {
            // running and stopped are plain fields written from other threads without
            // synchronization.
            running = true;
            while (isRunning())
            {
                Socket socket = serverSocket.accept();
                ClientHandler proxyForClient = new ClientHandler(socket);
                Log2.log(2, LogTag.getTag(), "accept connection on socket");
                executor.execute(proxyForClient);
            }

            // This is only reached if the loop sees running false. When stop() closes the socket,
            // accept() throws instead and the executor is not shut down.
            executor.shutdown();
        }
        catch (Exception ex)
        {
            // After stop() the socket-closed exception is expected, so it is not logged.
            if (!stopped)
            {
                String message = ex.getMessage();
                Log.w(LogTag.getTag(), message != null ? message : "[no message]");
                for (StackTraceElement st : ex.getStackTrace())
                {
                    Log.w(LogTag.getTag(), st.toString());
                }
            }
        }
    }

    /**
     * Serves one accepted connection: it parses a single request, fetches upstream, and writes the
     * response back on the same socket.
     */
    private class ClientHandler implements Runnable
    {
        private final Socket socket;

        ClientHandler(Socket socket)
        {
            this.socket = socket;
        }

        /**
         * The response is written to the client whether or not the upstream call succeeded. The
         * status reported is the HTTP status when there is no error code, else the error code.
         */
        private void handleResponse(SessionResult result, HttpRequest2 httpRequest, DataOutputStream out)
        {
            HttpResponse httpResponse = (HttpResponse)result.getValue();
            if (httpResponse.isSuccess())
            {
                Log2.log(2, LogTag.getTag(), "proxy received successful response");
                // The processed result is only checked for null. The original httpResponse is what
                // gets written below.
                HttpResponse processed = responseHandler.handle(httpRequest, httpResponse);
                if (processed == null)
                {
                    Log2.error(LogTag.getTag(), "Unable to process proxy response");
                }
            }
            else
            {
                Log2.error(LogTag.getTag(), "proxy HTTP response was NOT successful, status: "
                        + httpResponse.getStatusCode() + ", error code: " + httpResponse.getErrorCode());
            }

            httpResponse.writeTo(out);
            if (httpResponse.getErrorCode() == LogTag.ErrorCode2.NONE)
            {
                post(httpResponse.getStatusCode());
            }
            else
            {
                post(httpResponse.getErrorCode().getCode());
            }

        }

        private void sendResponse(HttpRequest2 httpRequest, DataOutputStream outputStream, SessionResult result)
        {
            handleResponse(result, httpRequest, outputStream);
        }

        @Override
        public void run()
        {
            // try-with-resources closes both streams, and so the socket, when run() returns. The
            // fetch callback must therefore write before this block exits.
            try (DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                 BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream())))
            {

                // A null result means the request could not be parsed. It is reported as a
                // malformed URL and nothing is written back.
                HttpRequest2 httpRequest = HttpRequest2.parse(br, headers, requestFilter, timeoutMs);

                if (httpRequest != null)
                {
                    Log2.log(2, LogTag.getTag(), "proxy is servicing HTTP request");
                    HttpFetcher.fetch(httpRequest, (SessionResult result) -> sendResponse(httpRequest, out, result));
                }
                else
                {
                    LogTag.ErrorCode2 errorCode = LogTag.ErrorCode2.ERR_MALFORMED_URL;
                    Log2.error(LogTag.getTag(), "proxy did not make HTTP request : " + errorCode);
                    post(errorCode.getCode());
                }
            }
            catch (IOException e)
            {
                String message = e.getMessage();
                Log2.error(LogTag.getTag(), message != null ? message : e.toString());
                for (StackTraceElement st : e.getStackTrace())
                {
                    Log2.error(LogTag.getTag(), st.toString());
                }
                // Any I/O failure on the client socket is reported as a connection failure after
                // logging the stack.
                post(LogTag.ErrorCode2.ERR_CONNECTION_FAILED.getCode());
            }
        }

    }

}
