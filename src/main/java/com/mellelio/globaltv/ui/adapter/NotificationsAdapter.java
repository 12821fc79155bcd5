/*
 * Adapts the host's notification list for a RecyclerView. Each entry is drawn as a row with
 * picture, sender name, text and time, or as a spinner row where the list holds null. The list is
 * changed in place: showLoading appends the null and asks the host for the next page, and
 * dismissLoading removes that null again. The isLoading flag allows only one page request at a
 * time. Row taps and load requests both go to the host through NotificationInterface.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Notification;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Notifications in which a null entry stands for the loading row at the end. A row tap goes to
 * the target of its notification type.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; getItemViewType returns LOADING for a null entry and NOTIFICATION otherwise.
     */
    private static final int NOTIFICATION = 1;
    private static final int LOADING = 2;

    private Context context;
    private NotificationInterface listener;
    private ArrayList<Notification> notifications;
    private LayoutInflater inflater;
    /**
     * True from showLoading until dismissLoading, so repeated scroll events ask for only one page.
     */
    private boolean isLoading = false;

    public NotificationsAdapter(Context context, NotificationInterface listener, ArrayList<Notification> notifications) {
        this.context = context;
        this.listener = listener;
        this.notifications = notifications;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING)
            return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
        return new ViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loader row has no data to bind, only a spinner to show.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progress.smoothToShow();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reached only for non-null entries, because null entries get the loading view type.
        Notification notification = notifications.get(position);
        viewHolder.name.setText(notification.getName());
        viewHolder.text.setText(notification.getNotificationText());
        viewHolder.time.setText(notification.getCreatedAt());
        // Unread notifications stand out in bold.
        viewHolder.text.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        // A missing picture or a failed load shows the default person icon.
        Glide.with(context).load(notification.getPicture()).error(R.drawable.ic_person_pink).into(viewHolder.picture);
        // Set on every bind, which replaces the listener left from the recycled row's earlier
        // item; notification types not listed below do nothing on tap.
        viewHolder.itemView.setOnClickListener(v -> {
            switch (notification.getNotificationType()) {
                case TYPE_LIVE_STREAM_STARTED:
                    // Live streams, videos and groups open by link id, while a follow opens the
                    // profile by user id.
                    listener.toLiveStream(notification.getLinkId());
                    break;
                case TYPE_USER_JOINED_VIDEO:
                    listener.onTakeToVideo(notification.getLinkId());
                    break;
                case TYPE_USER_FOLLOWED:
                    listener.onTakeToUserProfile(notification.getUserId());
                    break;
                case TYPE_ADDED_TO_GROUP:
                    listener.onTakeToGroup(notification.getLinkId());
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        return notifications.get(position) == null ? LOADING : NOTIFICATION;
    }

    /**
     * Adds the loader row and asks for the page after the real rows (none before the first page).
     * Posted, because the host calls it from a scroll callback.
     */
    public void showLoading() {
        // Ignored while a page is already requested, and before any row exists. Example: with 20
        // notifications, the null goes in at index 20 and the host is asked for skip 20.
        if (isLoading || notifications.isEmpty())
            return;
        isLoading = true;
        // new Handler() uses the calling thread's looper, so this method must be called on the
        // main thread.
        new Handler().post(() -> {
            notifications.add(null);
            notifyItemInserted(notifications.size() - 1);
            listener.onLoadMoreNotification(notifications.size() - 1);
        });
    }

    public void dismissLoading() {
        // The flag is cleared even when no loader row is present, so a new page can be requested
        // afterwards.
        isLoading = false;
        int last = notifications.size() - 1;
        // Only a trailing null is removed; a list that is empty or ends in a real notification is
        // left alone.
        if (last >= 0 && notifications.get(last) == null) {
            notifications.remove(last);
            notifyItemRemoved(last);
        }
    }

    public interface NotificationInterface {
        /**
         * skip is the number of real notifications before the loader row.
         */
        void onLoadMoreNotification(int skip);

        void toLiveStream(int liveId);

        void onTakeToVideo(int liveId);

        void onTakeToUserProfile(int userId);

        void onTakeToGroup(int groupId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView name, text, time;

        ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.picture);
            name = itemView.findViewById(R.id.name);
            text = itemView.findViewById(R.id.notificationText);
            time = itemView.findViewById(R.id.createdAt);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        AVLoadingIndicatorView progress;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
