// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
// a web link to share, with its title, thumbnail and description.
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private UMImage mThumb;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    /**
     * Stored only; never shared here.
     */
    public void setDescription(String description) {
        mDescription = description;
    }
}
