/*
 * One entry of the category picker, with a display name and a string id.
 */
package app.model;

public class CategoryOption {

    public String name;

    public String id;
}
