/*
 * Holds a status code, a min_id number, a message and a list of DataBean records describing items,
 * coupons, sellers and shops. Each value is a private field with a plain getter and setter that
 * read or write it directly, with no validation, copying or derived values. Unlike HomeDataList,
 * the class and its accessors are not final, and its bean uses getIs_ and setIs_ names. An unset
 * int reads 0 and an unset reference reads null, so callers check data and each string before
 * using them.
 */
package com.bellatra.mall.model;

import java.util.List;

/**
 * Not final, so a subclass can override any accessor; callers that depend on plain field access
 * should not assume it in a subclass.
 */
public class HomeTab {

    /**
     * Plain int with no range check; 0 until setCode runs.
     */
    private int code;
    /**
     * Stored as given and never updated by this class.
     */
    private int min_id;
    private String msg;
    /**
     * Null until setData runs, so callers test it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getMin_id() {
        return min_id;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        // Returns the stored list reference itself, so changes made through it are visible to
        // every holder of this object.
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        // Keeps the passed list rather than a copy; null is stored as is and later makes getData
        // return null.
        this.data = data;
    }

    /**
     * Static nested bean, so instances exist without a HomeTab and each one carries the values of
     * one item.
     */
    public static class DataBean {

        private String activity_type;
        private String activityid;
        private String coupon_condition;
        private String couponendtime;
        private String couponexplain;
        private String couponmoney;
        private String couponnum;
        /**
         * couponreceive and couponreceive2 are independent strings; nothing keeps them in step.
         */
        private String couponreceive;
        private String couponreceive2;
        private String couponstarttime;
        private String couponsurplus;
        private String couponurl;
        private String cuntao;
        /**
         * Price, discount and commission values are strings; this bean performs no parsing or
         * arithmetic on them.
         */
        private String discount;
        private String end_time;
        private String fqcat;
        private String general_index;
        private String guide_article;
        /**
         * Read through getIs_brand and written through setIs_brand, unlike HomeDataList.DataBean,
         * which uses is_brand() and set_brand.
         */
        private String is_brand;
        private String is_explosion;
        private String is_live;
        /**
         * Typed Object, so its runtime type depends on what was set; readers check it before
         * casting.
         */
        private Object isquality;
        private String itemdesc;
        private String itemendprice;
        private String itemid;
        private String itempic;
        private String itempic_copy;
        private String itemprice;
        private String itemsale;
        private String itemsale2;
        private String itemshorttitle;
        private String itemtitle;
        private Object me;
        private String online_users;
        /**
         * original_article and original_img are Object here but String in HomeDataList.DataBean,
         * so moving them across needs a cast or a conversion.
         */
        private Object original_article;
        private Object original_img;
        private Object planlink;
        private String product_id;
        private String report_status;
        private String seller_id;
        private String seller_name;
        private String sellernick;
        /**
         * shopid and shopname exist only in this bean; HomeDataList.DataBean has no matching
         * fields.
         */
        private String shopid;
        private String shopname;
        private String shoptype;
        /**
         * start_time and starttime are separate fields; neither setter writes the other.
         */
        private String start_time;
        private String starttime;
        private String taobao_image;
        private String tkmoney;
        private String tkrates;
        private String tktype;
        private String todaycouponreceive;
        private String todaysale;
        private String userid;
        private String videoid;

        public String getActivity_type() {
            return activity_type;
        }

