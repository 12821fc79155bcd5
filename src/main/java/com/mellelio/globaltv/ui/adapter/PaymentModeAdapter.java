/*
 * Binds a list of payment modes to rows showing each mode's image and name, with a mark shown only
 * on modes flagged as default. Rows have no click handling. The list passed in is read on every
 * bind, so a caller that changes it must notify the adapter.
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

import com.bumptech.glide.Glide;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.PaymentMode;

import java.util.ArrayList;

/**
 * Display-only list of the payment modes the server offers, the default one marked.
 */
public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PaymentMode> paymentModes;

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> paymentModes) {
        this.context = context;
        // Kept by reference; getItemCount and onBindViewHolder read it directly.
        this.paymentModes = paymentModes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentMode paymentMode = paymentModes.get(position);
        holder.name.setText(paymentMode.getName());
        // Set on every bind because rows are recycled; GONE means rows without the mark do not
        // keep space for it.
        holder.defaultMark.setVisibility(paymentMode.isDefault() ? View.VISIBLE : View.GONE);
        // Loaded on every bind, replacing the request of the row's earlier item.
        Glide.with(context).load(paymentMode.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    /**
     * Views are looked up once per holder, not once per bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        View defaultMark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            defaultMark = itemView.findViewById(R.id.defaultMark);
        }
    }
}
