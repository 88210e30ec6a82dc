/*
 * Retrofit callback that turns the category-list reply into the category screen's list. When the
 * body has success 1, it hides the progress bar and appends nine selection icons to the activity's
 * drawable list. It then builds options with a leading "All" entry followed by one per server
 * category, and installs a LanguageAdapter whose taps go back to the activity's openItem with that
 * same option list. The loader passed in must have been built around a CategoryActivity, because
 * its categoryScreen is cast to that class. Failures do nothing.
 */
package app.task;

import android.view.View;

import com.nordadex.newhindivideostatus.R;
import com.nordadex.newhindivideostatus.activity.CategoryActivity;

import app.model.CategoryListResponse;
import app.model.CategoryOption;
import app.ui.CategoryScreen;
import app.ui.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryResponseCallback implements Callback<CategoryListResponse> {
    /**
     * Supplies the CategoryScreen; only its categoryScreen field is read.
     */
    public final LikedVideosLoader loader;

    public CategoryResponseCallback(LikedVideosLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
        // An error status (no body) or any other success value leaves the screen unchanged, with
        // the progress bar still shown.
        if (response.body() != null && response.body().success == 1) {
            CategoryScreen categoryScreen = loader.categoryScreen;
            List<CategoryListResponse.CategoryItem> responseModel = response.body().categories;

            // The cast throws ClassCastException if the screen is any other CategoryScreen
            // implementation.
            CategoryActivity categoryActivity = (CategoryActivity) categoryScreen;
            categoryActivity.progressBar.setVisibility(View.GONE);

            // These icons are appended rather than replacing anything, so the adapter gets the
            // activity's shared list as it stands after these nine additions.
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat1));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat2));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat3));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat4));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat5));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat6));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat7));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat8));
            categoryActivity.drawables.add(categoryActivity.getResources().getDrawable(R.drawable.ic_select_cat9));

            // Position 0 is the "All" entry; the server categories follow it.
            ArrayList<CategoryOption> arrayList = new ArrayList<>();
            // The loop runs one extra pass for the "All" entry. A reply with 3 categories gives 4
            // options: index 0 is All, and index i maps to server item i-1.
            for (int i = 0; i < responseModel.size() + 1; i++) {
                CategoryOption bottom_Model = new CategoryOption();
                if (i == 0) {
                    bottom_Model.id = "0";
                    bottom_Model.name = "All";
                } else {
                    bottom_Model.name = responseModel.get(i - 1).categoryName;
                    // Ids become strings so that "0" for All and the server ids share one type.
                    bottom_Model.id = String.valueOf(responseModel.get(i - 1).categoryId);
                }
                arrayList.add(bottom_Model);
            }

            // The click listener passes this same arrayList, so position i indexes the options
            // built above.
            categoryActivity.recyclerView.setAdapter(new LanguageAdapter(arrayList, categoryActivity, categoryActivity.drawables, new LanguageAdapter.OnItemClickListener() {
                public void onItemClick(int i) {
                    categoryActivity.openItem(arrayList, i);
                }
            }));
        }
    }

    @Override
    public void onFailure(Call<CategoryListResponse> call, Throwable th) {
    }
}
