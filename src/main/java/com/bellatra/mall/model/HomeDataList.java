/*
 * Holds a status code, a message, a min_id number and a list of DataBean records whose string
 * fields describe an item's coupon, prices, sales, seller and activity. Each value sits in a
 * private field behind a final getter and setter that read or write it directly, with no
 * validation, conversion or copying. An unset int reads 0 and an unset reference reads null, so
 * callers check data and each string before using them. The outer object and its DataBean entries
 * share nothing except the list reference that data holds.
 */
package com.bellatra.mall.model;

import java.util.List;

/**
 * Declared final with final accessors, so nothing can subclass it or override a getter to add
 * checks or defaults.
 */
public final class HomeDataList {
    /**
     * Plain int with no range check; it stays 0 until setCode runs, and the class gives no meaning
     * to any particular value.
     */
    private int code;
    /**
     * Null until setData is called, so iterating getData() on a fresh object throws a
     * NullPointerException rather than looping zero times.
     */
    private List<DataBean> data;
    /**
     * Stored as given and never changed by this class; it reads 0 until setMin_id runs.
     */
    private int min_id;
    /**
     * Null until set; the class neither checks nor trims the text.
     */
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final List<DataBean> getData() {
        // Returns the stored list itself, not a copy, so adding or removing entries through it
        // changes what every later caller sees.
        return this.data;
    }

    public final int getMin_id() {
        return this.min_id;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<DataBean> data) {
        // Keeps the caller's list reference, so later edits the caller makes to that list show
        // through getData; null is accepted and simply stored.
        this.data = data;
    }

