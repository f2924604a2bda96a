// Stand-in for the identity service's email accounts (the profile api's v2.0 register, login, reset, status and
// logout, in the forms the velsavio profile client sends and reads) and of its TV codes (v2.0/accountregcode: a TV
// asks for a code and polls it; a phone checks the code it heard on the local network and signs it in with its own
// account), which can't be had here. The accounts, sessions and codes live in memory as long as the server runs. A login with neither an email nor a Facebook token (the app's
// anonymous login) is not taken here: the data folder's profile/v2.0/login answers it. Tokens are unsigned JWTs
// (alg none) with the claims the app reads (sid, exp); nothing verifies them. No email is sent.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IdentityRoute implements LocalServer.Route {

    private static final String PREFIX = "/profile/v2.0/";
    /** 2100-01-01, in seconds (the token's exp) and in milliseconds (the answer's tokenExpiration). */
    private static final long EXPIRES = 4102444800L;

    private static final class Account {
        final String profileId, email, firstName, lastName;
        String password, facebookToken;

        Account(String profileId, String email, String firstName, String lastName) {
            this.profileId = profileId;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /** By email, lower-cased. */
    private final Map<String, Account> accounts = new HashMap<>();
    /** The tokens handed out and not logged out, to their account. */
    private final Map<String, Account> sessions = new HashMap<>();
    private int sessionCount;

    /** A TV's code: the device that asked for it and the account that signed it in (null until then). */
    private static final class RegCode {
        final String deviceId;
        final boolean register;
        Account account;

        RegCode(String deviceId, boolean register) {
            this.deviceId = deviceId;
            this.register = register;
        }
    }

    private final Map<String, RegCode> regCodes = new HashMap<>();

    @Override
    public synchronized boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.startsWith(PREFIX)) return false;
        switch (path.substring(PREFIX.length())) {
            case "register": return register(exchange, body);
            case "login": return login(exchange, body);
            case "reset": return reset(exchange, body);
            case "status": return status(exchange);
            case "logout": return logout(exchange);
            case "accountregcode": return newRegCode(exchange, body);
            case "accountregcode/poll": return pollRegCode(exchange, body);
            default: return regCode(exchange, path.substring(PREFIX.length()));
        }
    }

    /** A TV asks for a code to show (and to announce on the local network). */
    private boolean newRegCode(HttpExchange exchange, String body) throws IOException {
        String code = String.format("TV%04d", regCodes.size() + 1);
        regCodes.put(code, new RegCode(field(body, "deviceID"), body.matches("(?s).*\"isRegister\"\\s*:\\s*true.*")));
        return send(exchange, 200, "{\"code\":\"" + code + "\",\"activationURL\":\"http://localhost:8765/activate\",\"expires\":" + EXPIRES * 1000 + "}");
    }

    /** The TV polls its code until an account has signed it in. */
    private boolean pollRegCode(HttpExchange exchange, String body) throws IOException {
        RegCode regCode = regCodes.get(field(body, "regcode"));
        if (regCode == null) return error(exchange, 404, "Unknown code");
        String status = regCode.account == null ? "pending" : "success";
        return send(exchange, 200, "{\"status\":\"" + status + "\",\"foxLoginStatus\":\"" + status + "\",\"isRegister\":" + regCode.register + "}");
    }

    /** accountregcode/{code}: a phone checks a code; accountregcode/{code}/profile: it signs the code in. */
    private boolean regCode(HttpExchange exchange, String rest) throws IOException {
        Matcher matcher = Pattern.compile("accountregcode/([^/]+)(/profile)?").matcher(rest);
        if (!matcher.matches()) return false;
        RegCode regCode = regCodes.get(matcher.group(1));
        if (regCode == null) return error(exchange, 404, "Unknown code");
        if (matcher.group(2) == null) {
            return send(exchange, 200, "{\"isRegister\":" + regCode.register + ",\"isAnonymous\":true,\"isMvpd\":false"
                    + ",\"firstScreenDeviceId\":\"" + regCode.deviceId + "\",\"apiKey\":\"localserver\"}");
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", ""));
        if (account == null) return error(exchange, 401, "Sign in first");
        regCode.account = account;
        return send(exchange, 200, "{\"mvpdId\":\"\",\"apiKey\":\"localserver\"}");
    }

    /** The profile id of the account whose token the request carries; null for none or an anonymous one. */
    synchronized String profileId(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", ""));
        return account == null ? null : account.profileId;
    }

    private boolean register(HttpExchange exchange, String body) throws IOException {
        String email = field(body, "email");
        String password = field(body, "password");
        if (email.isEmpty() || !email.contains("@") || password.isEmpty()) {
            return error(exchange, 400, "Email and password are required");
        }
        if (accounts.containsKey(email.toLowerCase())) {
            return error(exchange, 409, "An account with this email already exists");
        }
        Account account = new Account("profile-" + (accounts.size() + 1), email, field(body, "firstName"), field(body, "lastName"));
        account.password = password;
        account.facebookToken = field(body, "facebookToken");
        accounts.put(email.toLowerCase(), account);
        return signIn(exchange, account);
    }

    private boolean login(HttpExchange exchange, String body) throws IOException {
        String email = field(body, "email");
        String password = field(body, "password");
        String facebookToken = field(body, "facebookToken");
        if (email.isEmpty() && facebookToken.isEmpty()) return false; // the anonymous login: the data file answers
        Account account = accounts.get(email.toLowerCase());
        if (!facebookToken.isEmpty()) {
            if (account != null && !password.isEmpty()) {
                // a login that links the Facebook token to the account whose password it gives
                if (!password.equals(account.password)) return error(exchange, 401, "Invalid email or password");
                account.facebookToken = facebookToken;
                return signIn(exchange, account);
            }
            for (Account linked : accounts.values()) {
                if (facebookToken.equals(linked.facebookToken)) return signIn(exchange, linked);
            }
            // no account has this Facebook token: an anonymous session, which the app reads as not linked yet
            return send(exchange, 200, user(null, session(null)));
        }
        if (account == null || !password.equals(account.password)) {
            return error(exchange, 401, "Invalid email or password");
        }
        return signIn(exchange, account);
    }

    private boolean reset(HttpExchange exchange, String body) throws IOException {
        if (!accounts.containsKey(field(body, "email").toLowerCase())) {
            return error(exchange, 404, "No account with this email");
        }
        return send(exchange, 200, "{\"message\":\"Password reset requested\"}");
    }

    private boolean status(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String email = query != null && query.startsWith("email=") ? query.substring("email=".length()) : "";
        return send(exchange, 200, "{\"found\":" + accounts.containsKey(email.toLowerCase()) + "}");
    }

    private boolean logout(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) sessions.remove(authorization.replaceFirst("^Bearer ", ""));
        return send(exchange, 200, "{\"status\":\"logged out\"}");
    }

    private boolean signIn(HttpExchange exchange, Account account) throws IOException {
        return send(exchange, 200, user(account, session(account)));
    }

    /** A new token, kept until its logout. */
    private String session(Account account) {
        String sid = "localserver-session-" + (++sessionCount);
        String token = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64("{\"sid\":\"" + sid + "\",\"exp\":" + EXPIRES + "}") + ".";
        if (account != null) sessions.put(token, account);
        return token;
    }

    /** The UserResponse fields the app reads; an anonymous one without an account. */
    private static String user(Account account, String token) {
        String answer = "{\"accessToken\":\"" + token + "\",\"tokenExpiration\":" + EXPIRES * 1000;
        if (account == null) return answer + ",\"accountType\":\"anonymous\"}";
        return answer + ",\"accountType\":\"identity\",\"userType\":\"email\",\"profileId\":\"" + account.profileId
                + "\",\"email\":\"" + account.email + "\",\"firstName\":\"" + account.firstName
                + "\",\"lastName\":\"" + account.lastName + "\",\"newsLetter\":true,\"hasEmail\":true"
                + ",\"hasFacebookLogin\":" + !account.facebookToken.isEmpty() + "}";
    }

    private static boolean error(HttpExchange exchange, int status, String message) throws IOException {
        return send(exchange, status, "{\"message\":\"" + message + "\",\"detail\":\"" + message + "\"}");
    }

    private static boolean send(HttpExchange exchange, int status, String json) throws IOException {
        LocalServer.send(exchange, status, "application/json", json);
        return true;
    }

    /** A string field of the small JSON bodies the client sends; empty when absent or null. */
    static String field(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
