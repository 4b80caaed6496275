/*
 * Starts on the home screen and swaps screens into a container with pushFragment, optionally
 * adding a back stack entry; the menu's single item asks for a full status refresh.
 */
package app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.BaseActivity;
import app.fragment.HomeFragment;

/**
 * The launcher: shows the home screen and pushes the other screens into its content.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, because after recreation the fragment manager restores the shown
        // screens itself.
        if (savedInstanceState == null) {
            pushFragment(new HomeFragment(), android.R.id.content, false);
        }
    }

    public void pushFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        // Without this entry, Back leaves the activity instead of returning to the replaced
        // screen.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public boolean isEmbedded() {
        return isChild();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Refresh");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item triggers a full refresh; Refresh is the only item added.
        requestStatus(true);
        return true;
    }
}
