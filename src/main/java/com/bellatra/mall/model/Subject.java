/*
 * Holds an int code, a message and a list of DataBean entries. Each entry is a flat set of nine
 * Strings with camelCase names, unlike the underscore names in HotList.DataBean. No method
 * transforms data: every accessor reads or writes one field, the list is stored and returned by
 * reference, and unset fields read as null (or 0 for code).
 */
package com.bellatra.mall.model;

import java.util.List;

public final class Subject {

    private int code;
    private String msg;
    private List<DataBean> data;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final List<DataBean> getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each field is an independent String. image, cmsImage and appImage are kept separately, so
     * setting one never fills the others, and a caller that wants a fallback image must choose it
     * itself.
     */
    public static final class DataBean {
        private String id;
        private String name;
        private String showText;
        private String image;
        private String content;
        private String cmsImage;
        private String appImage;
        /**
         * activityStartTime and activityEndTime are neither parsed nor compared here. A start
         * later than the end is stored exactly as given.
         */
        private String activityStartTime;
        private String activityEndTime;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getShowText() {
            return showText;
        }

        public final String getImage() {
            return image;
        }

        public final String getContent() {
            return content;
        }

        public final String getCmsImage() {
            return cmsImage;
        }

        public final String getAppImage() {
            return appImage;
        }

        public final String getActivityStartTime() {
            return activityStartTime;
        }

        public final String getActivityEndTime() {
            return activityEndTime;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setShowText(String showText) {
            this.showText = showText;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setCmsImage(String cmsImage) {
            this.cmsImage = cmsImage;
        }

        public final void setAppImage(String appImage) {
            this.appImage = appImage;
        }

        public final void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public final void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }
    }


}
