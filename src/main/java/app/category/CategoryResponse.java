package app.category;

import java.util.List;

/**
 * Gson-style mapping of the category response; categories stays null when the key is absent.
 */
public class CategoryResponse {
    @j.c.f.b0.b("categoryData")
    public List<Category> categories = null;
    @j.c.f.b0.b("success")
    public int success;

    public static class Category {
        /**
         * The serialized names must match the server keys exactly, including case.
         */
        @j.c.f.b0.b("grid_Id")
        public String gridId;
        @j.c.f.b0.b("Image")
        public String imageUrl;
        @j.c.f.b0.b("Name")
        public String name;
        @j.c.f.b0.b("AppUrl")
        public String appUrl;
    }
}
