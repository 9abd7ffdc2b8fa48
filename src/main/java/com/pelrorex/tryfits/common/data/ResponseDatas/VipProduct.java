/*
 * One VIP product, parsed by Gson and passed between components as a Parcelable. The JSON key _id
 * fills id, and the other fields use their own names. writeToParcel and the Parcel constructor
 * must agree on the order: id, name, type, the three prices, then the flag. The prices are boxed
 * Floats so a missing price stays null rather than 0.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One VIP product. type holds a TVVipType index; prices are in yuan and may be null.
 */
public class VipProduct implements Parcelable {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    private String name;
    /**
     * A primitive int, so it reads 0 when the JSON lacks it; TVVipType.indexToType then gives 0
     * days.
     */
    @Expose
    private int type;
    @Expose
    private Float currentPrice;
    @Expose
    private Float dailyPrice;
    @Expose
    private Float originalPrice;
    @Expose
    private boolean isRecommended;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Pass this to TVVipType.indexToType to get the days it buys: 1 gives 365, 2 gives 180, 3
     * gives 30, and any other value gives 0.
     */
    public int getType() {
        return type;
    }

    /**
     * May be null; unboxing it for arithmetic or display would throw NullPointerException.
     */
    public Float getCurrentPrice() {
        return currentPrice;
    }

    public Float getDailyPrice() {
        return dailyPrice;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // type is never null, so writeInt is enough; the constructor's readInt must sit at this
        // same position.
        dest.writeInt(this.type);
        // The prices are boxed; writeValue carries a null through.
        dest.writeValue(this.currentPrice);
        dest.writeValue(this.dailyPrice);
        dest.writeValue(this.originalPrice);
        // The flag goes as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isRecommended ? (byte) 1 : (byte) 0);
    }

    public VipProduct() {
    }

    protected VipProduct(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        // Each readValue result is cast back to Float, and a null written by writeValue reads back
        // as null. The three reads follow the write order current, daily, original.
        this.currentPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.dailyPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.originalPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.isRecommended = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild VipProduct objects and arrays from a parcel.
     */
    public static final Creator<VipProduct> CREATOR = new Creator<VipProduct>() {
        @Override
        public VipProduct createFromParcel(Parcel source) {
            return new VipProduct(source);
        }

        @Override
        public VipProduct[] newArray(int size) {
            return new VipProduct[size];
        }
    };
}
