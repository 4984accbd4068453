package support

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

object ImageLoader {
    /** A Glide request for [url] tied to [fragment], or null when the fragment has no context. */
    @JvmStatic
    fun load(fragment: Fragment, url: String): RequestBuilder<Drawable>? =
        if (fragment.context == null) null else Glide.with(fragment).load(url)
}
