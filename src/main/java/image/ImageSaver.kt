/*
 * Both entry points hand the work to store and then toast success or failure. The suspend variant
 * does the write on the IO dispatcher, while saveBitmap does it on the calling thread.
 */
package image

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ToastUtils

/** Stores a picture in the album (MediaStore, Android 10 and later) or in the app's picture files. */
object ImageSaver {

    /** Saves off the main thread; null when there is no context or the save failed. */
    suspend fun saveBitmapAsync(context: Context?, bitmap: Bitmap): Uri? {
        val ctx = context?.applicationContext ?: return null
        // withContext returns only after store has finished, so the toast below runs back on the
        // caller's dispatcher.
        val uri = withContext(Dispatchers.IO) { store(ctx, bitmap) }
        ToastUtils.show(if (uri != null) "图片已保存到相册" else "图片保存失败")
        return uri
    }

    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
        val uri = store(context.applicationContext, bitmap)
        ToastUtils.show(if (uri != null) "图片已保存到相册" else "图片保存失败")
        return uri
    }

    private fun store(context: Context, bitmap: Bitmap): Uri? = try {
        // The millisecond timestamp gives each save a new name.
        val name = "market_${System.currentTimeMillis()}.jpg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the image in the shared Pictures folder.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            // insert returns null when no row can be made, and that null becomes the result. The
            // bitmap is written as JPEG at quality 90, so any transparency is lost.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.also { uri ->
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        } else {
            // Below Android 10 the image goes to the app-specific external Pictures directory
            // instead of the shared album.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
    } catch (e: Exception) {
        // Any exception during the save maps to null.
        e.printStackTrace()
        null
    }
}
