package com.iot.glb.bean;

import java.util.List;

public class Navigation {
    private List<NavigationBean> navigation;
    private List<ActiveProducttagBean> activeProducttag;

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public List<ActiveProducttagBean> getActiveProducttag() {
        return activeProducttag;
    }

    public static class NavigationBean {
        private String name;
        private String event;
        private String title;
        private String content;
        private String url;
        private String banner;
        private String isH5;

        public String getName() {
            return name;
        }

        public String getEvent() {
            return event;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getBanner() {
            return banner;
        }

        public String getIsH5() {
            return isH5;
        }
    }

    public static class ActiveProducttagBean {
        private String name;
        private String producttag;
        private String imagePath;

        public String getName() {
            return name;
        }

        public String getProducttag() {
            return producttag;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
