package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

/**
 * The colour-group strip of the painting screen: one round swatch per group with sections left,
 * showing the group's number. The selected group also shows how many of its sections are painted.
 */
public final class GroupIdAdapter extends ListAdapter<GroupEntry, GroupIdAdapter.GroupHolder> {
    public final PaintingTaskActivity activity;
    public int selectedGroup = -1;
    public int groupSectionCount;
    public int groupExecutedCount;
    public OnGroupClickListener onGroupClickListener;

    public interface OnGroupClickListener {
        void onGroupClick(int groupId);
    }

    public GroupIdAdapter(PaintingTaskActivity activity) {
        super(new DiffUtil.ItemCallback<GroupEntry>() {
            @Override
            public boolean areItemsTheSame(GroupEntry oldItem, GroupEntry newItem) {
                return oldItem.groupId == newItem.groupId;
            }

            @Override
            public boolean areContentsTheSame(GroupEntry oldItem, GroupEntry newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_id, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        GroupEntry entry = getItem(position);
        holder.tvGroupId.setText(String.valueOf(entry.groupId));
        ViewCompat.setBackgroundTintList(holder.tvGroupId, ColorStateList.valueOf(entry.color));
        // Dark numbers on light colours, white ones on dark colours.
        double luminance = 0.299 * Color.red(entry.color) + 0.587 * Color.green(entry.color) + 0.114 * Color.blue(entry.color);
        holder.tvGroupId.setTextColor(luminance > 150 ? Color.BLACK : Color.WHITE);
        boolean selected = entry.groupId == selectedGroup;
        holder.tvGroupId.setScaleX(selected ? 1.2F : 1.0F);
        holder.tvGroupId.setScaleY(selected ? 1.2F : 1.0F);
        if (selected && groupSectionCount > 0) {
            holder.pbGroupProgress.setMax(groupSectionCount);
            holder.pbGroupProgress.setProgress(groupExecutedCount);
            holder.pbGroupProgress.setVisibility(View.VISIBLE);
        } else {
            holder.pbGroupProgress.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            if (onGroupClickListener != null) {
                onGroupClickListener.onGroupClick(entry.groupId);
            }
        });
    }

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView tvGroupId;
        public final ProgressBar pbGroupProgress;

        public GroupHolder(View itemView) {
            super(itemView);
            tvGroupId = itemView.findViewById(R.id.tv_group_id);
            pbGroupProgress = itemView.findViewById(R.id.pb_group_progress);
        }
    }
}
