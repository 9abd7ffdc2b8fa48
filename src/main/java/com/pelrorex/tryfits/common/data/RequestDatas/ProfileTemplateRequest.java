/*
 * Fetches profile templates that match a gender and a set of equipment codes. The constructor
 * builds the whole URL once, and getUrl only returns it. The fields have no setters, so the query
 * is fixed at construction.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.ProfileTemplateModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

public class ProfileTemplateRequest extends JsonRequest<List<ProfileTemplateModel>> {

    private Integer gender;

    private List<Integer> equipments;

    private String url;

    public ProfileTemplateRequest(Integer gender, List<Integer> equipments) {
        this.gender = gender;
        this.equipments = equipments;
        // Joins the codes with commas, so [1, 4, 7] becomes "1,4,7". An empty list gives "", and a
        // null list throws NullPointerException at the size call.
        String equipmentStr = "";
        for (int i = 0; i < equipments.size(); i++) {
            if (i != 0) {
                equipmentStr += ",";
            }
            equipmentStr += String.valueOf(equipments.get(i));
        }

        String encodedStr = "";
        try {
            // URL encoding turns each comma into "%2C", so "1,4" is sent as "1%2C4".
            encodedStr = URLEncoder.encode(equipmentStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If this branch did run,
            // encodedStr would stay "" and the equipment parameter would be empty.
            e.printStackTrace();
        }

        // For example, gender 1 with [1, 4] gives
        // "/v2/profiles/template?gender=1&equipment=1%2C4". A null gender formats as "null".
        url = String.format("/v2/profiles/template?gender=%d&equipment=%s", gender, encodedStr);
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected Class<List<ProfileTemplateModel>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<ProfileTemplateModel>>() {
        }.getType();
    }
}
