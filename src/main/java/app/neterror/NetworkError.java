/*
 * Enumerates network, SSL, file and cookie failures, each with a fixed integer code and a readable
 * description, and exposes both through the ErrorCode2 contract. The code is set once by the
 * constructor and returned by value() and getValue(), while description() picks its text with a
 * switch on the constant. Both lookups keep no state and work on any constant at any time.
 */
package app.neterror;

import org.jetbrains.annotations.NotNull;

import kotlin.NoWhenBranchMatchedException;

/**
 * Constants are grouped roughly by prefix (DNS, HTTP and proxy, CONNECTION, SSL, FILE_IO, then a
 * few singles), and their codes run from 1 to 55 in declaration order with no gaps or repeats.
 */
public enum NetworkError implements ErrorCode2 {
    /**
     * The number passed here is the code later returned by value(); for example
     * DNS_HOST_NOT_FOUND.value() is 1.
     */
    DNS_HOST_NOT_FOUND(1),
    DNS_UNKNOWN_HOST(2),

    HTTP_AUTHENTICATION_TYPE_NOT_SUPPORTED(3),
    HTTP_BAD_CREDENTIALS(4),
    HTTP_CONNECTION_LOST(5),
    HTTP_PARSE_FAILURE(6),
    HTTP_REDIRECTION_LOOP(7),
    HTTP_BAD_URL(8),
    HTTP_PROXY_CONNECTION_FAILURE(9),
    HTTP_BAD_PROXY_CREDENTIALS(10),
    PAC_FILE_ERROR(11),
    PAC_FILE_AUTH(12),
    HTTPS_PROXY_CONNECTION_ERROR(13),
    HTTPS_PROXY_FAILURE(14),
    BACKGROUND_SESSION_IN_USE(15),
    BACKGROUND_SESSION_DISCONNECTED(16),

    /**
     * CONNECTION_* codes fill 17 to 38, but CONNECTION_NO_INTERNET_CONNECTION sits apart at 55, so
     * a range check on 17..38 alone does not cover every CONNECTION_ constant.
     */
    CONNECTION_UNKNOWN(17),
    CONNECTION_BAD_URL(18),
    CONNECTION_TIMEOUT(19),
    CONNECTION_UNSUPPORTED_URL(20),
    CONNECTION_CANNOT_FIND_HOST(21),
    CONNECTION_CANNOT_CONNECT_TO_HOST(22),
    CONNECTION_NETWORK_CONNECTION_LOST(23),
    CONNECTION_DNS_LOOKUP_FAILED(24),
    CONNECTION_HTTP_TOO_MANY_REDIRECTS(25),
    CONNECTION_RESOURCE_UNAVAILABLE(26),
    CONNECTION_REDIREST_TO_NONEXISTENT_LOCATION(27),
    CONNECTION_BAD_SERVER_RESPONSE(28),
    CONNECTION_USER_CANCELED_AUTH(29),
    CONNECTION_USER_AUTH_REQUIRED(30),
    CONNECTION_ZERO_BYTE_RESOURCE(31),
    CONNECTION_CANNOT_DECODE_RAW_DATA(32),
    CONNECTION_CANNOT_DECODE_CONTENT_DATA(33),
    CONNECTION_INTERNATIONAL_ROAMING_OFF(34),
    CONNECTION_CALL_IS_ACTIVE(35),
    CONNECTION_DATA_NOT_ALLOWED(36),
    CONNECTION_REQUEST_BODY_STREAM_EXHAUSTED(37),
    CONNECTION_APP_TRANSPORT_SECURITY_REQUIRES_SECURE_CONNECTION(38),

    /**
     * SSL_* constants take codes 39 to 46, and the FILE_IO_* group follows with 47 to 52.
     */
    SSL_SECURE_CONNECTION_FAILED(39),
    SSL_SERVER_CERTIFICATE_BAD_DATE(40),
    SSL_SERVER_CERTIFICATE_UNTRUSTED(41),
    SSL_SERVER_CERTIFICATE_UNKNOWN_ROOT(42),
    SSL_SERVER_CERTIFICATE_NOT_YET_VALID(43),
    SSL_CLIENT_CERTIFICATE_REJECTED(44),
    SSL_CLIENT_CERTIFICATE_REQUIRED(45),
    SSL_CANNOT_LOAD_FROM_NETWORK(46),

