/*
 * Opens a Street View panorama whose id comes from the "panorama_id" extra, which createIntent
 * sets. onCreate finds the StreetViewPanoramaFragment in the layout and requests the panorama
 * asynchronously. Once it is ready, PanoramaReadyCallback moves it to that id.
 */
package dk.brarono.dorviren.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import logging.debug.DebugLog
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.StreetViewPanoramaFragment
import dk.brarono.dorviren.databinding.ActivityTour360Binding

class Tour360Activity : BaseActivity() {
    private lateinit var binding: ActivityTour360Binding

    // region Lifecycle Methods
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, because setToolbar and createContentView read it.
        binding = ActivityTour360Binding.inflate(layoutInflater)
        setToolbar(binding.toolbar)
        super.onCreate(savedInstanceState)
        DebugLog.log("navFrag. onCreate()")

        val panoramaId = intent.getStringExtra("panorama_id")

        // The platform fragmentManager is used, matching the platform StreetViewPanoramaFragment
        // type. The cast throws if the fragment under that id is of another type.
        val streetViewPanoramaFragment = fragmentManager.findFragmentById(
            R.id.streetviewpanorama
        ) as StreetViewPanoramaFragment

        streetViewPanoramaFragment.getStreetViewPanoramaAsync(PanoramaReadyCallback(panoramaId))
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun getTitleResId(): Int =
        R.string.vc_title_street_view

    override fun getAnalyticsScreen(): Screen? {
        return Screen.TOUR_360
    }

    // end region

    // region Helper Methods
    private class PanoramaReadyCallback(private val panoramaId: String?) : OnStreetViewPanoramaReadyCallback {

        override fun onStreetViewPanoramaReady(streetViewPanorama: StreetViewPanorama) {
            // The id is passed as it is, even when the extra was missing and it is null.
            streetViewPanorama.setPosition(panoramaId)
        }
    }

    // end region

    // region Factory
    companion object Factory {

        fun createIntent(context: Context, panoramaId: String?): Intent {
            val intent = Intent(context, Tour360Activity::class.java)
            intent.putExtra("panorama_id", panoramaId)
            return intent
        }
    }
    // end region
    // end class
}
