/*
 * Encodes the url into a 400 by 400 QR bitmap and puts it in the invite layout's image view, which
 * is made visible only here. The button only closes the overlay and calls nothing else.
 */
package com.galtavex.fengshounongchang2.game.overlay

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtavex.fengshounongchang2.databinding.OverlayInviteBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mivono.base.ui.BaseFragment

/** Shows [url] (the share link) as a QR code to scan. */
class OverlayQrCode(private val url: String) : BaseFragment<OverlayInviteBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayInviteBinding =
        OverlayInviteBinding.inflate(inflater, container, false)

    override fun onInit() {
        getBinding()?.run {
            ivCode.setImageBitmap(qrBitmap(url, 400))
            ivCode.visibility = View.VISIBLE
            tvContent.text = "扫码加入"
            btnOk.setOnClickListener(this@OverlayQrCode)
        }
    }

    override fun onViewClick(v: View?) = close()

    /**
     * ZXing encodes the text into a size by size BitMatrix, which is then copied pixel by pixel
     * into an ARGB bitmap.
     */
    private fun qrBitmap(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Index it maps to column it % size and row it / size, the row-major order createBitmap
        // reads. With size 400, index 401 is column 1, row 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
