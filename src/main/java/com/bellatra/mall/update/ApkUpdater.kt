/*
 * Verifies a downloaded APK by MD5 and, on a match, hands it to the system installer. The
 * constructor creates the download folder; installIfVerified resolves the file there, hashes it
 * with computeMd5 and calls installApk only when the hash equals the expected one. On Android 8+
 * installApk first checks the unknown-sources permission and, if it is missing, opens its settings
 * screen instead of installing.
 */
package com.bellatra.mall.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.support.v4.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

class ApkUpdater{
    /**
     * Fixed folder under the external storage root; every apkName passed to installIfVerified is
     * resolved inside it.
     */
    val downloadDir = Environment.getExternalStorageDirectory().absolutePath+"/project/download"
    init {
        val f = File(downloadDir)
        if (!f.exists()) f.mkdirs()
    }
    /**
     * Returns the lowercase 32-digit hex MD5 of the file, or null if it is missing, is not a
     * regular file, or any read fails.
     */
    private fun computeMd5(file: File):String?{
        if (file.exists()&&file.isFile) {
            var digest: MessageDigest?=null
            val buffer = ByteArray(1024)
            var len:Int
            try {
                digest = MessageDigest.getInstance("MD5")
                val inputStream = FileInputStream(file)
                while(true){
                    len = inputStream.read(buffer,0,1024)
                    if (len > 0) {
                        digest.update(buffer, 0, len)
                    }
                    if (len <= 0) break
                }
                inputStream.close()
            }catch (e:Exception){
                e.printStackTrace()
                return null
            }
            val bytes = digest!!.digest()
            val bigInt = BigInteger(1, bytes)
            // BigInteger drops leading zeros, so a digest starting with byte 0x0a prints 31 digits
            // and padStart puts the leading 0 back.
            return bigInt.toString(16).padStart(32, '0')
        }
        return null
    }
    private fun openInstallPermissionSettings(activity: Activity){
        val uri = Uri.parse("package:"+activity.packageName)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivityForResult(intent, 0x100)
    }
    private fun installApk(activity: Activity,file:File){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!activity.packageManager.canRequestPackageInstalls()) {
                openInstallPermissionSettings(activity)
                return
            }
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(activity,"com.bellatra.mall.update.fileprovider",file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }else{
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }
    /**
     * Returns true whenever the hash matched, including when installApk only opened the permission
     * screen; md5 must be lowercase hex, as the comparison is case-sensitive.
     */
    fun installIfVerified(activity: Activity,apkName:String,md5:String):Boolean{
        val path = "${this.downloadDir}${File.separator}$apkName"
        val file = File(path)
        if (file.exists() && md5==computeMd5(file)) {
            installApk(activity,file)
            return true
        }
        return false
    }
}
