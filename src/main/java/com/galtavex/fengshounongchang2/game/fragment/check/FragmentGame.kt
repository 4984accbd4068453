/*
 * Runs a letter-guessing quiz over a list of flowers, showing one flower at a time with five
 * letter buttons and three answer boxes. onInit reads the arguments, then loadFlowers fills
 * flowers from a serialized cache file or the bundled JSON asset and collects every name character
 * into letterPool. Next, showFlower resets the guess and deals the current name's letters plus
 * random decoys into the buttons. Each tap copies a letter into the next answer box, and after the
 * last letter of the name the guess is checked. A correct guess sets result, and after a delay the
 * quiz moves on and saveFlowers writes the list back to the cache.
 */
package com.galtavex.fengshounongchang2.game.fragment.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentGameBinding
import com.galtavex.fengshounongchang2.game.market.MarketProfileFragment
import com.galtavex.fengshounongchang2.game.model.FlowerData

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentGame : BaseFragment<FragmentGameBinding>() {

    companion object Factory {
        /**
         * The keys written here must match the ones onInit reads back; ids supplies one image per
         * flower, paired by position.
         */
        fun newInstance(fileName: String, title: String, ids: IntArray): FragmentGame {
            return FragmentGame().apply {
                arguments = Bundle().apply {
                    putString("fileName", fileName)
                    putString("title", title)
                    putIntArray("ids", ids)
                }
            }
        }
    }

    /**
     * Used both as the asset name and as the cache file name, so saved progress and its source
     * data share one name.
     */
    private var fileName = ""

    private var title  = ""

    /**
     * Set from the moment a correct guess is found until resetGuess clears it, and it blocks
     * letter taps in between.
     */
    private var solved = false

    /**
     * Indexed like a list of flowers, each with a name, a description, an image id and a solved
     * flag (result).
     */
    private var flowers : FlowerData? = null

    private var resIds : IntArray? = null

    /**
     * Holds each distinct character of every flower name, and fillLetterSlots draws its decoy
     * letters from here.
     */
    private val letterPool = mutableSetOf<Char>()

    /**
     * Holds the five letters shown on tvGuess1..tvGuess5, in order.
     */
    private val letterSlots = arrayOfNulls<Char>(5)

    /**
     * Answer position i is held by guessViews[i], and the check compares character i of the name
     * with this view's text.
     */
    private val guessViews = arrayOfNulls<TextView>(3)

    /**
     * Position of the flower now on screen.
     */
    private var index : Int = 0

    /**
     * The answer box that the next tapped letter fills.
     */
    @IntRange(from = 0, to = 2)
    private var guessPosition : Int = 0

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentGameBinding {
        return FragmentGameBinding.inflate(inflater, group, false)
    }

    override fun onInit() {
        arguments?. let { bundle ->
            fileName = bundle.getString("fileName", "")
            title = bundle.getString("title", "")
            resIds = bundle.getIntArray("ids")
        }

        getBinding()?.let {
            // The status bar height is used as the top margin so that the title sits below the
            // status bar.
            val params = (it.toolbar.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = AlienScreeUtils.getStatusBarHeight(requireActivity())
            }
            it.toolbar.tvTitle.layoutParams = params

            loadFlowers()
            it.toolbar.tvTitle.setBackgroundResource(R.mipmap.bg_title)
            it.toolbar.btnBack.setOnClickListener(this)
            it.upBtn.setOnClickListener(this)
            it.nextBtn.setOnClickListener(this)
            it.personProfileBtn.setOnClickListener(this)
            it.tvGuess1.setOnClickListener(this)
            it.tvGuess2.setOnClickListener(this)
            it.tvGuess3.setOnClickListener(this)
            it.tvGuess4.setOnClickListener(this)
            it.tvGuess5.setOnClickListener(this)

            // These must be set before showFlower runs, because resetGuess clears them.
            guessViews[0] = it.tvAnswer1
            guessViews[1] = it.tvAnswer2
            guessViews[2] = it.tvAnswer3

            // showFlower runs only if loading produced data, so a failed load leaves the screen
            // unfilled.
            flowers?.let {
                showFlower()
            }
        }
    }

    // Saved progress in the cache wins over the bundled asset
    private fun loadFlowers() {
        try {
            context?.let {
                val cacheFile = File(it.cacheDir, fileName)
                if (cacheFile.exists()) {
                    val fileInputStream = FileInputStream(cacheFile)
                    fileInputStream.use {
                        val inputStream = ObjectInputStream(fileInputStream)
                        // Reads back the object that saveFlowers wrote, including each flower's
                        // result flag.
                        flowers = inputStream.readObject() as FlowerData?
                        inputStream.close()
                    }
                } else {
                    val json = it.assets.open(fileName).use { s -> s.readBytes() }.toString(Charsets.UTF_8)
                    flowers = Gson().fromJson(json, FlowerData::class.java)
                }


                // For example, names "ABC" and "DE" give letterPool {A, B, C, D, E}, and the
                // flower at position 1 gets resIds[1].
                flowers?.let { f ->
                    if (f.isNotEmpty()) f.forEachIndexed { index, _ ->
                        f[index].resId = resIds!![index]
                        f[index].name.forEachIndexed { _, c ->
                            letterPool.add(c)
                        }
                    }
                    // Resume at the first unsolved flower
                    val position = f.indexOfFirst {
                        !it.result
                    }
                    // indexOfFirst returns -1 when every flower is solved, so index then stays 0
                    // and the quiz starts over.
                    if (position in 0 until f.size) {
                        index = position
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Saved progress that cannot be read is dropped, and the bundled asset is loaded instead.
            if (context?.let { File(it.cacheDir, fileName).delete() } == true) loadFlowers()
        } catch (e: JsonSyntaxException) {
            // A malformed asset leaves flowers null.
            e.printStackTrace()
        }
    }

    private fun showFlower() {
        // Clearing first means a new flower always starts with empty boxes, position 0 and solved
        // false.
        resetGuess()
        getBinding()?.let {
            flowers?.let { f ->
                if (index in f.indices)
                    f[index].let { flower ->
                        fillLetterSlots(index)
                        it.tvFlower.text = flower.name
                        it.tvDesc.text = flower.description.toString()
                    }
            }
        }
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            // Moving forward needs the current flower to be solved, and it wraps around: with 4
            // flowers, index 3 goes to 0.
            R.id.nextBtn -> {
                flowers?.let {
                    if (it[index].result) {
                        index = if (index < it.size - 1) index + 1 else 0
                    } else {
                        Toast.makeText(context, "请先完成当前关卡", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                showFlower()
            }
            // Moving back checks the previous flower with wrap-around, so with 4 flowers at index
            // 0 it checks flower 3, and on success it moves there.
            R.id.upBtn -> {
                flowers?.let {
                    if (it[(index - 1 + it.size) % it.size].result) {
                        index = if (index > 0) index - 1 else it.size - 1
                    } else {
                        Toast.makeText(context, "请先完成当前关卡", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                showFlower()
            }
            R.id.personProfileBtn -> {
                startFragment(MarketProfileFragment())
            }
            R.id.tvGuess1, R.id.tvGuess2, R.id.tvGuess3, R.id.tvGuess4, R.id.tvGuess5 -> {
                // A solved flower takes no more letters until the delayed advance has shown the next.
                if (solved) return
                try {
                    guessViews[guessPosition]?.let {
                        it.text = (view as? TextView)?.text
                    }

                    flowers?.let {
                        // The last letter of the answer has been placed: check the guess
                        if (it[index].name.length - 1 == guessPosition) {
                            solved = true
                            for (position in 0 until it[index].name.length) {
                                if (it[index].name[position].toString() != guessViews[position]?.text) {
                                    solved = false
                                    break
                                }
                            }
                            if (solved) {
                                getBinding()?.let {
                                    it.ivResult.setImageResource(R.mipmap.correct_icon)
                                }
                                // The flag is set at once, but it reaches the cache only when the
                                // delayed block calls saveFlowers.
                                it[index].result = true
                                Toast.makeText(context, "恭喜猜对了~", Toast.LENGTH_SHORT).show()
                                // During the 1200 ms wait, solved stays true so taps are ignored,
                                // and showFlower then clears it for the next flower, wrapping from
                                // the last flower to the first.
                                runDelayed(1200) {
                                    index++
                                    if (index > it.size - 1) index = 0
                                    showFlower()
                                    saveFlowers()
                                }
                            } else {
                                Toast.makeText(context, "猜错了~", Toast.LENGTH_SHORT).show()
                                getBinding()?.let { b ->
                                    b.ivResult.setImageResource(R.mipmap.default_smile)
                                }
                                // A wrong guess empties the boxes and starts again from the first
                                // box.
                                resetGuess()
                            }
                            return
                        } else {
                            guessPosition++
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun resetGuess() {
        getBinding()?.let { binding ->
            guessViews.forEach {
                it?.text = ""
            }
            binding.ivResult.setImageResource(R.mipmap.default_smile)
        }
        // These reset even when there is no binding, so the guess state never outlives a flower
        // change.
        guessPosition = 0
        solved = false
    }

    private fun runDelayed(delayMillis: Long, func: () -> Unit) {
        // The fragment's lifecycleScope is cancelled when its lifecycle is destroyed, so a pending
        // advance and save is dropped if the screen goes away first.
        lifecycleScope.launch {
            delay(delayMillis)
            func()
        }
    }

    // Puts the answer's letters into the slots, fills the rest with random other letters, then shuffles
    private fun fillLetterSlots(i : Int) {
        flowers?.let {
            if (i in it.indices) {
                // Name characters go into the first slots, up to the five slots available.
                for (index in 0 until it[i].name.length) {
                    if (index in letterSlots.indices)
                        letterSlots[index] = it[i].name[index]
                }
                // Decoys exclude everything now in the slots, and each pick is removed from pool,
                // so no letter appears twice; a 2-letter name gets 3 distinct decoys.
                if (letterSlots.size - it[i].name.length > 0) {
                    var pool = letterPool.minus(letterSlots)
                    for (index  in it[i].name.length until letterSlots.size) {
                        val position = Random.nextInt(pool.size)
                        letterSlots[index] = pool.elementAt(position)
                        pool = pool.minus(pool.elementAt(position))
                    }
                }
                // Shuffling mixes the answer letters among the decoys before they are shown.
                letterSlots.shuffle()
            }
            getBinding()?.let {
                it.tvGuess1.text = letterSlots[0].toString()
                it.tvGuess2.text = letterSlots[1].toString()
                it.tvGuess3.text = letterSlots[2].toString()
                it.tvGuess4.text = letterSlots[3].toString()
                it.tvGuess5.text = letterSlots[4].toString()
            }
        }
    }

    /**
     * Writes the whole list, solved flags included, over the cache file, which loadFlowers then
     * prefers over the asset.
     */
    private fun saveFlowers() {
        flowers?.let { f ->
            context?.let {
                try {
                    val outFile = File(it.cacheDir, fileName)
                    var isSave = true
                    if (!outFile.exists()) {
                        // If the file cannot be created, isSave turns false and nothing is
                        // written.
                        isSave = outFile.createNewFile()
                    }

                    if (isSave) {
                        val fileOutputStream = FileOutputStream(outFile)
                        fileOutputStream.use {
                            val outputStream = ObjectOutputStream(fileOutputStream)
                            outputStream.writeObject(f)
                            outputStream.close()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
