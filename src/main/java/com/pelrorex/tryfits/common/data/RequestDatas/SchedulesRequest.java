/*
 * Describes a parameterless GET to /schedules, with the reply typed as ScheduleBean through
 * getResultClass, matching the generic argument.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.ScheduleBean;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class SchedulesRequest extends JsonRequest<ScheduleBean> {

    @Override
    protected Class<ScheduleBean> getResultClass() {
        return ScheduleBean.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/schedules";
    }
}
