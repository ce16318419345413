/*
 * Central constants for the app: user-facing error texts, the currency sign, the thumbnail suffix,
 * base URLs, on-device storage paths and the category and sort tab lists. Two base URLs can be
 * overridden through JVM system properties. Every path is built once, when the object is first
 * touched.
 */
package com.bellatra.mall.base

import android.os.Environment
import java.io.File

object AppConfig {

    val serverErrorMsg = "服务器异常，请稍候再试"

    val networkErrorMsg = "网络连接异常，请检查你的网络设置"

    val currencySymbol = "¥"

    val thumbnailSuffix = "_310x310.jpg"

    private val haodankuBaseUrl = "http://v2.api.haodanku.com"

    /**
     * System.getProperty returns the default when the property is unset, and it is read only at
     * object initialisation, so setting it later has no effect.
     */
    val restBaseUrl = System.getProperty("mall.restBaseUrl", "http://203.0.113.10:8080/rest/")

    val bannerImageBaseUrl = System.getProperty("mall.bannerImageBaseUrl", "http://img.haodanku.com")

    private val taobaoAccount = "sample_account"

    private val adzonePid = "YOUR_ADZONE_PID"

    private val encodedLabel = "张三"

    /**
     * The external storage root is read once, so every path built from it stays fixed for the life
     * of the process.
     */
    private val appStorageDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "DXMall"

    private val userDir = appStorageDir + File.separator + "user"

    private val userLogoPathPrefix = userDir + File.separator + "user_logo_"

    val userNameKey = "user_name"

    val userLogoKey = "user_logo"

    /**
     * The timestamp is taken at initialisation, so this path keeps the same name for the whole
     * process.
     */
    private val apkPath = appStorageDir + File.separator + "MALL" + System.currentTimeMillis() + ".apk"

    val categoryNames = arrayListOf(
        "精选",
        "女装",
        "男装",
        "内衣",
        "美妆",
        "配饰",
        "鞋品",
        "箱包",
        "儿童",
        "母婴",
        "居家",
        "美食",
        "数码",
        "家电",
        "车品",
        "文体")

    /**
     * Both lists have 16 entries, but 14 is absent here, so position 14 holds 15 and position 15
     * holds 16.
     */
    val categoryIds = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16)

    val sortTabNames = arrayListOf("今日上新", "9.9包邮", "30元封顶", "聚划算", "淘抢购", "品牌馆", "优质商品", "最新特卖")

    /**
     * Returns the prefix as is, with nothing appended to it.
     */
    fun getUserLogoPath(): String {
        return userLogoPathPrefix
    }

}
