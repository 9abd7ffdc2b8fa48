/*
 * Shows the user's trained courses as a grid, three cards per row, with custom D-pad edge
 * handling. updateCourses swaps in a new list only when isCourseListChanged says it differs. That
 * check reads, and may reset, selectedPosition, which the focus listener sets to the last focused
 * card. Pressing left in the first column posts a FocusEvent. Pressing down on the last row is
 * swallowed so focus stays in the grid.
 */
package com.pelrorex.tryfits.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.tv.DataInfo.FocusEvent;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.activity.CourseDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyTrainAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean isLollipop;
    private List<CourseInfoData> courses = new ArrayList<>();
    /**
     * -1 until a card gains focus. It then holds that card's index, and isCourseListChanged may
     * reset it to 0.
     */
    private int selectedPosition = -1;

    public MyTrainAdapter(Context context) {
        this.context = context;
        isLollipop = Build.VERSION.SDK_INT >= 21;
    }

    /**
     * 更新课程数据，数据有改变时返回true，没有改变的话返回false
     */
    public boolean updateCourses(List<CourseInfoData> newCourses) {
        // The new list object replaces the old one; nothing is copied.
        if (isCourseListChanged(newCourses)) {
            courses = newCourses;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private boolean isCourseListChanged(List<CourseInfoData> newCourses) {
        // A null or empty new list counts as unchanged, so the current cards stay on screen.
        if (newCourses == null || newCourses.size() == 0)
            return false;
        else if (newCourses != null && newCourses.size() != courses.size())
            return true;
        else if (selectedPosition >= 0 && courses.size() > selectedPosition) {
            CourseInfoData selectedCourse = courses.get(selectedPosition);
            for (int i = 0; i < newCourses.size(); i++) {
                if (TextUtils.equals(newCourses.get(i).getCourseId(), selectedCourse.getCourseId())) {
                    // The focused course moved. For example, old list A,B,C with B focused at 1
                    // and new list B,A,C: B is found at 0, so the selection resets to 0 and the
                    // result is true.
                    if (i != selectedPosition) {
                        selectedPosition = 0;
                        return true;
                    }
                    // The focused course sits at the same index, so the lists count as equal even
                    // if other entries moved. For example, old A,B,C and new C,B,A with B focused
                    // gives false.
                    return false;
                }
            }

        }
        // Reached when the sizes match and either no card is focused or the focused course is
        // gone. Both lists are non-empty here, so get(0) is in range, and only the first ids are
        // compared.
        if (newCourses != null
                && !TextUtils.equals(newCourses.get(0).getCourseId(), courses.get(0).getCourseId()))
            return true;
        else
            return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mytrain_item_layout, parent, false);
        return new MyTrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyTrainViewHolder) {
            ((MyTrainViewHolder) holder).bind(courses.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class MyTrainViewHolder extends RecyclerView.ViewHolder {
        private View selectView, instrumentIcon, itemChild;
        private ImageView coverView, maskView;
        private CardView cardView;
        private TextView nameView, instrumentView;

        public MyTrainViewHolder(View itemView) {
            super(itemView);
            itemChild = itemView.findViewById(R.id.itemChildView);
            selectView = itemView.findViewById(R.id.selectView);
            coverView = (ImageView) itemView.findViewById(R.id.coverImageView);
            nameView = (TextView) itemView.findViewById(R.id.courseNameTv);
            instrumentIcon = itemView.findViewById(R.id.instrumentIcon);
            instrumentView = (TextView) itemView.findViewById(R.id.instrumentTv);
            maskView = (ImageView) itemView.findViewById(R.id.maskImageView);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

            if (!isLollipop) {
                cardView.setCardElevation(0);
                cardView.setUseCompatPadding(true);
                cardView.setMaxCardElevation(0);
                cardView.setPreventCornerOverlap(false);
                cardView.setRadius(0);
                selectView.setBackgroundResource(R.drawable.course_select_blew_lollipop_bg);
            }
        }

        public void bind(final CourseInfoData courseInfo, final int position) {
            // Items are laid out in rows of three; the first row gets a top margin
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemChild.getLayoutParams();
            // Positions 0 to 2 form the top row and get the extra top margin.
            if (position < 3) {
                layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.mytrain_item_marginTop);
            } else {
                // Resetting to 0 matters because a recycled holder may still carry the top row's
                // margin.
                layoutParams.topMargin = 0;
            }
            // Setting the params back makes the view lay out again with the new margin.
            itemChild.setLayoutParams(layoutParams);

            Glide.with(context).load(courseInfo.getCover()).centerCrop().crossFade().placeholder(R.drawable.default_course_icon).into(coverView);

            nameView.setText("" + courseInfo.getName());
            instrumentView.setText("" + courseInfo.getEquipment());

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Opens the detail screen by the lesson id, not by getCourseId.
                            CourseDetailActivity.start(context, courseInfo.getLessonId());
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            && position % 3 == 0) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            EventBus.getDefault().post(new FocusEvent(2));
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            && position >= ((getItemCount() + 2) / 3 - 1) * 3) {
                        // Last row: keep focus from leaving the list downwards
                        return true;
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Records the focused card before restyling; isCourseListChanged relies on
                        // this value.
                        selectedPosition = position;
                    }
                    applyFocus(hasFocus);
                }
            });
        }

        /**
         * Focused cards show the frame, drop the mask and brighten both text lines. Unfocused
         * cards get the reverse.
         */
        private void applyFocus(boolean hasFocus) {
            selectView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            maskView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            nameView.setTextColor(hasFocus ? Color.parseColor("#ffffff")
                    : Color.parseColor("#D6D6D6"));
            instrumentView.setTextColor(hasFocus ? Color.parseColor("#ffffff")
                    : Color.parseColor("#D6D6D6"));
        }
    }
}
