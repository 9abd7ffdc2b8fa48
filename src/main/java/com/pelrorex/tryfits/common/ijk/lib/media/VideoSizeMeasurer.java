/*
 * Computes the size a video view should take from the parent's measure specs, the video's pixel
 * size, sample aspect ratio, rotation and an aspect mode. Callers set the video size, aspect ratio
 * and rotation, then call measure with the specs from onMeasure, then read getMeasuredWidth and
 * getMeasuredHeight. When both specs are AT_MOST, the aspect mode chooses between fit, fill and
 * native size. Other spec combinations follow fixed aspect-preserving rules on the raw pixel
 * ratio, and mode 3 simply takes the spec sizes. The results stay in fields until the next measure
 * call.
 */
package com.pelrorex.tryfits.common.ijk.lib.media;

import android.view.View;

import java.lang.ref.WeakReference;

public final class VideoSizeMeasurer {

    /**
     * The view is held weakly, so this helper does not keep it alive.
     */
    private WeakReference<View> viewRef;

    /**
     * Modes as measure uses them: 0, 4 and 5 fit the whole picture, 1 fills the parent and may
     * crop, 3 takes the specs' sizes as given, and any other value never scales past the video's
     * own pixel size.
     */
    private int aspectMode = 0;
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int sarNum;
    private int sarDen;

    private int measuredWidth;
    private int measuredHeight;

    public VideoSizeMeasurer(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 or 270 degrees the view's width shows the video's height. The specs are therefore
        // swapped, and every result below is in the video's unrotated orientation.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // getDefaultSize returns the video dimension for an UNSPECIFIED spec and the spec size
        // otherwise. These values remain the result when either video dimension is still zero.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if (aspectMode == 3) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (aspectMode) {
                    case 4: {
                        displayAspectRatio = 16.0f / 9.0f;
                        if (videoRotation == 90 || videoRotation == 270) {
                            // The fixed 16:9 or 4:3 ratio is inverted for rotated video because
                            // the specs were already swapped above.
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    }
                    case 5: {
                        displayAspectRatio = 4.0f / 3.0f;
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    }
                    default: {
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        // A sample aspect ratio stretches each pixel. For example, 720x576 with
                        // SAR 16:15 gives 1.25 * 16 / 15 ≈ 1.333. It is applied only when both
                        // parts are positive.
                        if (sarNum > 0 && sarDen > 0) {
                            displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                        }
                        break;
                    }
                }

                // shouldBeWider means the picture is relatively wider than the available area.
                // Example: a 640x480 video (1.333) in a 1920x1080 AT_MOST area (1.778) gives
                // false.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                switch (aspectMode) {
                    case 0:
                    case 4:
                    // Continuing the example: shouldBeWider is false, so height becomes 1080 and
                    // width becomes (int)(1080 * 1.333) = 1440, centred with bars at the sides.
                    case 5: {
                        // 保证画面完整居中显示
                        if (shouldBeWider) {
                            // 铺满宽度
                            width = widthSpecSize;
                            height = (int) ((float) width / displayAspectRatio);
                        } else {
                            // 铺满高度
                            height = heightSpecSize;
                            width = (int) ((float) height * displayAspectRatio);
                        }
                        break;
                    }
                    // Fill sizes the picture by the opposite side from fit. In the 640x480
                    // example, width becomes 1920 and height 1440, overflowing the 1080 limit, and
                    // the parent clips the excess.
                    case 1: { // 填满父布局，画面可能有裁剪
                        if (shouldBeWider) {
                            height = heightSpecSize;
                            width = (int) ((float) height * displayAspectRatio);
                        } else {
                            width = widthSpecSize;
                            height = (int) ((float) width / displayAspectRatio);
                        }
                        break;
                    }
                    // In the 640x480 example, height becomes min(480, 1080) = 480 and width 640,
                    // so the video never grows past its own pixels. It still shrinks when the area
                    // is smaller.
                    default: { // 不超过视频原始尺寸
                        if (shouldBeWider) {
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) ((float) width / displayAspectRatio);
                        } else {
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) ((float) height * displayAspectRatio);
                        }
                        break;
                    }
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // Cross-multiplying compares the two ratios without division. A video narrower
                // than the box shrinks the width; a wider one shrinks the height. Example:
                // 640*1080 < 480*1920 in a 1920x1080 box, so width = 640*1080/480 = 1440. Integer
                // division truncates.
                if (videoWidth * height < videoHeight * width) {
                    width = videoWidth * height / videoHeight;
                } else if (videoWidth * height > videoHeight * width) {
                    height = videoHeight * width / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                height = videoHeight * width / videoWidth;
                // Height follows the width by the video ratio. Only an AT_MOST limit clips it,
                // which breaks the ratio; an UNSPECIFIED height keeps the computed value.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = videoWidth * height / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                // The height check runs first and the width check second. A video that is both too
                // tall and too wide therefore ends up within both limits, because the second step
                // only shrinks further.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = videoWidth * height / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = videoHeight * width / videoWidth;
                }
            }
        }

        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }
}
