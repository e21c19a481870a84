/*
 * Plain record whose public fields Gson fills from one list entry. Being Serializable lets a whole
 * item travel in an Intent extra, and its folder joined with an image or file name forms a server
 * path.
 */
package app.download;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One map or mod of a content list, as Gson reads it. The detail screen gets it as an Intent extra.
 */
public class MapItem implements Serializable {
    public String name;
    public String folder;
    public String title;
    public String description;
    public ArrayList<String> images;
    public String[] files;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