        public String getActivityid() {
            return activityid;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public String getCouponendtime() {
            return couponendtime;
        }

        public String getCouponexplain() {
            return couponexplain;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getCouponnum() {
            return couponnum;
        }

        public String getCouponreceive() {
            return couponreceive;
        }

        public String getCouponreceive2() {
            return couponreceive2;
        }

        public String getCouponstarttime() {
            return couponstarttime;
        }

        public String getCouponsurplus() {
            return couponsurplus;
        }

        public String getCouponurl() {
            return couponurl;
        }

        public String getCuntao() {
            return cuntao;
        }

        public String getDiscount() {
            return discount;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFqcat() {
            return fqcat;
        }

        public String getGeneral_index() {
            return general_index;
        }

        public String getGuide_article() {
            return guide_article;
        }

        public String getIs_brand() {
            return is_brand;
        }

        public String getIs_explosion() {
            return is_explosion;
        }

        public String getIs_live() {
            return is_live;
        }

        /**
         * Returns the stored Object unchanged, which may be null.
         */
        public Object getIsquality() {
            return isquality;
        }

        public String getItemdesc() {
            return itemdesc;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItemid() {
            return itemid;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItempic_copy() {
            return itempic_copy;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getItemsale() {
            return itemsale;
        }

        public String getItemsale2() {
            return itemsale2;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public Object getMe() {
            return me;
        }

        public String getOnline_users() {
            return online_users;
        }

        /**
         * Returns an Object; a caller expecting text must check its type instead of assuming a
         * String.
         */
        public Object getOriginal_article() {
            return original_article;
        }

        /**
         * Returns whatever was passed to setOriginal_img, of any type or null.
         */
        public Object getOriginal_img() {
            return original_img;
        }

        public Object getPlanlink() {
            return planlink;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getReport_status() {
            return report_status;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getSellernick() {
            return sellernick;
        }

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoptype() {
            return shoptype;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTaobao_image() {
            return taobao_image;
        }

        public String getTkmoney() {
            return tkmoney;
        }

        public String getTkrates() {
            return tkrates;
        }

        public String getTktype() {
            return tktype;
        }

        public String getTodaycouponreceive() {
            return todaycouponreceive;
        }

        public String getTodaysale() {
            return todaysale;
        }

        public String getUserid() {
            return userid;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public void setCouponendtime(String couponendtime) {
            this.couponendtime = couponendtime;
        }

        public void setCouponexplain(String couponexplain) {
            this.couponexplain = couponexplain;
        }

        public void setCouponmoney(String couponmoney) {
            this.couponmoney = couponmoney;
        }

        public void setCouponnum(String couponnum) {
            this.couponnum = couponnum;
        }

        public void setCouponreceive(String couponreceive) {
            this.couponreceive = couponreceive;
        }

        public void setCouponreceive2(String couponreceive2) {
            this.couponreceive2 = couponreceive2;
        }

        public void setCouponstarttime(String couponstarttime) {
            this.couponstarttime = couponstarttime;
        }

        public void setCouponsurplus(String couponsurplus) {
            this.couponsurplus = couponsurplus;
        }

        public void setCouponurl(String couponurl) {
            this.couponurl = couponurl;
        }

        public void setCuntao(String cuntao) {
            this.cuntao = cuntao;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFqcat(String fqcat) {
            this.fqcat = fqcat;
        }

        public void setGeneral_index(String general_index) {
            this.general_index = general_index;
        }

        public void setGuide_article(String guide_article) {
            this.guide_article = guide_article;
        }

        /**
         * Stores the string as given; the bean does not turn it into a boolean.
         */
        public void setIs_brand(String is_brand) {
            this.is_brand = is_brand;
        }

        public void setIs_explosion(String is_explosion) {
            this.is_explosion = is_explosion;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public void setIsquality(Object isquality) {
            this.isquality = isquality;
        }

        public void setItemdesc(String itemdesc) {
            this.itemdesc = itemdesc;
        }

        public void setItemendprice(String itemendprice) {
            this.itemendprice = itemendprice;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setItempic(String itempic) {
            this.itempic = itempic;
        }

        public void setItempic_copy(String itempic_copy) {
            this.itempic_copy = itempic_copy;
        }

        public void setItemprice(String itemprice) {
            this.itemprice = itemprice;
        }

        public void setItemsale(String itemsale) {
            this.itemsale = itemsale;
        }

        public void setItemsale2(String itemsale2) {
            this.itemsale2 = itemsale2;
        }

        public void setItemshorttitle(String itemshorttitle) {
            this.itemshorttitle = itemshorttitle;
        }

        public void setItemtitle(String itemtitle) {
            this.itemtitle = itemtitle;
        }

        public void setMe(Object me) {
            this.me = me;
        }

        public void setOnline_users(String online_users) {
            this.online_users = online_users;
        }

        /**
         * Accepts an object of any type and replaces the earlier value without a check.
         */
        public void setOriginal_article(Object original_article) {
            this.original_article = original_article;
        }

        public void setOriginal_img(Object original_img) {
            this.original_img = original_img;
        }

        public void setPlanlink(Object planlink) {
            this.planlink = planlink;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setReport_status(String report_status) {
            this.report_status = report_status;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public void setSellernick(String sellernick) {
            this.sellernick = sellernick;
        }

        /**
         * Stores shopid with no format check; shopname is set separately and is not derived from
         * it.
         */
        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Writes only starttime; start_time keeps its own value.
         */
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTaobao_image(String taobao_image) {
            this.taobao_image = taobao_image;
        }

        public void setTkmoney(String tkmoney) {
            this.tkmoney = tkmoney;
        }

        public void setTkrates(String tkrates) {
            this.tkrates = tkrates;
        }

        public void setTktype(String tktype) {
            this.tktype = tktype;
        }

        public void setTodaycouponreceive(String todaycouponreceive) {
            this.todaycouponreceive = todaycouponreceive;
        }

        public void setTodaysale(String todaysale) {
            this.todaysale = todaysale;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Last setter; it stores videoid as given, and null is accepted.
         */
        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }
    }
}
