/*
 * Shows group rows with title, description, member count and image, and opens the group details
 * screen when a row is tapped. The list passed in is used directly, so its size and contents
 * decide what is shown. A tap passes the group's live id and its display fields to the details
 * screen as intent extras.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.GroupDetail;
import com.mellelio.globaltv.ui.activity.GroupDetailsActivity;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GroupDetail> groups;

    public GroupAdapter(Context context, ArrayList<GroupDetail> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows inflate from item_group against the parent without being attached; RecyclerView
        // adds them itself.
        View v = this.inflater.inflate(R.layout.item_group, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupDetail group = this.groups.get(position);
        holder.name.setText(group.getTitle());
        holder.desc.setText(group.getDescription());
        // The count is inserted through MessageFormat with a fixed English suffix.
        holder.no_of_members.setText(MessageFormat.format("{0} Members", group.getTotalMembers()));
        Glide.with(context)
                .load(group.getImage())
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.groupicon);

        holder.group.setOnClickListener(v -> {
            try {
                // The extras use the keys image, name, no_members and desc plus
                // GroupDetailsActivity.LIVE_GROUP_ID; the details screen must read the same keys
                // and types.
                Intent intent = new Intent(context, GroupDetailsActivity.class);
                intent.putExtra(GroupDetailsActivity.LIVE_GROUP_ID, group.getLiveGroupId());
                intent.putExtra("image", group.getImage());
                intent.putExtra("name", group.getTitle());
                intent.putExtra("no_members", group.getTotalMembers());
                intent.putExtra("desc", group.getDescription());
                this.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_title)
        TextView name;
        @BindView(R.id.description)
        TextView desc;
        @BindView(R.id.noOfPeople)
        TextView no_of_members;
        @BindView(R.id.delete_group)
        ImageView delete;
        @BindView(R.id.group)
        LinearLayout group;
        @BindView(R.id.groupicon)
        CircularImageView groupicon;


        /**
         * Binding in the constructor means each holder looks its views up once rather than on
         * every bind.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
