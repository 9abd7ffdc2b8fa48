/*
 * Sends BaseRequest objects and returns their parsed AbsResponse without throwing.
 * buildHttpRequest attaches four headers: token, channel, time and version. NetworkClient sends
 * the request, and the request's own parse methods turn the reply into a result. Any exception
 * along the way becomes an AbsResponse carrying only an error code.
 */
package com.pelrorex.tryfits.common.net.http;

import android.content.Context;

import com.google.gson.Gson;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.HttpResponse;
import com.pelrorex.tryfits.common.net.NetUtils;
import com.pelrorex.tryfits.common.net.NetworkClient;
import com.pelrorex.tryfits.common.net.exception.NetworkException;
import com.pelrorex.tryfits.common.net.exception.ResponseParseException;
import com.pelrorex.tryfits.common.net.request.BaseRequest;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;

import java.util.HashMap;
import java.util.Map;

public class RequestExecutor {

	private NetworkClient httpClient;
	private Context appContext;

	public RequestExecutor(Context context) {
		// The application context avoids holding an Activity in this long-lived executor and its
		// NetworkClient.
		this.appContext = context.getApplicationContext();
		httpClient = new NetworkClient(appContext);
	}

	public <T> AbsResponse<T> execute(BaseRequest<T> request){
		AbsResponse<T> response = null;
		try {
			HttpRequest httpRequest = buildHttpRequest(request);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Only 2xx replies go to parseNetworkResponse with headers and body; anything else,
			// including 3xx, goes to parseErrorResponse with the body alone.
			if (httpResponse.getCode() >= 200 && httpResponse.getCode() < 300) {
				response = request.parseNetworkResponse(
						httpResponse.getHeaders(), httpResponse.getBody());
			} else {
				response = request.parseErrorResponse(httpResponse.getBody());
			}
		} catch (NetworkException e) {
			e.printStackTrace();
			// -1 marks a network failure; a parse failure gives -2, and any other exception falls
			// back to -1.
			response = new AbsResponse<T>(-1);
		} catch (ResponseParseException e) {
			e.printStackTrace();
			response = new AbsResponse<T>(-2);
		} catch (Exception e) {
			e.printStackTrace();
			response = new AbsResponse<T>(-1);
		}
		return response;
	}

	public HttpRequest buildHttpRequest(BaseRequest<?> request) throws ResponseParseException, NetworkException {
		Map<String,String> headers = buildHeaders(request);
		try {
			String jsonString = new Gson().toJson(headers);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] body = HttpUtils.getContentBytes(request);
		String url = HttpUtils.getUrl(appContext, request);
		// The request supplies its own URL, body and HTTP method; this executor adds only the
		// headers.
		return new HttpRequest(url, headers, body, request.getMethod());
	}

	private Map<String, String> buildHeaders(BaseRequest<?> request) throws ResponseParseException, NetworkException {
		Map<String,String> headers = new HashMap<String, String>();
		// With no stored token, the header is sent as an empty string rather than left out.
		headers.put("X-Token", getToken());
        headers.put("X-Channel", getChannel());
        headers.put("X-Time", getTimestamp());
        headers.put("X-Version", getAppVersion());
		return headers;
	}

	private String getToken() {
		String token = UserSessionStore.getInstance(appContext).getToken();
		return token == null ? "" : token;
	}

	public String getChannel() {
		String channel = ActivityUtils.getChannel(appContext.getApplicationContext(), false);
		if (channel == null) {
			// Fallback so the X-Channel header always has a value.
			channel = "channel";
		}
		return channel;
	}

	public String getTimestamp() {
		return NetUtils.currentTimestamp();
	}

	public String getAppVersion() {
		// Version code as a decimal string, or "1" when the package lookup fails.
		return "" + NetUtils.getVersionCode(appContext);
	}

}
