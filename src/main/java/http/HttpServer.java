package http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP/1.1 server on one address and port (the SDK's client HTTP service): it accepts
 * connections on its own thread, reads each request line and its headers, and hands the request
 * to the request handler, which writes the whole response. One request per connection.
 */
public class HttpServer {

    /**
     * Answers one request by writing the status line, headers and body to the stream.
     */
    public interface RequestHandler {
        /**
         * @param method  the request method, e.g. GET or HEAD
         * @param path    the decoded request path, without the query
         * @param headers the request headers, names compared without case
         * @param out     the connection's output stream
         */
        void handle(String method, String path, Map<String, String> headers, OutputStream out) throws IOException;
    }

    private static final int MAX_LINE = 8192;

    private volatile RequestHandler requestHandler;
    private ServerSocket serverSocket;
    private ExecutorService workers;

    public void setRequestHandler(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    /**
     * Binds to the address and port (0 = any free port) and starts accepting connections.
     */
    public synchronized void bind(InetAddress address, int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress(address, port));
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        serverSocket = socket;
        workers = Executors.newCachedThreadPool();
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop(socket);
            }
        }, "VirtuosoHttpServer:" + socket.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * @return the bound port, or -1 before bind
     */
    public synchronized int getLocalPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    /**
     * Stops accepting connections and ends the request threads.
     */
    public synchronized void close() throws IOException {
        if (workers != null) {
            workers.shutdownNow();
        }
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            final Socket connection;
            try {
                connection = socket.accept();
            } catch (IOException e) {
                // closed, or a failed accept: the loop condition decides
                continue;
            }
            try {
                workers.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(connection);
                    }
                });
            } catch (RuntimeException e) {
                closeQuietly(connection);
            }
        }
    }

    private void serve(Socket connection) {
        try {
            InputStream in = new BufferedInputStream(connection.getInputStream());
            OutputStream out = connection.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                writeStatus(out, 400, "Bad Request");
                return;
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            String target = parts[1];
            int query = target.indexOf('?');
            String path = URLDecoder.decode(query >= 0 ? target.substring(0, query) : target, "UTF-8");
            RequestHandler handler = requestHandler;
            if (handler == null) {
                writeStatus(out, 503, "Service Unavailable");
                return;
            }
            handler.handle(parts[0].toUpperCase(Locale.US), path, headers, out);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent a request that cannot be read
        } finally {
            closeQuietly(connection);
        }
    }

    /**
     * Writes a response without a body.
     */
    public static void writeStatus(OutputStream out, int code, String reason) throws IOException {
        String head = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("ISO-8859-1"));
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
            if (line.size() > MAX_LINE) {
                throw new IOException("request line too long");
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
