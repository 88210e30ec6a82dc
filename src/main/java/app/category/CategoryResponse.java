/*
 * Gson model of the category reply: each JSON key named in @SerializedName fills the field below
 * it, and each entry of categoryData becomes one Category.
 */
package app.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {
    @SerializedName("categoryData")
    public List<Category> categories = null;
    @SerializedName("success")
    public int success;

    public static class Category {
        @SerializedName("grid_Id")
        public String gridId;
        @SerializedName("Image")
        public String imageUrl;
        @SerializedName("Name")
        public String name;
        @SerializedName("AppUrl")
        public String appUrl;
    }
}
