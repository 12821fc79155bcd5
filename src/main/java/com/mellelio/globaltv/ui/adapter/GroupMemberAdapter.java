/*
 * Lists group members and, depending on whether the viewer owns the group, either offers deletion
 * or opens the member's profile when a row is tapped. The hosting GroupDetailsActivity is both the
 * context and the GroupMemberInterface listener, so deletion is confirmed in a dialog here but
 * carried out by the activity through onDeleteMember. The adapter itself never removes a user from
 * its list.
 */
package com.mellelio.globaltv.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.ui.activity.GroupDetailsActivity;
import com.mellelio.globaltv.util.AppUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MemberViewHolder> {
    private GroupDetailsActivity context;
    private LayoutInflater inflater;
    private ArrayList<User> users;
    private boolean isOwner;
    /**
     * Set from the activity in the constructor, which therefore has to implement
     * GroupMemberInterface.
     */
    private GroupMemberInterface groupMemberInterface;
    /**
     * Holds the most recently shown delete dialog; each owner tap replaces it with a new one.
     */
    private Dialog dialog;

    public GroupMemberAdapter(GroupDetailsActivity context, boolean isOwner, ArrayList<User> users) {
        this.context = context;
        this.groupMemberInterface = context;
        this.users = users;
        this.isOwner = isOwner;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_group_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        User user = users.get(position);
        holder.memberName.setText(user.getName());
        holder.memberAbout.setText(user.getDescription());
        Glide.with(context)
                .load(user.getProfilePic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.memberIcon);
        // GONE rather than INVISIBLE, so rows of users who are not live leave no space for the
        // indicator.
        holder.userLiveProgress.setVisibility(user.isLive() ? View.VISIBLE : View.GONE);
        holder.member.setOnClickListener(v -> {
            if (isOwner) {
              // The position is read from the holder at tap time, so it reflects later inserts or
              // removals; it is RecyclerView.NO_POSITION when the row is no longer bound.
              showDeleteDialog(holder.getAdapterPosition());
            } else {
                AppUtils.openUserProfile(context, user.getId(), true);
            }
        });
        // Taps on the picture reach this listener rather than the container's, so the picture
        // opens the profile even for owners.
        holder.memberIcon.setOnClickListener(v -> AppUtils.openUserProfile(context, user.getId(), true));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface GroupMemberInterface {
        void onDeleteMember(int pos);
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_name)
        TextView memberName;
        @BindView(R.id.membericon)
        CircularImageView memberIcon;
        @BindView(R.id.member_about)
        TextView memberAbout;
        @BindView(R.id.member)
        ViewGroup member;
        @BindView(R.id.userLiveProgress)
        AVLoadingIndicatorView userLiveProgress;

        MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The dialog uses a transparent window background so the layout's own shape shows, and its
     * delete button closes it before telling the activity which position to remove.
     */
    private void showDeleteDialog(int adapterPosition) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitleBar_Main);
        dialog.setContentView(R.layout.layout_delete_dialog);
        dialog.findViewById(R.id.delete).setOnClickListener(v -> {
            if (groupMemberInterface != null) {
                dialog.dismiss();
                groupMemberInterface.onDeleteMember(adapterPosition);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
