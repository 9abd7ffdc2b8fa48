/*
 * Posts a list of plan trainings to a fixed endpoint and reads back a list of lesson plan models.
 * The body is the training list serialized on its own as a JSON array. The class is Parcelable so
 * the request can be passed between Android components. writeToParcel and the Parcel constructor
 * move only trainingList, so a rebuilt request carries the same list and nothing else of this
 * class.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.LessonPlanPostBodyModel;
import com.pelrorex.tryfits.common.data.commonDatas.PlanTraining;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class PlanTrainingRequest extends JsonRequest<List<LessonPlanPostBodyModel>> implements Parcelable {

    private List<PlanTraining> trainingList;

    @Override
    protected Class getResultClass() {
        // Returns null since List<LessonPlanPostBodyModel> cannot be expressed as a Class;
        // getResultType supplies the generic type.
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<LessonPlanPostBodyModel>>(){}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    public List<PlanTraining> getTrainingList() {
        return trainingList;
    }

    public void setTrainingList(List<PlanTraining> trainingList) {
        this.trainingList = trainingList;
    }

    @Override
    public String getUrl() {
        return "/lessons/plan";
    }

    @Override
    protected String getJsonEntityString() {
        // The explicit element type makes Gson serialize each entry as a PlanTraining.
        return gson.toJson(trainingList, new TypeToken<List<PlanTraining>>(){}.getType());
    }

    @Override
    protected Object getJsonEntity() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element through its own writeToParcel. A
        // null list is recorded as a count of -1.
        dest.writeTypedList(trainingList);
    }

    public PlanTrainingRequest() {
    }

    protected PlanTrainingRequest(Parcel in) {
        // Must mirror writeToParcel and use the PlanTraining creator. A list written as null comes
        // back as null, not empty.
        this.trainingList = in.createTypedArrayList(PlanTraining.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<PlanTrainingRequest> CREATOR = new Creator<PlanTrainingRequest>() {
        @Override
        public PlanTrainingRequest createFromParcel(Parcel source) {
            return new PlanTrainingRequest(source);
        }

        @Override
        public PlanTrainingRequest[] newArray(int size) {
            return new PlanTrainingRequest[size];
        }
    };
}
