// Stand-in for the TV-provider (MVPD) authentication host that the velsavio auth client calls (AuthClientConfiguration's
// paths under the config's apis.auth baseUrl), which can't be had here. It answers the provider list (mvpds), the
// activation code (adoberegcode), the sign-in status (checkadobeauthn, not yet until the code is signed in),
// entitlements (getentitlements), sign-out (logoutmvpd), user metadata (usermetadata: upstreamUserId is the provider's
// user who signed in, the same on each of that user's devices) and the temp pass
// (previewpassmvpd; the passes are providers of the list too); the mock build's status request names the provider
// chosen instead of the device. Each provider's own sign-in page is a sign-in service, not rebuilt: `signin?code=...` is a plain
// page whose form, when sent (as the user does on the phone's web view or a second device), signs the code's device in
// with that provider and redirects to the app's success address. Devices, codes and passes live in memory as long as the
// server runs. Tokens are unsigned JWTs (alg none) that keep the caller's session (sid) and add the provider; nothing
// verifies them.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class AuthRoute implements LocalServer.Route {

    private static final String PREFIX = "/auth/";
    /** The sign-in lasts 30 days; the temp passes as long as the config's torleRio says (seconds). */
    private static final long SIGN_IN_LENGTH = 30L * 24 * 3600 * 1000;
    private static final Map<String, Long> PASSES = Map.of("temppass_daily", 600L, "temppass_onetime", 3600L);

    /** The providers: adobePassId to name. */
    private static final Map<String, String> PROVIDERS = new LinkedHashMap<>();

    static {
        PROVIDERS.put("skyline", "Skyline TV");
        PROVIDERS.put("riverside", "Riverside Cable");
        PROVIDERS.put("northfiber", "North Fiber");
    }

    /** An activation code: the device that asked for it, the provider chosen and where its sign-in sends the user back. */
    private static final class RegCode {
        final String deviceId, mvpd, redirectUrl;

        RegCode(String deviceId, String mvpd, String redirectUrl) {
            this.deviceId = deviceId;
            this.mvpd = mvpd;
            this.redirectUrl = redirectUrl;
        }
    }

    /** A device's sign-in: its provider, when it ends, and the provider's user (the device itself for a temp pass). */
    private static final class SignIn {
        final String mvpd;
        final long until;
        final String user;

        SignIn(String mvpd, long until, String user) {
            this.mvpd = mvpd;
            this.until = until;
            this.user = user;
        }
    }

    private static final String MOCK_DEVICE = "MOCK_MVPD_PROVIDER_";

    private final Map<String, RegCode> codes = new HashMap<>();
    /** The device that signed in last with each provider. */
    private final Map<String, String> lastDevice = new HashMap<>();
    private final Map<String, SignIn> signIns = new HashMap<>();
    /** When each device's temp pass (device and pass id) ends: a pass once started is not renewed. */
    private final Map<String, Long> passes = new HashMap<>();
    private int codeCount;

    @Override
    public synchronized boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.startsWith(PREFIX)) return false;
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String device = query.getOrDefault("device_id", "");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String sid = claim(authorization, "sid");
        // a request without the device (the sign-out) is the device of the token it carries
        if (device.isEmpty()) device = claim(authorization, "sub");
        switch (path.substring(PREFIX.length())) {
            case "mvpds":
                return send(exchange, 200, providers());
            case "adoberegcode": {
                String mvpd = query.getOrDefault("mvpd_id", "");
                if (device.isEmpty() || !PROVIDERS.containsKey(mvpd)) return error(exchange, 400, "unknown provider or device");
                String code = "AC" + (1000 + ++codeCount);
                codes.put(code, new RegCode(device, mvpd, query.getOrDefault("redirect_url", "")));
                return send(exchange, 200, "{\"code\":\"" + code + "\",\"authenticateURL\":\"http://localhost:" + LocalServer.PORT
                        + PREFIX + "signin?code=" + code + "\",\"activationURL\":\"http://localhost:" + LocalServer.PORT + PREFIX
                        + "signin\",\"expires\":" + (System.currentTimeMillis() + 1800_000) + ",\"deviceInfo\":\"\"}");
            }
            case "signin":
                return signInPage(exchange, query, body);
            case "checkadobeauthn": {
                // the mock build asks as MOCK_MVPD_PROVIDER_<provider>: the device signed in last with that provider
                if (device.startsWith(MOCK_DEVICE)) device = lastDevice.getOrDefault(device.substring(MOCK_DEVICE.length()), "");
                SignIn signIn = signedIn(device);
                if (signIn == null) return error(exchange, 401, "not signed in with a provider");
                return send(exchange, 200, token(sid, device, signIn.mvpd, signIn.until));
            }
            case "previewpassmvpd": {
                String pass = query.getOrDefault("mvpd_id", "");
                if (device.isEmpty() || !PASSES.containsKey(pass)) return error(exchange, 400, "unknown temp pass");
                long until = passes.computeIfAbsent(device + "/" + pass, key -> System.currentTimeMillis() + PASSES.get(pass) * 1000);
                if (until < System.currentTimeMillis()) return error(exchange, 403, "temp pass used up");
                signIns.put(device, new SignIn(pass, until, device));
                return send(exchange, 200, token(sid, device, pass, until));
            }
            case "getentitlements": {
                SignIn signIn = signedIn(device);
                if (signIn == null) return error(exchange, 401, "not signed in with a provider");
                return send(exchange, 200, "{\"entitlements\":{\"" + signIn.mvpd + "\":{\"suffixes\":[],\"assetTypes\":[\"live\",\"vod\"]}}}");
            }
            case "usermetadata": {
                SignIn signIn = signedIn(device);
                if (signIn == null) return error(exchange, 401, "not signed in with a provider");
                return send(exchange, 200, "{\"mvpd\":\"" + signIn.mvpd + "\",\"userID\":\"" + device + "-" + signIn.mvpd
                        + "\",\"upstreamUserId\":\"" + signIn.user + "\"}");
            }
            case "logoutmvpd":
                signIns.remove(device);
                return send(exchange, 200, token(sid, device, "", System.currentTimeMillis() + SIGN_IN_LENGTH));
            default:
                return false;
        }
    }

    /** The device's sign-in while it lasts. */
    private SignIn signedIn(String device) {
        SignIn signIn = signIns.get(device);
        if (signIn != null && signIn.until < System.currentTimeMillis()) {
            signIns.remove(device);
            return null;
        }
        return signIn;
    }

    /**
     * The provider's own sign-in page: a form for the code; sending it (a POST, or a GET with the form's fields)
     * signs the code's device in and sends the user back to the app's success address.
     */
    private boolean signInPage(HttpExchange exchange, Map<String, String> query, String body) throws IOException {
        Map<String, String> form = new HashMap<>(query);
        form.putAll(query(body));
        RegCode code = codes.get(form.getOrDefault("code", ""));
        if (code == null) {
            LocalServer.send(exchange, 404, "text/html", "<html><body><p>Unknown code.</p></body></html>");
            return true;
        }
        if (!"POST".equals(exchange.getRequestMethod()) && !form.containsKey("username")) {
            LocalServer.send(exchange, 200, "text/html", "<html><body><h1>" + PROVIDERS.get(code.mvpd)
                    + "</h1><form method=\"post\"><input type=\"hidden\" name=\"code\" value=\"" + form.get("code")
                    + "\"><input name=\"username\"><input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>");
            return true;
        }
        if (form.getOrDefault("username", "").isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            LocalServer.send(exchange, 401, "text/html", "<html><body><p>Enter your user name and password.</p></body></html>");
            return true;
        }
        codes.remove(form.get("code"));
        signIns.put(code.deviceId, new SignIn(code.mvpd, System.currentTimeMillis() + SIGN_IN_LENGTH, form.get("username")));
        lastDevice.put(code.mvpd, code.deviceId);
        exchange.getResponseHeaders().set("Location", code.redirectUrl);
        exchange.sendResponseHeaders(302, -1);
        return true;
    }

    /** The providers, then the temp passes (providers of their own, not featured: the app keeps them off its list). */
    private static String providers() {
        Map<String, String> all = new LinkedHashMap<>(PROVIDERS);
        for (String pass : PASSES.keySet()) all.put(pass, "Temp Pass");
        StringBuilder members = new StringBuilder();
        for (Map.Entry<String, String> provider : all.entrySet()) {
            if (members.length() > 0) members.append(',');
            String id = provider.getKey();
            members.append("{\"@id\":\"").append(id).append("\",\"@type\":\"mvpd\",\"id\":\"").append(id)
                    .append("\",\"adobePassId\":\"").append(id).append("\",\"name\":\"").append(provider.getValue())
                    .append("\",\"isFeatured\":").append(PROVIDERS.containsKey(id)).append(",\"numSubscribers\":\"1000\",\"providerLoginView\":\"WebView\",\"logos\":[")
                    .append("{\"@type\":\"secondary\",\"logoType\":\"png\",\"url\":\"http://localhost:").append(LocalServer.PORT)
                    .append("/auth/logos/").append(id).append(".png\"}]}");
        }
        return "{\"@context\":\"mvpds\",\"@id\":\"mvpds\",\"@type\":\"collection\",\"member\":[" + members + "]}";
    }

    /** A claim of the caller's token (its session, sid, which the token handed back keeps; its device, sub); empty without. */
    private static String claim(String authorization, String name) {
        if (authorization == null) return "";
        String[] parts = authorization.replaceFirst("^Bearer ", "").split("\\.");
        if (parts.length < 2) return "";
        try {
            String claims = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return IdentityRoute.field(claims, name);
        } catch (IllegalArgumentException notBase64) {
            return "";
        }
    }

    /** The MvpdsLoginResponse fields the app reads: the caller's session with the provider; an empty mvpd is signed out. */
    private static String token(String sid, String device, String mvpd, long until) {
        String claims = "{\"sid\":\"" + sid + "\",\"sub\":\"" + device + "\",\"mvpd\":\"" + mvpd + "\",\"exp\":" + until / 1000 + "}";
        String token = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(claims) + ".";
        return "{\"accessToken\":\"" + token + "\",\"tokenExpiration\":" + until + ",\"mvpd\":\"" + mvpd
                + "\",\"authnExpiration\":" + (mvpd.isEmpty() ? 0 : until) + "}";
    }

    private static Map<String, String> query(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals <= 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static boolean error(HttpExchange exchange, int status, String message) throws IOException {
        return send(exchange, status, "{\"message\":\"" + message + "\",\"detail\":\"" + message + "\"}");
    }

    private static boolean send(HttpExchange exchange, int status, String json) throws IOException {
        LocalServer.send(exchange, status, "application/json", json);
        return true;
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
