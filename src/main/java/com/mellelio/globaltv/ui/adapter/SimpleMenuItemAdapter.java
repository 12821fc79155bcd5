/*
 * Shows a list of menu entries, each with an icon loaded by Glide and a title, and highlights the
 * one marked selected with the accent color. A tap on a row moves the selection to that entry,
 * reports the entry's id to the listener and redraws the list. The SimpleMenuItem objects are
 * shared with the caller, so the selected flag set here is visible outside the adapter.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.SimpleMenuItem;
import com.mellelio.globaltv.ui.activity.MainActivity;

import java.util.ArrayList;

public class SimpleMenuItemAdapter extends RecyclerView.Adapter<SimpleMenuItemAdapter.MenuViewHolder> {

    private Context context;
    private ArrayList<SimpleMenuItem> menuItems;
    private int colorAccent;
    private OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener{
        void onMenuItemClicked(int id);
    }

    /**
     * The activity serves as both the inflation context and the click listener, so MainActivity
     * must implement OnMenuItemClickListener.
     */
    public SimpleMenuItemAdapter(MainActivity activity, ArrayList<SimpleMenuItem> menuItems) {
        context = activity;
        listener = activity;
        this.menuItems = menuItems;
        colorAccent = activity.getResources().getColor(R.color.colorAccent);
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        SimpleMenuItem menuItem = menuItems.get(position);
        Glide.with(context).load(menuItem.getIcon()).diskCacheStrategy( DiskCacheStrategy.ALL).into(holder.icon);
        holder.title.setText(menuItem.getTitle());
        holder.root.setOnClickListener(view -> {
            if (listener != null){
                // A tap on the entry with id 8 is still reported to the listener but leaves the
                // current highlight where it was.
                if (menuItem.getId() != 8){
                    setSelected(menuItem.getId());
                }
                listener.onMenuItemClicked(menuItem.getId());
                notifyDataSetChanged();
            }
        });
        // Unselected rows get color 0, which is fully transparent, so a recycled row that was
        // highlighted loses the accent.
        holder.root.setBackgroundColor(menuItem.isSelected() ? colorAccent : 0);

    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Clears every flag first and then marks only the first entry whose id matches, so at most one
     * row is highlighted; an unknown id leaves none selected.
     */
    public void setSelected(int menuItemId){
        for (SimpleMenuItem item : menuItems){
            item.setSelected(false);
        }
        for (SimpleMenuItem item : menuItems){
            if (item.getId() == menuItemId){
                item.setSelected(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, so they are
     * non-null only between the constructor and an unbind.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.menu_root) ViewGroup root;
        @BindView(R.id.menu_icon) ImageView icon;
        @BindView(R.id.menu_title) TextView title;

        MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
