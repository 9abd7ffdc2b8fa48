/*
 * Uploads a list of run records and reads back a list of run record responses. Instead of the
 * shared gson, getJsonEntityString builds its own Gson that keeps only fields marked @Expose on
 * RunCreateModel. It then logs the resulting JSON before returning it as the body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.RunCreateModel;
import com.pelrorex.tryfits.common.data.ResponseDatas.RunRecordResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.utils.DebugLog;

import java.lang.reflect.Type;
import java.util.List;

public class PutRunRecordRequest extends JsonRequest<List<RunRecordResponse>> {

	/**
	 * The field is public and not final, so the list can be replaced after construction. Whatever
	 * it holds when the body is built is what gets sent.
	 */
	public List<RunCreateModel> runCreateModels;

	public PutRunRecordRequest(List<RunCreateModel> runCreateModels) {
		this.runCreateModels = runCreateModels;
	}

	@Override
	protected Object getJsonEntity() {
		return null;
	}

	@Override
	protected Class<List<RunRecordResponse>> getResultClass() {
		// Returns null because List<RunRecordResponse> cannot be a Class; getResultType supplies
		// the generic type.
		return null;
	}

	@Override
	public HttpRequest.HttpMethod getMethod() {
		return HttpRequest.HttpMethod.POST;
	}

	@Override
	protected Type getResultType() {
		return new TypeToken<List<RunRecordResponse>>() {}.getType();
	}

	@Override
	protected String getJsonEntityString() {
		// A new Gson is built on every call. Fields of RunCreateModel without @Expose are left
		// out, and maps with object keys are written as arrays of key and value pairs instead of
		// using the key's toString.
		String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.enableComplexMapKeySerialization()
				.create().toJson(runCreateModels, new TypeToken<List<RunCreateModel>>() {}.getType());
		// The full request body goes to the debug log.
		DebugLog.print("json = " + json);
		return json;
	}

	@Override
	public String getUrl() {
		return "/run";
	}
}
