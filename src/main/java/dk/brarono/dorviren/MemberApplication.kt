/*
 * Sets up the app at process start. onCreate resets the stored domain and points the network
 * helpers at the domain and auth header. It also starts location tracking, logs locale and domain
 * to Crashlytics, and creates a notification channel. A configuration view model is observed for
 * the whole process, and each successful load is saved to preferences before theme colors are
 * reloaded. Process lifecycle callbacks store a background timestamp on stop. On the next start,
 * if at least 60 minutes have passed, they force a configuration refetch.
 */
package dk.brarono.dorviren

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dorviren.freshfitness.R
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dk.dorviren.data.remote.RetrofitHelper
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.config.Configuration
import dk.brarono.dorviren.location.LocationTracker
import dk.brarono.dorviren.requests.ApiClient
import dk.brarono.dorviren.requests.URLUtils
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.ContextProvider
import dk.brarono.dorviren.theme.ResourceProviders
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.ThemeColors
import dk.brarono.dorviren.viewmodel.ConfigurationViewModel
import logging.debug.DebugLog
import java.util.Locale
import java.util.TimeZone

class MemberApplication : BaseApplication(), LifecycleObserver, ContextProvider {
    /**
     * Minutes the app may stay in the background before the next foreground start forces a
     * configuration refetch. It is compared against whole elapsed minutes.
     */
    private val backgroundTimeoutMinutes = 60
    /**
     * Set in observeConfiguration during onCreate and read by onEnteredForeground. This works
     * because process ON_START arrives after Application.onCreate has finished.
     */
    lateinit var applicationViewModel: ConfigurationViewModel

    /**
     * Runs on every process start, so any domain saved earlier is replaced before the providers
     * and URLUtils read it below.
     */
    private fun resetEndpoints() {
        AppPreferences.requireInstance().setDomain("gym.example")
        AppPreferences.requireInstance().setMaxScope("")
    }

    private fun observeConfiguration() {
        applicationViewModel = ViewModelProvider.AndroidViewModelFactory(this@MemberApplication).create(
            ConfigurationViewModel::class.java
        )
        // observeForever needs no lifecycle owner, so this observer gets every emission for as
        // long as the process lives.
        applicationViewModel.getConfigurationResource().observeForever(object : Observer<Resource<Configuration>> {
            override fun onChanged(resource: Resource<Configuration>) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val config: Configuration? = resource.data
                        // A success with null data is ignored. Preferences are recreated and the
                        // configuration saved before colors load, so colors are only loaded after
                        // the new configuration is stored.
                        if (config != null) {
                            AppPreferences.recreate(this@MemberApplication.applicationContext)
                            AppPreferences.requireInstance().saveConfiguration(config)

                            ThemeColors.loadColors(this@MemberApplication.getApplicationContext())

                            DebugLog.log("Loaded config from Application " + config)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        DebugLog.logError("Failure loading config from Application!")
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        DebugLog.log("navFrag onCreate()")
        // Clears any background timestamp left by an earlier process. The first ON_START after
        // launch then finds none and does not trigger a refetch.
        this.getApplicationContext().getSharedPreferences("member_ts", 0)
            .edit()
            .remove("ts_background")
            .apply()

        // Must run before any foreground callback, because it initializes applicationViewModel.
        observeConfiguration()

        resetEndpoints()

        DebugLog.log("onCreate() 1")
        LocationTracker.Companion.getOrCreate(this.getApplicationContext())

        // Both providers are lambdas, so the domain and auth header are read on each call rather
        // than captured now. URLUtils below gets the domain only once, at this point.
        RetrofitHelper.INSTANCE.setDomainProvider { fetchDomain() }
        RetrofitHelper.INSTANCE.setTokenProvider { SessionManager.authHeader }

        DebugLog.log("onCreate() 2")
        URLUtils.setDomain(fetchDomain())
        ApiClient.getInstance()?.initialize()

        val locale = Locale.getDefault()
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance()
            .log(String.format("Language: %s", locale.getLanguage()))
        FirebaseCrashlytics.getInstance()
            .log(String.format("Country: %s", locale.getCountry()))
        FirebaseCrashlytics.getInstance()
            .log(String.format("Time-zone: %s", TimeZone.getDefault()))
        FirebaseCrashlytics.getInstance()
            .log(String.format("Domain: %s", fetchDomain()))

        DebugLog.log("onCreate() 3")

        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // does not add a second one, so repeating this on each start leaves a single channel with
        // id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val viewTitle = ResourceProviders.strings(this).get(R.string.viewTitle_pushNotification)
            createChannel(
                this,
                "1",
                viewTitle!!, NotificationManager.IMPORTANCE_LOW, ""
            )
        }
    }

    private fun fetchDomain(): String {
        return AppPreferences.requireInstance().getDomain()
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP when the whole app leaves the foreground, not per
     * activity. The stamp is stored in epoch milliseconds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnteredBackground() {
        this.getApplicationContext().getSharedPreferences("member_ts", 0)
            .edit()
            .putLong("ts_background", System.currentTimeMillis())
            .apply()
        DebugLog.log("App moved to background")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnteredForeground() {
        if (this.getApplicationContext().getSharedPreferences("member_ts", 0)
                .contains("ts_background")
        ) {
            val endTime: Long = System.currentTimeMillis()
            val startTime: Long = this.getApplicationContext().getSharedPreferences("member_ts", 0)
                .getLong("ts_background", 0)

            // Integer division truncates to whole minutes. For example, 3,599,999 ms gives 59, so
            // no refetch, while 3,600,000 ms gives 60, which refetches.
            val elapsedMinutes: Long = (endTime - startTime) / 1000 / 60

            // Reload the configuration when the app was in the background for too long
            if (elapsedMinutes >= backgroundTimeoutMinutes) {
                // The timestamp is not cleared here; the next ON_STOP overwrites it.
                applicationViewModel.fetchConfiguration(true)
            }
        }
    }

    /**
     * Satisfies ContextProvider with the application context, which outlives any activity.
     */
    override fun getContext(): Context {
        return getApplicationContext()
    }

    companion object {
        @TargetApi(Build.VERSION_CODES.O)
        private fun createChannel(
            context: Context,
            id: String,
            name: String,
            importance: Int,
            description: String
        ) {
            val channel: NotificationChannel = NotificationChannel(id, name, importance)
            channel.setDescription(description)

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