    FILE_IO_CANNOT_CREATE_FILE(47),
    FILE_IO_CANNOT_OPEN_FILE(48),
    FILE_IO_CANNOT_CLOSE_FILE(49),
    FILE_IO_CANNOT_WRITE_FILE(50),
    FILE_IO_CANNOT_REMOVE_FILE(51),
    FILE_IO_CANNOT_MOVE_FILE(52),

    COOKIE_PARSING_ERROR(53),
    SOCKS_PROXY_ERROR(54),
    /**
     * Last constant, code 55; a new constant needs its own code here plus a case in description(),
     * or description() throws for it.
     */
    CONNECTION_NO_INTERNET_CONNECTION(55);

    /**
     * Stored code, independent of ordinal(): today code equals ordinal() + 1 (DNS_HOST_NOT_FOUND
     * has ordinal 0 and code 1), but reordering constants changes ordinal() and leaves code as
     * written.
     */
    private final int code;

    /**
     * Enum constructors run once per constant during class initialization, so each code is fixed
     * for the life of the program.
     */
    NetworkError(int code){

        this.code = code;
    }

    @Override
    public @NotNull String description() {
        // Switching on this picks one fixed string per constant; most carry a category prefix such
        // as "DNS:" or "SSL:", while BACKGROUND_SESSION_IN_USE, BACKGROUND_SESSION_DISCONNECTED
        // and SOCKS_PROXY_ERROR have none. Text and constant name don't always match word for
        // word, e.g. HTTPS_PROXY_CONNECTION_ERROR yields "HTTPS: Proxy Connection Failure".
        switch (this) {
            case DNS_HOST_NOT_FOUND:
                return "DNS: Host not found";
            case DNS_UNKNOWN_HOST:
                return "DNS: Unknown host";
            case HTTP_AUTHENTICATION_TYPE_NOT_SUPPORTED:
                return "HTTP: Authentication type not supported";
            case HTTP_BAD_CREDENTIALS:
                return "HTTP: Bad Credentials";
            case HTTP_CONNECTION_LOST:
                return "HTTP: Connection Lost";
            case HTTP_PARSE_FAILURE:
                return "HTTP: Parse Failure";
            case HTTP_REDIRECTION_LOOP:
                return "HTTP: Redirection Loop Detected";
            case HTTP_BAD_URL:
                return "HTTP: Bad URL";
            case HTTP_PROXY_CONNECTION_FAILURE:
                return "HTTP: Proxy Connection Failure";
            case HTTP_BAD_PROXY_CREDENTIALS:
                return "HTTP: Bad Proxy Credentials";
            case PAC_FILE_ERROR:
                return "PAC: File Error";
            case PAC_FILE_AUTH:
                return "PAC: File Auth";
            case HTTPS_PROXY_CONNECTION_ERROR:
                return "HTTPS: Proxy Connection Failure";
            case HTTPS_PROXY_FAILURE:
                return "HTTPS: Proxy Failure Unexpected Response To Connect";
            case BACKGROUND_SESSION_IN_USE:
                return "Background Session in use by another process";
            case BACKGROUND_SESSION_DISCONNECTED:
                return "Background session was disconnected";
            case CONNECTION_UNKNOWN:
                return "Connection: Unknown";
            case CONNECTION_BAD_URL:
                return "Connection: Bad URL";
            case CONNECTION_TIMEOUT:
                return "Connection: Timeout";
            case CONNECTION_UNSUPPORTED_URL:
                return "Connection: Unsupported URL";
            case CONNECTION_CANNOT_FIND_HOST:
                return "Connection: Cannot find host";
            case CONNECTION_CANNOT_CONNECT_TO_HOST:
                return "Connection: Cannot connect to host";
            case CONNECTION_NETWORK_CONNECTION_LOST:
                return "Connection: Network connection lost";
            case CONNECTION_DNS_LOOKUP_FAILED:
                return "Connection: DNS lookup failed";
            case CONNECTION_HTTP_TOO_MANY_REDIRECTS:
                return "Connection: HTTP Too many redirects";
            case CONNECTION_RESOURCE_UNAVAILABLE:
                return "Connection: Resource Unavailable";
            case CONNECTION_REDIREST_TO_NONEXISTENT_LOCATION:
                return "Connection: Redirect to nonexistent location";
            case CONNECTION_BAD_SERVER_RESPONSE:
                return "Connection: Bad server response";
            case CONNECTION_USER_CANCELED_AUTH:
                return "Connection: User canceled authentication";
            case CONNECTION_USER_AUTH_REQUIRED:
                return "Connection: User authentication required";
            case CONNECTION_ZERO_BYTE_RESOURCE:
                return "Connection: Zero byte resource";
            case CONNECTION_CANNOT_DECODE_RAW_DATA:
                return "Connection: Cannot decode raw data";
            case CONNECTION_CANNOT_DECODE_CONTENT_DATA:
                return "Connection: Cannot decode content data";
            case CONNECTION_INTERNATIONAL_ROAMING_OFF:
                return "Connection: International roaming off";
            case CONNECTION_CALL_IS_ACTIVE:
                return "Connection: Call is active";
            case CONNECTION_DATA_NOT_ALLOWED:
                return "Connection: Data not allowed";
            case CONNECTION_REQUEST_BODY_STREAM_EXHAUSTED:
                return "Connection: Request body stream exhausted";
            case CONNECTION_APP_TRANSPORT_SECURITY_REQUIRES_SECURE_CONNECTION:
                return "Connection: App transport security requires secure connection";
            case SSL_SECURE_CONNECTION_FAILED:
                return "SSL: Secure connection failed";
            case SSL_SERVER_CERTIFICATE_BAD_DATE:
                return "SSL: Server certificate has bad date";
            case SSL_SERVER_CERTIFICATE_UNTRUSTED:
                return "SSL: Server certificate untrusted";
            case SSL_SERVER_CERTIFICATE_UNKNOWN_ROOT:
                return "SSL: Server certificate has unknown root";
            case SSL_SERVER_CERTIFICATE_NOT_YET_VALID:
                return "SSL: Server certificate not yet valid";
            case SSL_CLIENT_CERTIFICATE_REJECTED:
                return "SSL: Client certificate rejected";
            case SSL_CLIENT_CERTIFICATE_REQUIRED:
                return "SSL: Client certificate required";
            case SSL_CANNOT_LOAD_FROM_NETWORK:
                return "SSL: Cannot load from network";
            case FILE_IO_CANNOT_CREATE_FILE:
                return "FileIO: Cannot create file";
            case FILE_IO_CANNOT_OPEN_FILE:
                return "FileIO: Cannot open file";
            case FILE_IO_CANNOT_CLOSE_FILE:
                return "FileIO: Cannot close file";
            case FILE_IO_CANNOT_WRITE_FILE:
                return "FileIO: Cannot write to file";
            case FILE_IO_CANNOT_REMOVE_FILE:
                return "FileIO: Cannot remove file";
            case FILE_IO_CANNOT_MOVE_FILE:
                return "FileIO: Cannot move file";
            case COOKIE_PARSING_ERROR:
                return "Cookie: Cannot parse cookie file";
            case SOCKS_PROXY_ERROR:
                return "SOCKS proxy error";
            case CONNECTION_NO_INTERNET_CONNECTION:
                return "Connection: Not connected to internet";

        }
        // Reached only when a constant has no case above; every current constant has one, so today
        // this never runs. Java still needs it because a switch statement does not prove every
        // path returns. The exception type comes from the Kotlin runtime library.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the same field as value(), so both give 19 for CONNECTION_TIMEOUT.
     */
    public final int getValue(){
        return code;
    }

    /**
     * Implements ErrorCode2 by returning the constructor's code, not ordinal().
     */
    @Override
    public int value(){
        return code;
    }
}
