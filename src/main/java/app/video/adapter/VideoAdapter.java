/*
 * RecyclerView adapter over a list of VideoItem models. onCreateViewHolder inflates item_video
 * rows, onBindViewHolder fills in the title and one combined counts line, and a tap passes the
 * row's current adapter position to the OnItemClickListener. The list is held by reference, so
 * whoever changes it must also notify the adapter.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.punjabivideostatus.R;

import app.video.model.VideoResponse;

import java.util.List;

/**
 * Video list: a row shows the title and the counts; a tap reports its position.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<VideoResponse.VideoItem> videos;
    public final OnItemClickListener listener;

    public VideoAdapter(Context context, List<VideoResponse.VideoItem> videos, OnItemClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoResponse.VideoItem video = videos.get(position);
        holder.title.setText(video.videoTitle);
        // The three counts are joined in a fixed order; for example views "12", downloads "3" and
        // likes "5" give "12 views · 3 downloads · 5 likes", and a null count prints as "null".
        holder.counts.setText(video.viewCount + " views · " + video.downloadCount + " downloads · "
                + video.likeCount + " likes");
        // The position is read at tap time rather than captured at bind time, so a row that
        // shifted after binding still reports its current index; a row already removed reports
        // NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for a row.
        return videos == null ? 0 : videos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView counts;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_video_title);
            counts = view.findViewById(R.id.txt_video_counts);
        }
    }
}
