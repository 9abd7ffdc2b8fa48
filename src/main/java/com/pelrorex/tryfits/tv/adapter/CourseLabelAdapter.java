/*
 * Shows the outer vertical list, one labelled row per course label, each holding its own
 * horizontal list of cards. addLabels adds rows whose course lists are still null. updateCourses
 * fills one row later, and hasCourses, allHaveCourses and getLabelTag let the caller find unloaded
 * rows and the tag to request for each. Every row holder owns a CourseItemAdapter and scrolls it
 * to the card that gains focus.
 */
package com.pelrorex.tryfits.tv.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.DataInfo.AllCourseItem;
import com.pelrorex.tryfits.tv.R;

import java.util.ArrayList;
import java.util.List;

public class CourseLabelAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each AllCourseItem holds one label and its courses. A null course list marks a row that is
     * not loaded yet.
     */
    private List<AllCourseItem> items = new ArrayList<>();

    public CourseLabelAdapter(Context context) {
        this.context = context;
    }

    public void addLabels(List<CourseLable> labels) {
        if (!ActivityUtils.isEmpty(labels)) {
            for (CourseLable label : labels) {
                // Rows start with null courses, so hasCourses reports them as still to load.
                items.add(new AllCourseItem(label, null));
            }
            // Appends after any rows already present; existing rows are kept.
            notifyDataSetChanged();
        }
    }

    public void updateCourses(List<CourseIntroduction> courses, int position) {
        // Empty lists and out-of-range positions are ignored. A row whose reply is empty stays
        // null and keeps counting as unloaded.
        if (!ActivityUtils.isEmpty(courses) && position >= 0 && position < getItemCount()) {
            items.get(position).setCourses(courses);
            // Rebinds only this row, which refills its inner adapter through bind.
            notifyItemChanged(position);
        }
    }

    public boolean hasCourses(int position) {
        // An out-of-range position reports true, so a caller asking about a row that does not
        // exist treats it as having nothing to load.
        if (position < 0 || position >= getItemCount())
            return true;
        else
            return items.get(position).getCourses() != null;
    }

    /**
     * False when there are no rows at all. With three rows where only the second is still null,
     * the loop returns false at index 1.
     */
    public boolean allHaveCourses() {
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (!hasCourses(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_allcourse_main_layout, parent, false);
        return new CourseLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseLabelViewHolder) {
            ((CourseLabelViewHolder) holder).bind(items.get(position), position);
        }
    }

    public String getLabelTag(int position) {
        if (position < 0 || position >= getItemCount())
            return null;
        else
            return items.get(position).getCourseLabel().getTag();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CourseLabelViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView courseList;
        private CourseItemAdapter courseAdapter;

        public CourseLabelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            courseList = (RecyclerView) itemView.findViewById(R.id.mRecyclerView);
            // One inner adapter per holder. It is reused when the holder is rebound to another
            // row.
            courseAdapter = new CourseItemAdapter(context);
            courseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                    false));
            courseList.setAdapter(courseAdapter);
            courseAdapter.setOnSelectListener(new CourseItemAdapter.SelectListener() {
                @Override
                public void onSelected(int position) {
                    // Guards against an index past the inner adapter's current item count.
                    if (position < courseAdapter.getItemCount()) {
                        courseList.scrollToPosition(position);
                    }
                }
            });
        }

        public void bind(AllCourseItem item, int position) {
            titleView.setText("" + item.getCourseLabel().getLableName());
            // A recycled holder may now show a different row, so the row index is refreshed on
            // each bind before the cards are refilled.
            courseAdapter.setRowPosition(position);
            // The inner adapter is refilled from this row; a row without courses yet empties it.
            courseAdapter.setData(item);
        }
    }
}
