/*
 * Plain stand-in for ShareSDK's Platform (cn.sharesdk.framework): sharing is an outside service
 * and is not rebuilt. A platform is only its name; ShareParams keeps what would be shared, for
 * OnekeyShare to report.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String name;

    /**
     * Here a platform is only a name, unlike the library's Platform, which is built with a Context
     * and can share and authorize.
     */
    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "title=" + title + "\ntext=" + text + "\nurl=" + url + "\nimageUrl=" + imageUrl
                    + "\nshareType=" + shareType;
        }
    }
}
