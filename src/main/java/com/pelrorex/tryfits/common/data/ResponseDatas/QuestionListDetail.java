/*
 * Bundles the answers and the detail of one question with a result code, so a screen can receive
 * either content or just a code. Both parts are written to a Parcel after the code and read back
 * in the same order.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelrorex.tryfits.common.net.response.AbsResponse;

import java.util.List;

/**
 * 问题 详情页
 */

public class QuestionListDetail implements Parcelable {


    /**
     * Starts as AbsResponse.CODE_OK, so the two-argument constructor yields that code. The int
     * constructor sets only the code and leaves both parts null.
     */
    private int resultCode = AbsResponse.CODE_OK;//结果代码

    /**
     * 问题详情列表
     */
    private List<AnswerInfo> answerInfos;
    /**
     * 问题详情
     */
    private QuestionDetail questionDetail;


    public QuestionListDetail(int resultCode) {
        this.resultCode = resultCode;
    }

    public QuestionListDetail(List<AnswerInfo> answerInfos, QuestionDetail questionDetail) {

        this.answerInfos = answerInfos;
        this.questionDetail = questionDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<AnswerInfo> getAnswerInfos() {
        return answerInfos;
    }

    public void setAnswerInfos(List<AnswerInfo> answerInfos) {
        this.answerInfos = answerInfos;
    }

    public QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(QuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
    }


    @Override
    public String toString() {
        return "QuestionListDetail{" +
                "resultCode=" + resultCode +
                ", answerInfos=" + answerInfos +
                ", questionDetail=" + questionDetail +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        // writeTypedList stores each AnswerInfo without its class name, and a null list as a -1
        // length, which createTypedArrayList in the constructor turns back into null.
        dest.writeTypedList(this.answerInfos);
        // writeParcelable records the class name before the contents, so readParcelable below
        // needs a class loader that can see QuestionDetail; a null detail round-trips as null.
        dest.writeParcelable(this.questionDetail, flags);
    }

    protected QuestionListDetail(Parcel in) {
        this.resultCode = in.readInt();
        this.answerInfos = in.createTypedArrayList(AnswerInfo.CREATOR);
        this.questionDetail = in.readParcelable(QuestionDetail.class.getClassLoader());
    }

    public static final Creator<QuestionListDetail> CREATOR = new Creator<QuestionListDetail>() {
        @Override
        public QuestionListDetail createFromParcel(Parcel source) {
            return new QuestionListDetail(source);
        }

        @Override
        public QuestionListDetail[] newArray(int size) {
            return new QuestionListDetail[size];
        }
    };
}
