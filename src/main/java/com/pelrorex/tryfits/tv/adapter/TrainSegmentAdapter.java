/*
 * Shows cover thumbnails for the training segments of a plan. setPlan replaces the list with only
 * those segments in the plan's content whose type matches SegmentType.train. Focus shows a
 * selection frame and hides the mask. No key handling is set.
 */
package com.pelrorex.tryfits.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrorex.tryfits.common.data.Enum.SegmentType;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.tv.R;

import java.util.ArrayList;
import java.util.List;

public class TrainSegmentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds only train-type segments in plan order. setPlan replaces it.
     */
    private List<TimerSegment> segments = new ArrayList<>();

    public TrainSegmentAdapter(Context context) {
        this.context = context;
    }

    public void setPlan(Plan plan) {
        // Cleared first, so segments from an earlier plan never mix with the new one.
        segments.clear();
        for (TimerSegment segment : plan.getContent()) {
            // Matches the stored numeric type against the enum's ordinal, so this depends on
            // SegmentType's declaration order.
            if (segment.getType().intValue() == SegmentType.train.ordinal()) {
                segments.add(segment);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_actionlist_item_layout, parent, false);
        return new SegmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SegmentViewHolder) {
            ((SegmentViewHolder) holder).bind(segments.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    class SegmentViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private View selectView, maskView;

        public SegmentViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.coverImageView);
            selectView = itemView.findViewById(R.id.selectView);
            maskView = itemView.findViewById(R.id.maskImageView);

            // Set once in the constructor, because the focus styling does not depend on which
            // segment is bound.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    maskView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                    selectView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            });
        }

        public void bind(TimerSegment segment) {
            // The placeholder shows until the segment image loads, and stays if loading fails.
            Glide.with(context).load(segment.getImgUrl()).centerCrop().crossFade().placeholder(R.drawable.default_action_icon).into(coverView);
        }
    }
}
