/*
 * Holds a single-item detail result: int min_id and code, a message, and one DataBean rather than
 * a list. DataBean has fifty-six fields, all Strings except planlink and me, which are typed
 * Object and keep whatever was assigned. Prices, rates and counts are all text, so any numeric use
 * requires parsing by the caller. Every method reads or writes exactly one field with no
 * validation or copying, so unset references read as null and unset ints read as 0.
 */
package com.bellatra.mall.model;

public final class ProductDetail {

    /**
     * min_id and code are ints and read as 0 when never set.
     */
    private int         min_id;
    private int         code;
    private String      msg;
    /**
     * A single object, not a list as in HotList or SelectBean. getData returns null until setData
     * runs, so callers must check it before reading any item field.
     */
    private DataBean    data;

    public final int getMin_id() {
        return min_id;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final DataBean getData() {
        return data;
    }

    public final void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Every field is independent: no setter derives, clears or checks another field. Setting one
     * value, such as a price, leaves all related values exactly as they were.
     */
    public static final class DataBean {

        /**
         * couponstarttime and couponendtime stay raw Strings. Nothing here parses or orders them.
         */
        private String          couponendtime;
        private String          couponexplain;
        private String          couponmoney;
        /**
         * couponnum, couponreceive, couponreceive2 and couponsurplus are separate Strings. No
         * relation among them is computed or enforced here.
         */
        private String          couponnum;
        private String          couponreceive;
        private String          couponreceive2;
        private String          couponstarttime;
        private String          couponsurplus;
        private String          couponurl;
        /**
         * These three fields are reached through is_brand(), is_explosion(), is_live() and
         * set_brand, set_explosion, set_live. Those names drop the get prefix, and the setters
         * also drop the "is" part. Each getter returns the raw String, not a boolean.
         */
        private String          is_brand;
        private String          is_explosion;
        private String          is_live;
        private String          activityid;
        private String          activity_type;
        private String          coupon_condition;
        private String          cuntao;
        private String          discount;
        private String          down_type;
        /**
         * end_time, start_time and starttime are three distinct fields. start_time and starttime
         * differ only by an underscore and have their own setters, so a value written to one never
         * appears in the other.
         */
        private String          end_time;
        private String          fqcat;
        private String          general_index;
        private String          guide_article;
        private String          isquality;
        private String          itemdesc;
        private String          itemid;
        private String          itempic;
        private String          itempic_copy;
        /**
         * itemsale and itemsale2 are separate Strings with no link between them.
         */
        private String          itemsale;
        private String          itemshorttitle;
        private String          itemtitle;
        private String          original_article;
        private String          original_img;
        private String          shopname;
        private String          shopid;
        private String          start_time;
        private String          starttime;
        private String          taobaoImage;
        private String          todaycouponreceive;
        private String          todaysale;
        /**
         * tkmoney and tkrates are Strings here, while HotList.ItemDataBean keeps tkrates as a
         * double. Converting needs a call such as Double.parseDouble, which throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String          tkmoney;
        private String          tkrates;
        private String          tktype;
        private String          online_users;
        private String          product_id;
        private String          report_status;
        private String          seller_id;
        private String          seller_name;
        private String          sellernick;
        private String          shoptype;
        private String          userid;
        private String          videoid;
        /**
         * Prices are kept as text, so "9.90" stays "9.90" with its trailing zero, whereas a double
         * would print 9.9. Arithmetic requires parsing first.
         */
        private String          itemendprice;
        private String          itemprice;
        private String          itemsale2;
        /**
         * Both are typed Object and returned exactly as assigned. Callers must check the runtime
         * type, for example with instanceof, before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object          planlink;
        private Object          me;

        public final String getCouponendtime() {
            return couponendtime;
        }

        public final String getCouponexplain() {
            return couponexplain;
        }

        public final String getCouponmoney() {
            return couponmoney;
        }

        public final String getCouponnum() {
            return couponnum;
        }

        public final String getCouponreceive() {
            return couponreceive;
        }

        public final String getCouponreceive2() {
            return couponreceive2;
        }

        public final String getCouponstarttime() {
            return couponstarttime;
        }

        public final String getCouponsurplus() {
            return couponsurplus;
        }

        public final String getCouponurl() {
            return couponurl;
        }

        /**
         * Returns the raw String; null means never set.
         */
        public final String is_brand() {
            return is_brand;
        }

        public final String is_explosion() {
            return is_explosion;
        }

        public final String is_live() {
            return is_live;
        }

        public final String getActivityid() {
            return activityid;
        }

        public final String getActivity_type() {
            return activity_type;
        }

        public final String getCoupon_condition() {
            return coupon_condition;
        }

        public final String getCuntao() {
            return cuntao;
        }

        public final String getDiscount() {
            return discount;
        }

        public final String getDown_type() {
            return down_type;
        }

        public final String getEnd_time() {
            return end_time;
        }

        public final String getFqcat() {
            return fqcat;
        }

        public final String getGeneral_index() {
            return general_index;
        }

        public final String getGuide_article() {
            return guide_article;
        }

        public final String getIsquality() {
            return isquality;
        }

        public final String getItemdesc() {
            return itemdesc;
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

        public final String getItemsale() {
            return itemsale;
        }

        public final String getItemshorttitle() {
            return itemshorttitle;
        }

        public final String getItemtitle() {
            return itemtitle;
        }

        public final String getOriginal_article() {
            return original_article;
        }

        public final String getOriginal_img() {
            return original_img;
        }

        public final String getShopname() {
            return shopname;
        }

        public final String getShopid() {
            return shopid;
        }

        public final String getStart_time() {
            return start_time;
        }

        public final String getStarttime() {
            return starttime;
        }

        public final String getTaobaoImage() {
            return taobaoImage;
        }

        public final String getTodaycouponreceive() {
            return todaycouponreceive;
        }

        public final String getTodaysale() {
            return todaysale;
        }

        public final String getTkmoney() {
            return tkmoney;
        }

        public final String getTkrates() {
            return tkrates;
        }

        public final String getTktype() {
            return tktype;
        }

        public final String getOnline_users() {
            return online_users;
        }

        public final String getProduct_id() {
            return product_id;
        }

        public final String getReport_status() {
            return report_status;
        }

        public final String getSeller_id() {
            return seller_id;
        }

        public final String getSeller_name() {
            return seller_name;
        }

        public final String getSellernick() {
            return sellernick;
        }

        public final String getShoptype() {
            return shoptype;
        }

        public final String getUserid() {
            return userid;
        }

        public final String getVideoid() {
            return videoid;
        }

        public final String getItemendprice() {
            return itemendprice;
        }

        public final String getItemprice() {
            return itemprice;
        }

        public final String getItemsale2() {
            return itemsale2;
        }

        /**
         * Returns whatever Object was stored, including null; no conversion happens.
         */
        public final Object getPlanlink() {
            return planlink;
        }

        /**
         * Same as getPlanlink: the stored Object is returned unchanged.
         */
        public final Object getMe() {
            return me;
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

        /**
         * Writes the is_brand field despite the shorter name.
         */
        public final void set_brand(String is_brand) {
            this.is_brand = is_brand;
        }

        /**
         * Writes is_explosion.
         */
        public final void set_explosion(String is_explosion) {
            this.is_explosion = is_explosion;
        }

        /**
         * Writes is_live.
         */
        public final void set_live(String is_live) {
            this.is_live = is_live;
        }

        public final void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public final void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public final void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public final void setCuntao(String cuntao) {
            this.cuntao = cuntao;
        }

        public final void setDiscount(String discount) {
            this.discount = discount;
        }

        public final void setDown_type(String down_type) {
            this.down_type = down_type;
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

        public final void setIsquality(String isquality) {
            this.isquality = isquality;
        }

        public final void setItemdesc(String itemdesc) {
            this.itemdesc = itemdesc;
        }

        /**
         * Accepts any String, including null or non-numeric text; no format check happens here.
         */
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

        public final void setOnline_users(String online_users) {
            this.online_users = online_users;
        }

        public final void setOriginal_article(String original_article) {
            this.original_article = original_article;
        }

        public final void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        /**
         * Accepts any Object, including null, and stores the reference without copying.
         */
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

        public final void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public final void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public final void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        public final void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public final void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public final void setTaobaoImage(String taobaoImage) {
            this.taobaoImage = taobaoImage;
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
         * Stores any Object as given, like setPlanlink.
         */
        public final void setMe(Object me) {
            this.me = me;
        }

    }
}
