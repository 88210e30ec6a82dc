/*
 * Lists language choices, each row showing the name from a CategoryOption and the icon at the same
 * index in a parallel drawable list. Binding sets the font and loads the icon through Glide. It
 * also sets a click handler that reports the row position to the OnItemClickListener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nordadex.newhindivideostatus.R;

import app.model.CategoryOption;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public OnItemClickListener listener;
    /**
     * The empty list made here is replaced by the constructor's argument, which may be null;
     * getItemCount then gives zero.
     */
    public ArrayList<CategoryOption> languages = new ArrayList<>();
    /**
     * Must hold at least as many drawables as languages, since each row reads the icon at its own
     * position.
     */
    public ArrayList<Drawable> icons;

    public LanguageAdapter(ArrayList<CategoryOption> languages, Activity activity, ArrayList<Drawable> icons, OnItemClickListener listener) {
        this.activity = activity;
        this.icons = icons;
        this.listener = listener;
        this.languages = languages;

    }

    @Override
    public int getItemCount() {
        if (languages != null) {
            return languages.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LanguageHolder mHolder = (LanguageHolder) holder;

        // Loads the font asset on each bind.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "GothamMedium.ttf");
        mHolder.title.setTypeface(typeface);

        // the request for the icon drawable is built directly on the request manager
        RequestManager lRequestManager = Glide.with(activity);
        Drawable icon = icons.get(position);
        // Hands the drawable to the request directly in place of a URL or resource.
        lRequestManager.load(icon).into(mHolder.icon);
        mHolder.title.setText(languages.get(position).name);
        // The click reports the position given to this bind, not the holder's current adapter
        // position.
        mHolder.itemView.setOnClickListener(v -> mHolder.dispatchClick(listener, position, v));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_cat, parent, false);
        return new LanguageAdapter.LanguageHolder(view);
    }

    public class LanguageHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;

        public LanguageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_lang);
            icon = view.findViewById(R.id.img_lang_icon);
        }

        /**
         * Passes on only the position.
         */
        private void dispatchClick(OnItemClickListener listener, int position, View view) { listener.onItemClick(position); }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
