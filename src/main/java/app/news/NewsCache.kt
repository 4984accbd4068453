/*
 * Loads four bundled JSON assets into shared MarketList fields on a background IO coroutine, so
 * other code can read them later. load returns at once, and each field stays null until its file
 * has been parsed, so callers must handle null or a partly filled cache. Files are read one after
 * another in a fixed order. An IOException stops the sequence, leaving later fields unset while
 * earlier ones keep their values.
 */
package app.news

import android.content.Context
import com.galtavex.fengshounongchang2.game.model.MarketList
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.JsonUtil
import util.LogUtil

object NewsCache {
    /**
     * Null until load has parsed njj_news.json; the other three fields follow the same rule for
     * their own files.
     */
    var njjNews: MarketList? = null
    var njNews: MarketList? = null
    var flNews: MarketList? = null
    var nyNews: MarketList? = null

    fun load(context: Context){

        // GlobalScope ties this work to no lifecycle, so it keeps running after the caller's
        // component ends.
        GlobalScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            LogUtil.log("start read:$startTime")
            var njjStream: InputStream? = null
            var njStream: InputStream? = null
            var flStream: InputStream? = null
            var nyStream: InputStream? = null

            try {

                context.applicationContext.run {
                    njjStream = assets.open("njj_news.json")
                    njjNews = JsonUtil.fromJson(String(njjStream!!.readBytes()), MarketList::class.java)

                    njStream = assets.open("nj_news.json")
                    njNews = JsonUtil.fromJson(String(njStream!!.readBytes()), MarketList::class.java)

                    flStream = assets.open("fl_news.json")
                    flNews = JsonUtil.fromJson(String(flStream!!.readBytes()), MarketList::class.java)

                    nyStream = assets.open("ny_news.json")
                    nyNews = JsonUtil.fromJson(String(nyStream!!.readBytes()), MarketList::class.java)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // All asset streams stay open until every file has been read
                try {
                    njjStream?.close()
                    njStream?.close()
                    flStream?.close()
                    nyStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // The elapsed time is logged whether or not reading succeeded, because this runs
                // in finally.
                val endTime = System.currentTimeMillis()
                LogUtil.log("read end:$endTime")
                LogUtil.log("read with:${endTime-startTime}")
            }
        }

    }
}
