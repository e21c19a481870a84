/*
 * Plain record that Gson fills for one entry of the more-apps list.
 */
package app.download;

/**
 * One app of the "moreApp" list, as Gson reads it.
 */
public class MoreAppItem {
    public String title;
    public String imageUrl;
    public String packageName;
}
