/*
 * Reads every saved like from the local database and shows the likes in the liked fragment's list.
 * An instance is built either around a LikedFragment, which loadLikedVideos uses, or around a
 * CategoryActivity, which CategoryResponseCallback uses; the field set by the other constructor
 * stays null. loadLikedVideos copies each tbl_liked row into a LikedItem and closes the cursor and
 * the database. It then installs a FavoritesAdapter whose taps call the fragment's openVideo with
 * the list and the position.
 */
package app.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordadex.newhindivideostatus.activity.CategoryActivity;

import app.model.LikedItem;
import app.ui.ActivityHost;
import app.ui.CategoryScreen;
import app.ui.adapter.FavoritesAdapter;
import app.util.DatabaseHelper;
import app.video.fragment.LikedFragment;

import java.util.ArrayList;
import java.util.List;

public class LikedVideosLoader {

    public ActivityHost activityHost;
    public CategoryScreen categoryScreen;

    public LikedVideosLoader(LikedFragment likedFragment) {
        this.activityHost = likedFragment;
    }

    public LikedVideosLoader(CategoryActivity categoryActivity) {
        this.categoryScreen = categoryActivity;
    }

    public void loadLikedVideos(Context context) {
        final ArrayList<LikedItem> likedVideos = new ArrayList<>();

        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        // Valid only when the LikedFragment constructor was used; otherwise activityHost is null
        // and the later recyclerView access throws.
        final LikedFragment likedFragment = (LikedFragment) activityHost;
        SQLiteDatabase rdb = databaseHelper.getWritableDatabase();
        Cursor cur = rdb.rawQuery("SELECT * FROM tbl_liked", null);
        if (cur.getCount() > 0) {
            // The cursor steps forward once per counted row, so the first moveToNext lands on row
            // 0 and the last one lands on the final row.
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToNext();
                LikedItem item = new LikedItem();
                cur.getString(cur.getColumnIndex("id"));
                String videoid = cur.getString(cur.getColumnIndex("videoid"));
                String videopath = cur.getString(cur.getColumnIndex("videopath"));
                String imagepath = cur.getString(cur.getColumnIndex("imagepath"));
                String videotitle = cur.getString(cur.getColumnIndex("videotitle"));
                String videoview = cur.getString(cur.getColumnIndex("videoview"));
                String videodownload = cur.getString(cur.getColumnIndex("videodownload"));

                item.videoId = videoid;
                item.videoPath = videopath;
                item.imagePath = imagepath;
                item.videoTitle = videotitle;
                item.videoView = videoview;
                item.videoDownload = videodownload;
                likedVideos.add(item);

            }
        }
        cur.close();
        rdb.close();


        final List<LikedItem> likedItems = likedVideos;
        likedFragment.recyclerView.setAdapter(new FavoritesAdapter(likedFragment.activity, likedVideos,
                position -> likedFragment.openVideo(likedItems, position)));

    }
}
