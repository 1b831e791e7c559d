/*
 * RecyclerView adapter over PromoApp entries. Each cell from item_ad shows the app's name, and a
 * tap starts an ACTION_VIEW intent with the app's link, so the system picks the app that handles
 * that URI.
 */
package com.i.love.india.punjabivideostatus.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.punjabivideostatus.R;

import java.util.List;

/**
 * Promo grid: a cell shows the app's name and a tap opens its store link.
 */
public class AdListAdapter extends RecyclerView.Adapter<AdListAdapter.Holder> {
    public final Context context;
    public final List<AdResponse.PromoApp> apps;

    public AdListAdapter(Context context, List<AdResponse.PromoApp> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AdResponse.PromoApp app = apps.get(position);
        holder.name.setText(app.name);
        // The entry is captured at bind time, so a tap opens the link of the app bound to that
        // cell; if no installed app handles the link, startActivity throws
        // ActivityNotFoundException.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link))));
    }

    @Override
    public int getItemCount() {
        // size() is called on the list directly, so the list must not be null.
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_ad_name);
        }
    }
}
