/*
 * Negative button of the calendar permission explanation dialog. It makes no request and only
 * shows a short toast saying the calendar cannot be used, reaching the fragment through the click
 * listener that built the dialog.
 */
package app.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mcigroupaustralia.gec2023.R;

class CalendarDeniedListener implements DialogInterface.OnClickListener {
    final CalendarClickListener owner;

    CalendarDeniedListener(CalendarClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Toast.makeText(owner.fragment.getActivity(),
                owner.fragment.getResources().getString(R.string.permission_unable_calendar),
                Toast.LENGTH_SHORT).show();
    }
}
