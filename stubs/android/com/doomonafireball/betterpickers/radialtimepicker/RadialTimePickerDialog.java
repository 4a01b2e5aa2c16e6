// Stand-in for the betterpickers library's RadialTimePickerDialog (not served by the registry): a
// DialogFragment showing the platform's time picker, that reports the picked time to its listener.
package com.doomonafireball.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class RadialTimePickerDialog extends DialogFragment {
    private OnTimeSetListener callback;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialog dialog, int hourOfDay, int minute);
    }

    public void initialize(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        this.callback = callback;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.is24HourMode = is24HourMode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(requireContext(), (view, hour, min) -> {
            if (callback != null) {
                callback.onTimeSet(this, hour, min);
            }
        }, hourOfDay, minute, is24HourMode);
    }
}
