/*
 * Shows a list of video qualities as item_quality rows, each displaying the quality's description,
 * and passes the tapped VideoQuality to the listener. The adapter keeps its own list, filled once
 * in the constructor, and binds each row by its position in that list.
 */
package app.quality;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.R;

import java.util.ArrayList;
import java.util.List;

import app.player.track.model.VideoQuality;

public class QualityAdapter extends RecyclerView.Adapter {

    public List<VideoQuality> qualities;
    public OnQualityClickListener listener;

    public QualityAdapter(List<VideoQuality> list, OnQualityClickListener onQualityClickListener) {
        // Copies the given list into a new one, so later changes to the caller's list do not reach
        // the adapter; a null list fails here.
        this.qualities = new ArrayList<>();
        this.qualities.addAll(list);
        this.listener = onQualityClickListener;
    }

    @Override
    public int getItemCount() {
        return this.qualities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QualityViewHolder qualityViewHolder = (QualityViewHolder) viewHolder;
        // The click handler captures the position at bind time and ignores the listener's boolean
        // result.
        qualityViewHolder.container.setOnClickListener(view -> listener.onQualityPicked(qualities.get(position)));
        qualityViewHolder.qualityText.setText(this.qualities.get(position).getDescription());
    }


    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView qualityText;

        public QualityViewHolder(View view) {
            super(view);
            this.container = view;
            this.qualityText = (TextView) view.findViewById(R.id.qualityDes);
        }
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public interface OnQualityClickListener {
        boolean onQualityPicked(VideoQuality videoQuality);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new QualityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quality, viewGroup, false));
    }
}