    public final void setMin_id(int min_id) {
        // Any int is stored, including negative values and 0, with no comparison to the earlier
        // value.
        this.min_id = min_id;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so a DataBean needs no HomeDataList instance and can be built and
     * filled on its own, one item per instance.
     */
    public static final class DataBean {
        /**
         * Only this bean has activity_plan; HomeTab.DataBean has no such field, so code that
         * copies between the two beans has nowhere to put it.
         */
        private String activity_plan;
        private String activity_type;
        private String activityid;
        private String coupon_condition;
        private String couponendtime;
        private String couponexplain;
        /**
         * Coupon amounts, counts and rates are kept as String; nothing here parses them, so a
         * caller needing a number must convert and handle text that does not parse.
         */
        private String couponmoney;
        private String couponnum;
        private String couponreceive;
        /**
         * couponreceive and couponreceive2 are separate fields; setting one leaves the other
         * untouched.
         */
        private String couponreceive2;
        private String couponstarttime;
        private String couponsurplus;
        private String couponurl;
        private String cuntao;
        /**
         * deposit and deposit_deduct exist only in this bean, not in HomeTab.DataBean.
         */
        private String deposit;
        private String deposit_deduct;
        private String discount;
        /**
         * end_time is independent of couponendtime; each has its own setter and neither is derived
         * from the other.
         */
        private String end_time;
        private String fqcat;
        private String general_index;
        private String guide_article;
        /**
         * is_brand, is_explosion and is_live are read through is_brand(), is_explosion() and
         * is_live() and written through set_brand, set_explosion and set_live, not through the
         * getIs_/setIs_ names HomeTab.DataBean uses.
         */
        private String is_brand;
        private String is_explosion;
        private String is_live;
        /**
         * Typed Object, so it can hold a value of any type; readers check the runtime type before
         * casting, or a ClassCastException follows.
         */
        private Object isquality;
        private String itemdesc;
        /**
         * itemendprice and itemprice are both strings with no link between them; the bean never
         * computes one from the other or from couponmoney.
         */
        private String itemendprice;
        private String itemid;
        private String itempic;
        /**
         * itempic_copy is a separate field from itempic, and setting itempic does not fill it.
         */
        private String itempic_copy;
        private String itemprice;
        /**
         * itemsale and itemsale2 are independent; neither setter touches the other field.
         */
        private String itemsale;
        private String itemsale2;
        private String itemshorttitle;
        private String itemtitle;
        /**
         * Another Object-typed field, along with isquality and planlink, whose runtime type is
         * whatever the setter received.
         */
        private Object me;
        private String online_users;
        private String original_article;
        /**
         * Typed String here, while HomeTab.DataBean declares original_img and original_article as
         * Object, so values moved between the two need a conversion or a cast.
         */
        private String original_img;
        private Object planlink;
        private String product_id;
        private String report_status;
        private String seller_id;
        private String seller_name;
        private String sellernick;
        private String shoptype;
        /**
         * start_time and starttime are two distinct fields; reading one never returns the value
         * written to the other.
         */
        private String start_time;
        private String starttime;
        private String taobao_image;
        private String tkmoney;
        private String tkrates;
        private String tktype;
        private String todaycouponreceive;
        /**
         * todaysale and todaycouponreceive are plain strings set from outside; the bean keeps no
         * running count and never resets them.
         */
        private String todaysale;
        private String userid;
        private String videoid;

        public final String getActivity_plan() {
            return this.activity_plan;
        }

        public final String getActivity_type() {
            return this.activity_type;
        }

        public final String getActivityid() {
            return this.activityid;
        }

        public final String getCoupon_condition() {
            return this.coupon_condition;
        }

        public final String getCouponendtime() {
            return this.couponendtime;
        }

        public final String getCouponexplain() {
            return this.couponexplain;
        }

        public final String getCouponmoney() {
            return this.couponmoney;
        }

        public final String getCouponnum() {
            return this.couponnum;
        }

        public final String getCouponreceive() {
            return this.couponreceive;
        }

        public final String getCouponreceive2() {
            return this.couponreceive2;
        }

        public final String getCouponstarttime() {
            return this.couponstarttime;
        }

        public final String getCouponsurplus() {
            return this.couponsurplus;
        }

        public final String getCouponurl() {
            return this.couponurl;
        }

        public final String getCuntao() {
            return this.cuntao;
        }

        public final String getDeposit() {
            return this.deposit;
        }

        public final String getDeposit_deduct() {
            return this.deposit_deduct;
        }

        public final String getDiscount() {
            return this.discount;
        }

        public final String getEnd_time() {
            return this.end_time;
        }

        public final String getFqcat() {
            return this.fqcat;
        }

        public final String getGeneral_index() {
            return this.general_index;
        }

        public final String getGuide_article() {
            return this.guide_article;
        }

        /**
         * Returns the stored Object unchanged; a caller that expects a particular type must test
         * it with instanceof before casting.
         */
        public final Object getIsquality() {
            return this.isquality;
        }

        public final String getItemdesc() {
            return this.itemdesc;
        }

        public final String getItemendprice() {
            return this.itemendprice;
        }

        public final String getItemid() {
            return this.itemid;
        }

        public final String getItempic() {
            return this.itempic;
        }

        public final String getItempic_copy() {
            return this.itempic_copy;
        }

        public final String getItemprice() {
            return this.itemprice;
        }

        public final String getItemsale() {
            return this.itemsale;
        }

        public final String getItemsale2() {
            return this.itemsale2;
        }

        public final String getItemshorttitle() {
            return this.itemshorttitle;
        }

        public final String getItemtitle() {
            return this.itemtitle;
        }

        /**
         * Returns whatever was passed to setMe, which may be null or an object of any type.
         */
        public final Object getMe() {
            return this.me;
        }

        public final String getOnline_users() {
            return this.online_users;
        }

        public final String getOriginal_article() {
            return this.original_article;
        }

        public final String getOriginal_img() {
            return this.original_img;
        }

        /**
         * planlink is returned as an Object, so a caller decides how to read it by checking its
         * runtime type.
         */
        public final Object getPlanlink() {
            return this.planlink;
        }

        public final String getProduct_id() {
            return this.product_id;
        }

        public final String getReport_status() {
            return this.report_status;
        }

        public final String getSeller_id() {
            return this.seller_id;
        }

        public final String getSeller_name() {
            return this.seller_name;
        }

        public final String getSellernick() {
            return this.sellernick;
        }

        public final String getShoptype() {
            return this.shoptype;
        }

        public final String getStart_time() {
            return this.start_time;
        }

        public final String getStarttime() {
            return this.starttime;
        }

        public final String getTaobao_image() {
            return this.taobao_image;
        }

        public final String getTkmoney() {
            return this.tkmoney;
        }

        public final String getTkrates() {
            return this.tkrates;
        }

        public final String getTktype() {
            return this.tktype;
        }

        public final String getTodaycouponreceive() {
            return this.todaycouponreceive;
        }

        public final String getTodaysale() {
            return this.todaysale;
        }

        public final String getUserid() {
            return this.userid;
        }

        public final String getVideoid() {
            return this.videoid;
        }

        /**
         * Named is_brand() rather than getIs_brand(); it only returns the field and does no
         * boolean conversion of the string.
         */
        public final String is_brand() {
            return this.is_brand;
        }

        /**
         * Returns the raw is_explosion string, null if set_explosion was never called.
         */
        public final String is_explosion() {
            return this.is_explosion;
        }

        public final String is_live() {
            return this.is_live;
        }

        public final void setActivity_plan(String activity_plan) {
            this.activity_plan = activity_plan;
        }

        public final void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public final void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public final void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public final void setCouponendtime(String couponendtime) {
            this.couponendtime = couponendtime;
        }

        public final void setCouponexplain(String couponexplain) {
            this.couponexplain = couponexplain;
        }

        public final void setCouponmoney(String couponmoney) {
            this.couponmoney = couponmoney;
        }

        public final void setCouponnum(String couponnum) {
            this.couponnum = couponnum;
        }

        public final void setCouponreceive(String couponreceive) {
            this.couponreceive = couponreceive;
        }

        public final void setCouponreceive2(String couponreceive2) {
            this.couponreceive2 = couponreceive2;
        }

        public final void setCouponstarttime(String couponstarttime) {
            this.couponstarttime = couponstarttime;
        }

        public final void setCouponsurplus(String couponsurplus) {
            this.couponsurplus = couponsurplus;
        }

        public final void setCouponurl(String couponurl) {
            this.couponurl = couponurl;
        }

        public final void setCuntao(String cuntao) {
            this.cuntao = cuntao;
        }

        public final void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public final void setDeposit_deduct(String deposit_deduct) {
            this.deposit_deduct = deposit_deduct;
        }

        public final void setDiscount(String discount) {
            this.discount = discount;
        }

        public final void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public final void setFqcat(String fqcat) {
            this.fqcat = fqcat;
        }

        public final void setGeneral_index(String general_index) {
            this.general_index = general_index;
        }

        public final void setGuide_article(String guide_article) {
            this.guide_article = guide_article;
        }

        /**
         * Accepts any object, including null, and replaces the earlier value with no type check.
         */
        public final void setIsquality(Object isquality) {
            this.isquality = isquality;
        }

        public final void setItemdesc(String itemdesc) {
            this.itemdesc = itemdesc;
        }

        public final void setItemendprice(String itemendprice) {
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

        public final void setItemprice(String itemprice) {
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

        /**
         * Stores the argument as given; no copy is made, so changes to a mutable object passed in
         * show through getMe.
         */
        public final void setMe(Object me) {
            this.me = me;
        }

        public final void setOnline_users(String online_users) {
            this.online_users = online_users;
        }

        public final void setOriginal_article(String original_article) {
            this.original_article = original_article;
        }

        public final void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public final void setPlanlink(Object planlink) {
            this.planlink = planlink;
        }

        public final void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public final void setReport_status(String report_status) {
            this.report_status = report_status;
        }

        public final void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public final void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public final void setSellernick(String sellernick) {
            this.sellernick = sellernick;
        }

        public final void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        /**
         * Writes only start_time; starttime keeps its own value and is set through setStarttime.
         */
        public final void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public final void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public final void setTaobao_image(String taobao_image) {
            this.taobao_image = taobao_image;
        }

        public final void setTkmoney(String tkmoney) {
            this.tkmoney = tkmoney;
        }

        public final void setTkrates(String tkrates) {
            this.tkrates = tkrates;
        }

        public final void setTktype(String tktype) {
            this.tktype = tktype;
        }

        public final void setTodaycouponreceive(String todaycouponreceive) {
            this.todaycouponreceive = todaycouponreceive;
        }

        public final void setTodaysale(String todaysale) {
            this.todaysale = todaysale;
        }

        public final void setUserid(String userid) {
            this.userid = userid;
        }

        public final void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        /**
         * Writes the is_brand field despite the shorter name; the matching reader is is_brand().
         */
        public final void set_brand(String is_brand) {
            this.is_brand = is_brand;
        }

        /**
         * Writes is_explosion; the matching reader is is_explosion().
         */
        public final void set_explosion(String is_explosion) {
            this.is_explosion = is_explosion;
        }

        /**
         * Writes is_live with no check on the text; the matching reader is is_live().
         */
        public final void set_live(String is_live) {
            this.is_live = is_live;
        }
    }
}
