/*
 * Splash screen that fills in the hooks SplashActivity2 uses. It supplies ConfigurationViewModel's
 * configuration LiveData, the progress bar and retry views from activity_splash, and the home and
 * login screens to open. On retry it warns with a Snackbar when offline, but asks the view model
 * to reload either way.
 */
package dk.brarono.dorviren.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import logging.debug.DebugLog
import com.dorviren.freshfitness.R
import com.google.android.material.snackbar.Snackbar
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.entities.config.Configuration
import dk.brarono.dorviren.activities.main.MemberMainActivity
import dk.brarono.dorviren.theme.NetworkChecker
import dk.brarono.dorviren.ui.login.MemberLoginActivity
import dk.brarono.dorviren.viewmodel.ConfigurationViewModel

class SplashActivity : SplashActivity2() {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val viewModel2: ConfigurationViewModel by lazy {
        ViewModelProvider(this).get(ConfigurationViewModel::class.java)
    }

    override fun getConfigurationData(): LiveData<Resource<Configuration>> = viewModel2.configuration

    /**
     * Looked up on each call. These lookups only work after setContentView in onCreate.
     */
    override fun getProgressBar(): ProgressBar = findViewById<View>(R.id.progressBar) as ProgressBar

    override fun getRetryButton(): TextView = findViewById<View>(R.id.refreshButton) as TextView

    override fun navigateToHome() {
        startActivity((MemberMainActivity.Companion).newIntent(this))
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, MemberLoginActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.log("navFrag. onCreate()")

        setContentView(R.layout.activity_splash)
    }

    public override fun retryLoad() {
        // The Snackbar only informs the user. loadConfiguration(true) below runs whether or not
        // the network is up.
        if (!NetworkChecker.isNetworkAvailable(applicationContext)) {
            Snackbar
                .make(findViewById<View>(android.R.id.content), resources.getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                .show()
        }

        viewModel2.loadConfiguration(true)
    }
}
