/*
 * Holds one decoded list result in three levels: a top object, a list of DataBean groups, and
 * inside each group a list of ItemDataBean entries. None of the three classes has logic. Every
 * method reads or writes exactly one field, so whatever fills these objects decides every value.
 * Until a setter runs, reference fields read as null and numeric fields read as zero, so a missing
 * value looks the same as a real zero. No setter copies its argument and no getter copies its
 * result.
 */
package com.bellatra.mall.model;

import java.util.List;

/**
 * Field names, underscores included, are the only link to incoming data if a field-name-based
 * mapper fills this class. Renaming a field such as min_id would then leave it at its default, 0.
 */
public final class HotList {
    /**
     * code is an int, so an unset value reads as 0, the same as an explicit 0. TodayBuy and Update
     * in this package keep code as a String instead, so comparisons differ from class to class.
     */
    private int            code;
    private String         msg;
    /**
     * Stored as given with no range check; an unset min_id reads as 0.
     */
    private int            min_id;

    /**
     * Null until setData runs. An empty list and a null list are different states, and callers
     * must handle both before iterating.
     */
    private List<DataBean> data;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final int getMin_id() {
        return min_id;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's contents.
     */
    public final List<DataBean> getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    /**
     * Keeps the caller's list reference, so any later change the caller makes to that list shows
     * up through getData.
     */
    public final void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group inside data: descriptive strings plus item_data, its own list of entries.
     * activity_start_time, activity_end_time, addtime and share_times are plain Strings. Nothing
     * here parses them or checks their order, so a start after the end is stored as given and
     * callers must convert the values themselves.
     */
    public static final class DataBean {
        private String        activity_end_time;
        private String        activity_start_time;
        private String        addtime;
        private String        app_hot_image;
        private String        content;
        private String        copy_text;
        private String        name;
        private String        share_times;
        private String        show_text;
        private String        subject_id;
        /**
         * Null until setItem_data runs, and separate for each group. Each entry also has its own
         * subject_id field, which is never compared with this group's subject_id.
         */
        private List<ItemDataBean> item_data;
        private String        item_type;

        public final String getActivity_end_time() {
            return activity_end_time;
        }

        public final String getActivity_start_time() {
            return activity_start_time;
        }

        public final String getAddtime() {
            return addtime;
        }

        public final String getApp_hot_image() {
            return app_hot_image;
        }

        public final String getContent() {
            return content;
        }

        public final String getCopy_text() {
            return copy_text;
        }

        public final String getName() {
            return name;
        }

        public final String getShare_times() {
            return share_times;
        }

        public final String getShow_text() {
            return show_text;
        }

        public final String getSubject_id() {
            return subject_id;
        }

        public final List<ItemDataBean> getItem_data() {
            return item_data;
        }

        public final String getItem_type() {
            return item_type;
        }

        public final void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public final void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public final void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public final void setApp_hot_image(String app_hot_image) {
            this.app_hot_image = app_hot_image;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setCopy_text(String copy_text) {
            this.copy_text = copy_text;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setShare_times(String share_times) {
            this.share_times = share_times;
        }

        public final void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        public final void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public final void setItem_data(List<ItemDataBean> item_data) {
            this.item_data = item_data;
        }

        public final void setItem_type(String item_type) {
            this.item_type = item_type;
        }


        /**
         * One entry of item_data. Only itemprice, itemendprice and tkrates are primitive doubles,
         * so they read 0.0 when never set. Every other field, including itemsale and couponmoney,
         * is a String that may be null and must be parsed by the caller.
         */
        public static final class ItemDataBean {
            private String                                  activity_type;
            private String                                  clickurl;
            private String                                  couponendtime;
            private String                                  couponmoney;
            private String                                  couponstarttime;
            private String                                  couponurl;
            private String                                  fqcat;
            private String                                  guide_article;
            private String                                  itemdesc;
            /**
             * itemendprice and itemprice are independent doubles, and no relation between them is
             * checked. Arithmetic on them follows binary floating point: 19.9 - 9.9 gives
             * 9.999999999999998 rather than 10.0, so round before display.
             */
            private double                                  itemendprice;
            private String                                  itemid;
            private String                                  itempic;
            private String                                  itempic_copy;
            private double                                  itemprice;
            /**
             * itemsale and itemsale2 are separate fields, and no setter keeps them in step.
             */
            private String                                  itemsale;
            private String                                  itemsale2;
            private String                                  itemshorttitle;
            private String                                  itemtitle;
            private String                                  product_id;
            private String                                  shoptype;
            private String                                  subject_id;
            private double                                  tkrates;
            private String                                  todaysale;
            private String                                  videoid;
            /**
             * These two fields have no get/set-prefixed accessors. They are reached only through
             * is_brand()/set_brand and is_live()/set_live at the end of this class.
             */
            private String                                  is_brand;
            private String                                  is_live;

            public final String getActivity_type() {
                return activity_type;
            }

            public final String getClickurl() {
                return clickurl;
            }

            public final String getCouponendtime() {
                return couponendtime;
            }

            public final String getCouponmoney() {
                return couponmoney;
            }

            public final String getCouponstarttime() {
                return couponstarttime;
            }

            public final String getCouponurl() {
                return couponurl;
            }

            public final String getFqcat() {
                return fqcat;
            }

            public final String getGuide_article() {
                return guide_article;
            }

            public final String getItemdesc() {
                return itemdesc;
            }

            /**
             * Returns 0.0 when never set, which cannot be told apart from a real zero.
             */
            public final double getItemendprice() {
                return itemendprice;
            }

            public final String getItemid() {
                return itemid;
            }

            public final String getItempic() {
                return itempic;
            }

            public final String getItempic_copy() {
                return itempic_copy;
            }

            public final double getItemprice() {
                return itemprice;
            }

            public final String getItemsale() {
                return itemsale;
            }

            public final String getItemsale2() {
                return itemsale2;
            }

            public final String getItemshorttitle() {
                return itemshorttitle;
            }

            public final String getItemtitle() {
                return itemtitle;
            }

            public final String getProduct_id() {
                return product_id;
            }

            public final String getShoptype() {
                return shoptype;
            }

            public final String getSubject_id() {
                return subject_id;
            }

            /**
             * A primitive double here, while ProductDetail.DataBean stores tkrates as a String.
             * Moving a value between the two needs an explicit conversion.
             */
            public final double getTkrates() {
                return tkrates;
            }

            public final String getTodaysale() {
                return todaysale;
            }

            public final String getVideoid() {
                return videoid;
            }

            public final void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public final void setClickurl(String clickurl) {
                this.clickurl = clickurl;
            }

            public final void setCouponendtime(String couponendtime) {
                this.couponendtime = couponendtime;
            }

            public final void setCouponmoney(String couponmoney) {
                this.couponmoney = couponmoney;
            }

            public final void setCouponstarttime(String couponstarttime) {
                this.couponstarttime = couponstarttime;
            }

            public final void setCouponurl(String couponurl) {
                this.couponurl = couponurl;
            }

            public final void setFqcat(String fqcat) {
                this.fqcat = fqcat;
            }

            public final void setGuide_article(String guide_article) {
                this.guide_article = guide_article;
            }

            public final void setItemdesc(String itemdesc) {
                this.itemdesc = itemdesc;
            }

            public final void setItemendprice(double itemendprice) {
                this.itemendprice = itemendprice;
            }

            public final void setItemid(String itemid) {
                this.itemid = itemid;
            }

            public final void setItempic(String itempic) {
                this.itempic = itempic;
            }

            public final void setItempic_copy(String itempic_copy) {
                this.itempic_copy = itempic_copy;
            }

            public final void setItemprice(double itemprice) {
                this.itemprice = itemprice;
            }

            public final void setItemsale(String itemsale) {
                this.itemsale = itemsale;
            }

            public final void setItemsale2(String itemsale2) {
                this.itemsale2 = itemsale2;
            }

            public final void setItemshorttitle(String itemshorttitle) {
                this.itemshorttitle = itemshorttitle;
            }

            public final void setItemtitle(String itemtitle) {
                this.itemtitle = itemtitle;
            }

            public final void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public final void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public final void setSubject_id(String subject_id) {
                this.subject_id = subject_id;
            }

            public final void setTkrates(double tkrates) {
                this.tkrates = tkrates;
            }

            public final void setTodaysale(String todaysale) {
                this.todaysale = todaysale;
            }

            public final void setVideoid(String videoid) {
                this.videoid = videoid;
            }

            /**
             * Returns the raw String, not a boolean. Null means it was never set, and any flag
             * meaning has to be parsed by the caller.
             */
            public final String is_brand() {
                return is_brand;
            }

            /**
             * The name drops the "is" part, but it writes the is_brand field.
             */
            public final void set_brand(String is_brand) {
                this.is_brand = is_brand;
            }

            /**
             * Same pattern as is_brand(): the raw String, null when unset.
             */
            public final String is_live() {
                return is_live;
            }

            /**
             * Writes the is_live field despite the shorter name.
             */
            public final void set_live(String is_live) {
                this.is_live = is_live;
            }
        }
    }
}
