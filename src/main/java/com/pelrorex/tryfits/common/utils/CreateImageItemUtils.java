/*
 * Holds ImageItem, a Parcelable pair of an image's source path and thumbnail path, so the pair can
 * travel in Intents and Bundles between components.
 */
package com.pelrorex.tryfits.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class CreateImageItemUtils {
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss");
    private static int maxFileSize = 1048576;
    /**
     * writeToParcel and the Parcel constructor must use the same field order, sourcePath then
     * thumbnailPath. A new field has to be added to both at the same position.
     */
    public static class ImageItem implements Parcelable {
        public String sourcePath;
        public String thumbnailPath;

        /**
         * Android uses CREATOR to rebuild items from a Parcel; newArray supplies the typed array
         * for parcelled arrays and lists.
         */
        public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {

            @Override
            public ImageItem createFromParcel(Parcel source) {
                return new ImageItem(source);
            }
            @Override
            public ImageItem[] newArray(int size) {
                return new ImageItem[size];
            }
        };
        public ImageItem() {

        }

        @Override
        public String toString() {
            return "ImageItem{" +
                    "sourcePath='" + sourcePath + '\'' +
                    ", thumbnailPath='" + thumbnailPath + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0 means the contents include no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sourcePath);
            dest.writeString(this.thumbnailPath);
        }

        protected ImageItem(Parcel in) {
            this.sourcePath = in.readString();
            this.thumbnailPath = in.readString();
        }
    }
}
