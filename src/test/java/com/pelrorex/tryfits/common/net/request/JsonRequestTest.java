/*
 * Tests JsonRequest parsing and URL building without any network: bodies are handed in as bytes.
 * parseNetworkResponse gives -1 with no data for an empty body, and a Void result gives 10000
 * whatever the body is. parseErrorResponse takes code and msg from the body, and gives -1 for an
 * empty one. VoidRequest is a minimal subclass that supplies only a result class, a method and a
 * URL.
 */
package com.pelrorex.tryfits.common.net.request;

import com.pelrorex.tryfits.common.data.RequestDatas.ActionDetailRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.SearchLableRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    @Test
    public void anEmptySuccessBodyGivesMinusOne() throws Exception {
        // The header map is empty, so the result depends on the body alone.
        AbsResponse<?> response = new TVUserInfoRequest().parseNetworkResponse(new HashMap<String, String>(), new byte[0]);
        assertEquals(-1, response.code);
        assertNull(response.data);
    }

    @Test
    public void aVoidResultIs10000WhateverTheBody() throws Exception {
        assertEquals(10000, new VoidRequest().parseNetworkResponse(new HashMap<String, String>(), bytes("not json")).code);
    }

    @Test
    public void anErrorBodyGivesItsCodeAndMessage() {
        AbsResponse<?> response = new TVUserInfoRequest().parseErrorResponse(bytes("{\"code\":2002,\"msg\":\"登录已失效\"}"));
        assertEquals(2002, response.code);
        assertEquals("登录已失效", response.msg);
        assertEquals(-1, new TVUserInfoRequest().parseErrorResponse(bytes("")).code);
    }

    @Test
    public void aRequestUrlCarriesItsOwnValues() {
        // A second request with other values is built in between, to check that fifty's URL still
        // holds its own id, type 2 and count 50, with empty since, max and comment id parameters.
        ActionDetailRequest fifty = new ActionDetailRequest("m1", ActionDetailRequest.comment, 50);
        new ActionDetailRequest("m2", ActionDetailRequest.moment);
        assertEquals("/moments/m1?type=2&commentCount=50&commentSinceId=&commentMaxId=&commentId=", fifty.getUrl());
        // The tag is percent-encoded: space as %20, & as %26, # as %23, and the non-ASCII
        // character as its UTF-8 bytes.
        assertEquals("/articles/tags?tag=run%20%26%20jump%23%E8%B7%91", new SearchLableRequest("run & jump#跑").getUrl());
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Declaring Void as the result class is what the test above relies on for the 10000 code
     * whatever the body.
     */
    private static class VoidRequest extends JsonRequest<Void> {
        @Override
        protected Class<Void> getResultClass() {
            return Void.class;
        }

        @Override
        public HttpRequest.HttpMethod getMethod() {
            return HttpRequest.HttpMethod.DELETE;
        }

        @Override
        public String getUrl() {
            return "/tokens/r1";
        }
    }
}
