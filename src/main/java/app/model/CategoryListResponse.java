/*
 * Gson-mapped shape of the category-list reply: a success flag plus a list of categories, each
 * with a name, a numeric id and an icon path.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("success")
    public int success;

    @SerializedName("categoryData")
    public List<CategoryItem> categories;

    public static class CategoryItem {

        @SerializedName("CategoryName")
        public String categoryName;

        @SerializedName("CategoryID")
        public int categoryId;

        @SerializedName("IconPath")
        public String iconPath;
    }
}
