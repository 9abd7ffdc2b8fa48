/*
 * Builds a two-button dialog for remote-control use through a fluent Builder. The setters only
 * store options; build() inflates either the normal layout or the quit layout, wires the buttons,
 * sizes the window and returns the dialog without showing it. In normal mode a custom view takes
 * the place of the message, and the buttons are then left unbound. In quit mode the text is built
 * from the app name and both buttons are bound by the same ids. Each button handler dismisses the
 * dialog before calling the caller's listener, and a shared key listener turns D-pad center or
 * Enter presses into clicks.
 */
package com.pelrorex.tryfits.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.R;

/**
 * 说明：通用对话框，只提供了两个按钮的情况。
 */

public class CommonDialog extends Dialog {
    /**
     * Builder.build() calls this with the TwoButtonDialog style, so every built dialog shares that
     * window theme.
     */
    protected CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private View customView;
        /**
         * Share of the screen width given to the dialog. For example, a 1920 px wide screen gives
         * (int)(1920 × 0.58) = 1113 px.
         */
        private float widthRatio = 0.58f;
        /**
         * Applied only to the message text, and only when a message is set.
         */
        private int gravity = Gravity.CENTER;
        /**
         * When true, bindRightButton hides the right button and the tv_space divider and attaches
         * no listeners.
         */
        private boolean hideRightButton = false;
        private CharSequence message, leftText, rightText;
        private Context context;
        private View.OnClickListener leftListener, rightListener;
        private boolean cancelable = true;
        /**
         * When true, a left-button click runs the listener but leaves the dialog open.
         */
        private boolean keepOpenOnLeft = false;

