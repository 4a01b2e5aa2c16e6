/*
 * Base Android application that stores itself as a process-wide singleton when created, then sets
 * up shared state before other code uses it. It chooses the schedule time format, initializes
 * AppPreferences, and loads ThreeTen time-zone data. Subclasses inherit this startup order.
 */
package dk.brarono.dorviren;

import android.text.format.DateFormat;

import androidx.multidex.MultiDexApplication;

import com.jakewharton.threetenabp.AndroidThreeTen;

import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.ContextProvider;
import dk.brarono.dorviren.theme.ScheduleFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class BaseApplication extends MultiDexApplication implements ContextProvider
{
	/**
	 * Stays null until onCreate runs, so getInstance and Companion.getInstance return null before
	 * then.
	 */
	private static BaseApplication instance;
	public static final Companion Companion = new Companion();

	public BaseApplication()
	{
	}

	public static BaseApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;

		// Follows the device's 24-hour setting, so 14:05 shows as "14:05" or as "2:05 PM".
		if (DateFormat.is24HourFormat(this))
		{
			ScheduleFormatter.INSTANCE.setTimeFormat(new SimpleDateFormat("HH:mm",
			                                                              Locale
					                                                              .getDefault()));
		}
		else
		{
			ScheduleFormatter.INSTANCE.setTimeFormat(new SimpleDateFormat("h:mm a", Locale.getDefault()));
		}
		AppPreferences.Companion.initialize(getApplicationContext());
		// Loads the time-zone data that the ThreeTen backport needs before any of its date-time
		// classes are used.
		AndroidThreeTen.init(this);
	}

	public static final class Companion
	{
		private Companion()
		{
		}

		public final dk.brarono.dorviren.BaseApplication getInstance()
		{
			return BaseApplication.getInstance();
		}
	}
}
