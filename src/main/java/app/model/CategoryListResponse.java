package app.model;

import java.util.List;

/**
 * Response body for the category list; success is read before categories.
 */
public class CategoryListResponse {

    @j.c.f.b0.b("success")
    public int success;

    @j.c.f.b0.b("categoryData")
    public List<CategoryItem> categories;

    /**
     * One server category; the integer id becomes a string in the bar.
     */
    public static class CategoryItem {

        @j.c.f.b0.b("CategoryName")
        public String categoryName;

        @j.c.f.b0.b("CategoryID")
        public int categoryId;

        @j.c.f.b0.b("IconPath")
        public String iconPath;
    }
}
