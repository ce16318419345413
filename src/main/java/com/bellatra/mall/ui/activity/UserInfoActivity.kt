/*
 * Lets the user change the stored avatar image and user name. Tapping the avatar row opens a
 * one-photo picker, and the chosen file is decoded down to at most 500 pixels on its longer edge
 * into avatarBitmap and shown at once. Nothing is stored until save: then the bitmap is written to
 * a new timestamped file, the file at the previous avatarPath is deleted, and the new path and the
 * name go into SharedPrefsCache before the screen closes. avatarPath is read in showUserInfo, so
 * it names the old file that saving replaces.
 */
package com.bellatra.mall.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bellatra.mall.R
import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.BaseActivity
import com.bellatra.mall.util.SharedPrefsCache
import com.bellatra.mall.util.ToastUtil
import com.bellatra.mall.util.imageutil.GlideLoaderFactory
import com.bellatra.mall.widget.CircleImageView
import io.reactivex.Observable
import me.iwf.photopicker.PhotoPicker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class UserInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the picked and resized avatar until save; null means no new image was picked, and save
     * then writes only the name.
     */
    private var avatarBitmap: Bitmap? = null

    private var avatarPath: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        val title = resources.getString(R.string.personal_info)
        setupTitleBar(title)

        initViews()
        showUserInfo()
    }

    private fun scaleBitmap(bitmap: Bitmap, maxWidth: Float): Bitmap {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()

        // The longer edge sets the factor, so a 1000 by 600 bitmap with maxWidth 500 is scaled by
        // 0.5 to 500 by 300.
        val maxedge = if (height > width) height else width

        val scaleWidth = maxWidth / maxedge
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleWidth)
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width.toInt(), height.toInt(), matrix, true)
    }

    private fun saveBitmap(bitmap: Bitmap, path: String) {
        saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG, 85)
    }

    /**
     * The image is written to path. Only once it is written is the file at avatarPath, the
     * previously stored avatar, deleted and path stored under the logo key.
     */
    private fun saveBitmapToFile(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int) {
        val file = File(avatarPath)
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(path)
            // If compress returns false, the old file is kept and the stored path is left
            // unchanged.
            if (bitmap.compress(format, quality, outputStream)) {
                if (file.exists()) {
                    file.delete()
                }
                SharedPrefsCache.putString(AppConfig.userLogoKey, path)
            }
        } catch (e: Exception) {

        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun loadAvatar(original: String) {
        Observable.just(original)
                .map { path ->
                    val options = BitmapFactory.Options()
                    // The first decode only fills outWidth and outHeight, without allocating
                    // pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, options)

                    var maxSize = if (options.outHeight > options.outWidth) options.outHeight else options.outWidth
                    val standardSize = 500
                    if (maxSize > standardSize) {
                        // Integer division gives a whole sample size; for a 1600-pixel edge it is
                        // 3, and since the decoded image can still be larger than 500, it is
                        // checked and scaled again.
                        val ratio: Int = maxSize / standardSize
                        if (ratio >= 1) {
                            options.inSampleSize = ratio
                            options.inJustDecodeBounds = false
                            avatarBitmap = BitmapFactory.decodeFile(path, options)
                            if (avatarBitmap!!.height > standardSize || avatarBitmap!!.width > standardSize) {
                                avatarBitmap = scaleBitmap(avatarBitmap!!, standardSize.toFloat())
                            }
                        }
                    } else {
                        // small images are used at their own size
                        options.inJustDecodeBounds = false
                        avatarBitmap = BitmapFactory.decodeFile(path, options)
                    }

                    ""
                }
                .compose(bindUntilDestroy())
                .subscribe {
                    // The map step only emits an empty string; the decoded image reaches the view
                    // through the avatarBitmap field.
                    if (null != avatarBitmap) {
                        findViewById<CircleImageView>(R.id.iv_avatar).setImageBitmap(avatarBitmap)
                    }
                }
    }

    private fun showUserInfo() {
        // Memory and disk caching are both turned off, so the avatar is always read from its file;
        // the user logo image is shown while loading and on error.
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_user_logo)
                .error(R.mipmap.ic_user_logo)
                .fallback(R.mipmap.ic_user_logo)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

        avatarPath = SharedPrefsCache.getString(AppConfig.userLogoKey)
        avatarPath?.apply {
            GlideLoaderFactory.createLoader(this@UserInfoActivity)
                    .displayPath(this, findViewById(R.id.iv_avatar),options )
        }
        val userName = SharedPrefsCache.getString(AppConfig.userNameKey)
        findViewById<EditText>(R.id.et_name).setText(userName)
    }

    private fun initViews() {
        findViewById<RelativeLayout>(R.id.ly_avatar).setOnClickListener(this)
        findViewById<Button>(R.id.save).setOnClickListener(this)
    }

    /**
     * Request code 233 is matched in onActivityResult to recognise the picker's answer.
     */
    private fun openPhotoPicker() {
        PhotoPicker
                .builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, 233)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {
            val photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
            photos?.apply {
                if (this.size > 0) {
                    // Only the first selected path is used, which matches the picker's limit of
                    // one photo.
                    val original = this[0]
                    loadAvatar(original)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view) {
            findViewById<RelativeLayout>(R.id.ly_avatar) -> {
                openPhotoPicker()
            }
            findViewById<Button>(R.id.save) -> {
                // Save is refused only when there is neither a new avatar nor a name; if an image
                // was picked, an empty name is still stored.
                if (null == avatarBitmap && findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
                    ToastUtil.showToast("用户名不允许空！")
                    return
                }

                avatarBitmap?.apply {
                    // The timestamp gives each save a new file name, and mkdirs creates the avatar
                    // folder if it is missing.
                    val outputPath = AppConfig.getUserLogoPath() + System.currentTimeMillis() + ".png"
                    File(outputPath).parentFile.mkdirs()
                    saveBitmap(this, outputPath)
                    // The bitmap is recycled once it is written, since the screen closes right
                    // after.
                    this.recycle()
                }
                SharedPrefsCache.putString(AppConfig.userNameKey, findViewById<EditText>(R.id.et_name).text.toString())
                ToastUtil.showToast("用户信息修改成功！")
                finish()
            }
        }
    }
}
