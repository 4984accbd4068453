package com.mivono.base.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.mivono.navigation.Navigator
import io.reactivex.disposables.CompositeDisposable

/**
 * An activity that shows fragments and overlays in the view [containerId] names (0: none). Back goes
 * to the top fragment first.
 */
abstract class BaseActivity : AppCompatActivity() {

    var disposable: CompositeDisposable? = CompositeDisposable()

    open val containerId: Int
        get() = 0

    private val navigator = Navigator(this)

    fun navigator(): Navigator = navigator

    /** Shows [fragment] on top in the container; throws Navigator.ActivityNotFound without one. */
    open fun open(fragment: Fragment) {
        navigator.open(fragment)
    }

    fun open(cls: Class<out Activity>, bundle: Bundle? = null) {
        val intent = Intent(this, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    open fun close() {
        finish()
    }

    override fun onBackPressed() {
        if (!navigator.back()) super.onBackPressed()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