        /**
         * These background values are used only by applyBackground in normal mode; the stroke
         * width and corner radius are pixel values passed to GradientDrawable.
         */
        private int backgroundColor = Color.WHITE;
        private int strokeColor = Color.WHITE;
        private int strokeWidth = 1;
        private int cornerRadius = 10;
        private boolean useBackground = true;
        /**
         * Once setQuitDialog sets this, build() uses the quit layout for this builder, and
         * message, custom view and background are ignored.
         */
        private boolean quitMode = false;
        private boolean hideLeftButton = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, View.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }


        public Builder setHideRightButton(boolean hideRightButton) {
            this.hideRightButton = hideRightButton;
            return this;
        }

        /**
         * One flag drives both the back-key cancel and the outside-touch cancel in build().
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //设置个退出框
        public Builder setQuitDialog(boolean hideLeftButton) {
            // hideLeftButton only takes effect in quit mode, which this call also switches on.
            this.hideLeftButton = hideLeftButton;
            quitMode = true;
            return this;
        }

        /**
         * The width comes from widthRatio and the height wraps the content; build() passes these
         * params to setContentView.
         */
        @NonNull
        private FrameLayout.LayoutParams buildLayoutParams() {
            int screenWidth = ActivityUtils.getScreenWidth(context);
            int dialogWidth = (int) (screenWidth * widthRatio);
            return new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Order matters: the content is inflated and filled, then set on the dialog with the
         * computed size, and cancel flags are applied last. Each call inflates a new content view.
         */
        public CommonDialog build() {
            CommonDialog commonDialog = new CommonDialog(context, R.style.TwoButtonDialog);
            View contentView = null;
            if (!quitMode) {
                // The layout is inflated with no parent, so its size comes only from the params
                // given later to setContentView.
                contentView = LayoutInflater.from(context).inflate(R.layout.tv_dialog_layout, null, false);

                // A custom view replaces the message and both buttons; none of the button bindings
                // run on this path.
                if (customView != null) {
                    addCustomView(contentView);
                } else {
                    fillMessage(contentView);
                    bindLeftButton(contentView, commonDialog);
                    bindRightButton(contentView, commonDialog);
                }
                // Only the normal layout gets the generated rounded background; the quit layout
                // keeps its own.
                applyBackground(contentView);
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.tv_quit_dialog_layout, null, false);
                TextView quit_dialog_content = contentView.findViewById(R.id.quit_dialog_content);
                // The question text is assembled from the app_name resource, so it follows the
                // app's localized name.
                quit_dialog_content.setText("是否退出" + context.getResources().getString(R.string.app_name) + "TV版");
                //隐藏
                if (hideLeftButton) {
                    // Hiding the left option removes both its layout and its image. tv_space is
                    // then set to the dialog_quit_button_margin_right width so the remaining
                    // button keeps its spacing.
                    View quit_dialog_left_layout = contentView.findViewById(R.id.quit_dialog_left_layout);
                    quit_dialog_left_layout.setVisibility(View.GONE);
                    View quit_dialog_left_image = contentView.findViewById(R.id.quit_dialog_left_image);
                    quit_dialog_left_image.setVisibility(View.GONE);

                    View tv_space = contentView.findViewById(R.id.tv_space);
                    ViewGroup.LayoutParams params = tv_space.getLayoutParams();
                    params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_quit_button_margin_right);
                    tv_space.setLayoutParams(params);
                }
                // The quit layout reuses the normal button ids, so the same bind methods set the
                // text, focus order and click handling.
                bindLeftButton(contentView, commonDialog);
                bindRightButton(contentView, commonDialog);
            }

            commonDialog.setContentView(contentView, buildLayoutParams());
            commonDialog.setCancelable(cancelable);
            commonDialog.setCanceledOnTouchOutside(cancelable);
            return commonDialog;
        }

        /**
         * Draws a rounded, stroked rectangle behind the content. Setting alpha to 0.96 makes the
         * whole content view, children included, slightly see-through.
         */
        private void applyBackground(View contentView) {
            if (useBackground) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setStroke(strokeWidth, strokeColor);
                contentView.setAlpha(0.96f);
                contentView.setBackground(gradientDrawable);
            }
        }

        /**
         * A null or empty message leaves the layout's own text untouched, and the gravity is not
         * applied either.
         */
        private void fillMessage(View contentView) {
            if (!TextUtils.isEmpty(message)) {
                TextView dialogMessageTV = contentView.findViewById(R.id.tv_dialog_message);
                dialogMessageTV.setGravity(gravity);
                dialogMessageTV.setText(message);
            }
        }

        /**
         * @param contentView dialog content root view
         */
        private void addCustomView(View contentView) {
            if (customView != null) {
                // The layout's built-in child is hidden and the custom view is added to the same
                // container at full width. addView throws IllegalStateException if the view
                // already has a parent, so one custom view can go into only one built dialog.
                FrameLayout dialogContainer = contentView.findViewById(R.id.dialog_container);
                View existView = contentView.findViewById(R.id.dialog_container_child);
                existView.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogContainer.addView(customView, layoutParams);
            }
        }

        /**
         * A null or empty label falls back to "取消". The left button takes the initial focus, and
         * D-pad down or right moves to the right button id.
         */
        private void bindLeftButton(View dialogView, Dialog dialog) {
            TextView dialogLeftButton = dialogView.findViewById(R.id.tv_dialog_button_left);
            if (TextUtils.isEmpty(leftText)) {
                dialogLeftButton.setVisibility(View.VISIBLE);
                dialogLeftButton.setText("取消");
            } else {
                dialogLeftButton.setVisibility(View.VISIBLE);
                dialogLeftButton.setText(leftText);
            }
            dialogLeftButton.requestFocus();
            dialogLeftButton.setNextFocusDownId(R.id.tv_dialog_button_right);
            dialogLeftButton.setNextFocusRightId(R.id.tv_dialog_button_right);
            dialogLeftButton.setOnKeyListener(new KeyClickListener());
            dialogLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the caller's listener runs, so the listener
                    // sees a dialog that is already closing.
                    if (!keepOpenOnLeft) {
                        dialog.dismiss();
                    }
                    if (leftListener != null) {
                        leftListener.onClick(v);
                    }
                }
            });
        }

        /**
         * A null or empty label falls back to "确定". D-pad up or left returns focus to the left
         * button id.
         */
        private void bindRightButton(View dialogView, Dialog dialog) {
            TextView dialogRightButton = dialogView.findViewById(R.id.tv_dialog_button_right);
            if (hideRightButton) {
                dialogRightButton.setVisibility(View.GONE);
                View dialogContainerLine = dialogView.findViewById(R.id.tv_space);
                dialogContainerLine.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(rightText)) {
                    dialogRightButton.setVisibility(View.VISIBLE);
                    dialogRightButton.setText("确定");
                } else {
                    dialogRightButton.setVisibility(View.VISIBLE);
                    dialogRightButton.setText(rightText);
                }
                dialogRightButton.setNextFocusUpId(R.id.tv_dialog_button_left);
                dialogRightButton.setNextFocusLeftId(R.id.tv_dialog_button_left);
                dialogRightButton.setOnKeyListener(new KeyClickListener());
                dialogRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the left button, the right button always dismisses, and it does
                        // so before calling the listener.
                        dialog.dismiss();
                        if (rightListener != null) {
                            rightListener.onClick(v);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only on the key-down event, so one press gives one click. The key-up event and all
     * other keys return false and go on to default handling, which keeps D-pad focus moves
     * working.
     */
    private static class KeyClickListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        v.performClick();
                        return true;
                }
            }
            return false;
        }
    }

}
