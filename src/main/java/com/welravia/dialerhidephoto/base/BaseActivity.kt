package com.welravia.dialerhidephoto.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.welravia.dialerhidephoto.utils.ConnectionLiveData
import kotlinx.coroutines.launch

/**
 * Runs the screen's initCall (its ad loading) once from onCreate, before the subclass has set its
 * binding, and again each time the network is reported available.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract suspend fun initCall()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { initCall() }
        ConnectionLiveData(applicationContext).observe(this) { connected ->
            if (connected) lifecycleScope.launch { initCall() }
        }
    }
}
