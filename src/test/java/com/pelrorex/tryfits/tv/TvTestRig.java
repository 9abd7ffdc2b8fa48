package com.pelrorex.tryfits.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrorex.tryfits.common.net.response.ApiConfig;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.PrefsManager;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.stub.backend.BackendStandIn;

import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The host's part for the tv tests: the backend stand-in on 127.0.0.1 with the app's base-URL
 * setting pointed at it, a device sign-in made straight against the stand-in, and waiting for the
 * app's background work while the main looper runs.
 */
public final class TvTestRig {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final BackendStandIn backend = new BackendStandIn();
    public final Context app;
    private final OkHttpClient http = new OkHttpClient();

    /** Starts the stand-in and points the app at it; the app's settings singletons start over. */
    public TvTestRig(Context app) throws IOException {
        this.app = app;
        String baseUrl = backend.start();
        PrefsManager.instance = null;
        UserSessionStore.instance = null;
        PrefsManager.getInstance(app).putString2(ApiConfig.baseUrlKey, baseUrl);
    }

    public void stop() {
        backend.stop();
    }

    public UserSessionStore session() {
        return UserSessionStore.getInstance(app);
    }

    /** Signs this device in at the stand-in and stores the tokens, as Splash would. */
    public String signIn() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("UDID", ActivityUtils.getUdid(app));
        JsonObject tokens = call("POST", "/tv/v2", null, body).getAsJsonObject();
        session().setToken(tokens.get("token").getAsString());
        session().setRefreshToken(tokens.get("refreshToken").getAsString());
        return tokens.get("token").getAsString();
    }

    /** Buys a product for the signed-in device and has the stand-in mark the order paid. */
    public void buyVip(String productId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("productId", productId);
        body.addProperty("payType", 1);
        JsonObject order = call("POST", "/tv/orders", session().getToken(), body).getAsJsonObject();
        backend.markPaid(order.get("_id").getAsString());
    }

    /** A GET as the signed-in device, e.g. get("/tv/vipinfo"). */
    public JsonElement get(String path) throws IOException {
        return call("GET", path, session().getToken(), null);
    }

    public JsonElement call(String method, String path, String token, JsonObject body) throws IOException {
        Request.Builder request = new Request.Builder().url(backend.getBaseUrl() + path)
                .method(method, body == null ? null : RequestBody.create(JSON, body.toString()));
        if (token != null) request.header("X-Token", token);
        try (Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string());
        }
    }

    /**
     * Runs the main looper's tasks one at a time until done() holds, for at most timeoutMs. While
     * nothing is due, real time passes and the looper's clock follows it.
     */
    public static void pumpUntil(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
