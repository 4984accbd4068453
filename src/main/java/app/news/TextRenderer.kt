package app.news

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows a news item's content, written as simple HTML (paragraphs, bold), in a TextView. */
class TextRenderer private constructor() {

    fun render(content: String?, textView: TextView) {
        textView.text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }

    companion object {
        private val instance = TextRenderer()

        @JvmStatic
        fun getInstance(): TextRenderer = instance
    }
}
