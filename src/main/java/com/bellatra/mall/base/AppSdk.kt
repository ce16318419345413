/*
 * Holds process-wide helpers in one singleton that must get the Application through init first:
 * getApp supplies the context every other helper uses and throws until init has run. Around it sit
 * unit and screen queries, API-level checks, a generated default user name, launching of in-app
 * and external screens, and saving of DbBean products to RecordStore as JSON on an RxJava io
 * thread. openProductDetail feeds the browsing history through saveHistory, while saveFavorite
 * stores a collection record and shows a toast at once.
 */
package com.bellatra.mall.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.WindowManager
import com.bellatra.mall.db.DbRecord
import com.bellatra.mall.db.HistoryEntity
import com.bellatra.mall.db.RecordStore
import com.bellatra.mall.model.DbBean
import com.bellatra.mall.ui.activity.ProductDetailActivity
import com.bellatra.mall.util.SharedPrefsCache
import com.bellatra.mall.util.ToastUtil
import com.google.gson.Gson
import io.reactivex.Observable

object AppSdk{

    /**
     * Set once by init; later init calls with another Application keep the first one.
     */
    private var app:Application?=null

    private val debug=true


    fun isDebug():Boolean {

        return debug
    }

    fun init(application: Application){

        if(app==null){
            app=application
        }

        if(isDebug()){

        }

        // Runs on every init, but initUserId writes a name only when none is stored yet.
        initUserId()
    }

    fun openActivity(context:Context,clazz:Class<*>){
        // The intent is built with the Application context; the given context only starts it.
        context.startActivity(Intent(getApp(),clazz))
    }

    fun getApp(): Application {

        return app?:throw RuntimeException("Don't forget invoke Sdk.init(app).")
    }

    fun dp2px(dp:Int): Int {
        // Converts with the display density and truncates, e.g. 20 dp at density 2.0 gives 40 px,
        // and 3 dp at 1.5 gives 4 (4.5 truncated).
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), AppSdk.getApp().resources.displayMetrics).toInt()
    }

    private fun initUserId(){
        if(TextUtils.isEmpty(SharedPrefsCache.getString(AppConfig.userNameKey))){

            val millis=System.currentTimeMillis().toString()
            // Keeps the digits after the first six of the millisecond clock, so a 13-digit value
            // leaves 7 digits for the name.
            val sub=millis.substring(6)

            SharedPrefsCache.putString(AppConfig.userNameKey,"User_"+sub)
        }
    }

    fun openProductDetail(bean: DbBean?, context: Context, isCollection:Boolean?=false){
        // A null bean does nothing; history is saved only when the bean has a short title, and
        // only after the detail screen has been started.
        if(bean!=null){
            val intent=Intent(getApp(), ProductDetailActivity::class.java)
            intent.putExtra("product_id",bean.itemid)
            intent.putExtra("isCollection",isCollection)
            context.startActivity(intent)

            if(bean.itemshorttitle!=null){
                saveHistory(bean)
            }
        }
    }


    /**
     * 打开链接，已安装淘宝时用淘宝打开
     * @param path 链接
     */
    fun openTaobaoUrl(path:String){

        if(TextUtils.isEmpty(path)){
            return
        }

        if(isAppInstalled("com.taobao.taobao")){
            val intent= Intent()
            intent.setAction(Intent.ACTION_VIEW)
            var url=path
            if(path.startsWith("https")){
                url= path.replaceFirst("https", "taobao")
            }else if(path.startsWith("http")){
                url= path.replaceFirst("http", "taobao")
            }
            intent.setData(Uri.parse(url))
            // NEW_TASK is needed because the activity is started from the Application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getApp().startActivity(intent)
        }else{
            val intent= Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(path))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getApp().startActivity(intent)
        }
    }

    fun saveHistory(data: DbBean) {

        val entity=HistoryEntity()
        entity.setJson(Gson().toJson(data))
        entity.setProductId(data.itemid)
        // just() gets the RecordStore on the calling thread; subscribeOn moves the emission, and
        // so the consumer's database write, onto an io thread.
        Observable.just(RecordStore.getInstance(getApp()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(HistorySaveConsumer(entity))

    }

    fun saveFavorite(data: DbBean) {
        val entity=DbRecord()
        entity.setJson(Gson().toJson(data))
        entity.setProductId(data.itemid)
        Observable.just(RecordStore.getInstance(getApp()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(FavoriteSaveConsumer(entity))

        // The toast shows right away, before the background save has run.
        ToastUtil.showToast("收藏成功！")

    }

    /**
     * App或浏览器是否安装
     * @return true已安装
     */
    fun isAppInstalled(packageName:String?): Boolean {
        if (packageName == null) {
            return  false
        }
        if ("" == packageName) {
            return  false
        }

        try {
            // A successful lookup means the package is installed; null or empty names are turned
            // away before the lookup.
            getApp().packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * 打开我的淘宝
     */
    fun openMyTaobao(){
        // Does nothing when the app is missing; any exception from launching its internal screen
        // is caught and dropped.
        try {
            if(isAppInstalled("com.taobao.taobao")){
                var intent=Intent()
                intent.setClassName("com.taobao.taobao","com.taobao.tao.mytaobao.MyTaoBaoActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                getApp().startActivity(intent)
            }
        }catch (e: Exception) {

        }
    }

    /**
     * 打开淘宝 购物车
     */
    fun openCart(){
        // Follows the same pattern as openMyTaobao but targets the app's cart screen.
        try {
            if(isAppInstalled("com.taobao.taobao")){
                var intent=Intent()
                intent.setClassName("com.taobao.taobao","com.taobao.android.trade.cart.CartTabActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                getApp().startActivity(intent)
            }
        }catch (e: Exception) {

        }
    }

    fun getScreenWidth():Int{

        val wm = getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        var point= Point()

        // getSize fills the point with the display size in pixels, so x is the width in the
        // current orientation.
        wm.defaultDisplay.getSize(point)

        return point.x
    }

    fun  getStatusBarHeight(): Int {
        var result = 0
        val resourceId = getApp().getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = getApp().getResources().getDimensionPixelSize(resourceId)
        }
        // Falls back to 20 dp in pixels when the platform dimen is missing or reports zero.
        result=if(result==0) AppSdk.dp2px(20)else  result
        return result
    }

    fun isLollipop(): Boolean{

        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP
    }

    fun isKitKat():Boolean{
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT
    }

    fun isMarshmallow():Boolean{

        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M

    }

    fun isNetworkAvailable(): Boolean {

        val connectivityManager = getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Only checks that an active network exists; its connected state is not checked.
        return networkInfo != null
    }
}
