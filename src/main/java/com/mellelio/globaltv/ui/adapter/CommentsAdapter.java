/*
 * Shows comments in a RecyclerView, one row per entry of the list given to the constructor, which
 * the adapter keeps by reference, so its current size and contents decide what is drawn. Each row
 * loads the commenter's picture with Glide, fills the name and comment text in white, and makes
 * the picture and name clickable. A click only checks connectivity and shows a toast when the
 * device is offline.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.mellelio.globaltv.model.Comment;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsViewHolder> {

    private Context context;
    private List<Comment> comments;
    private int myUserId;
    private LayoutInflater inflater;

    public CommentsAdapter(Context context, List<Comment> comments) {
        this.context = context;
        // Read once at construction from preferences, with 0 when no id is stored.
        myUserId = PrefUtils.getInstance(context).getIntValue("userId", 0);
        this.comments = comments;
        // The inflater is taken from the given context, so rows inflate with that context's theme.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        return new CommentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsViewHolder holder, int position) {
        Comment comment = comments.get(position);
        // A null entry is skipped, so no text, image or listener is set for that position.
        if (comment != null) {
            Glide.with(context)
                    .load(comment.getUserImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivImage);
            holder.tvName.setText(comment.getUserName());
            holder.tvComment.setText(comment.getUserComment());
            // The colours are set on every bind, so the row shows white text whatever the layout
            // declares.
            holder.tvComment.setTextColor(Color.WHITE);
            holder.tvName.setTextColor(Color.WHITE);

            // The listeners are replaced on each bind, so a recycled holder reports the user of
            // the comment it currently shows.
            holder.ivImage.setOnClickListener(v -> handleUserClick(comment.getUserId()));
            holder.tvName.setOnClickListener(v -> handleUserClick(comment.getUserId()));
        }
    }

    // Only reports a missing connection; nothing is opened when online.
    private void handleUserClick(int userId) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            UiUtils.showShortToast(context, context.getString(R.string.nointernet));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class CommentsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commenterimage)
        CircularImageView ivImage;
        @BindView(R.id.commentername)
        TextView tvName;
        @BindView(R.id.commentercomment)
        TextView tvComment;

        CommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
