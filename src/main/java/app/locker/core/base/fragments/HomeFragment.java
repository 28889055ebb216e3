/*
 * Supplies the fragment's view by inflating a fixed layout without attaching it, because the
 * fragment manager adds the returned view to the container itself.
 */
package app.locker.core.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvotec.lockerforwhatsapp.R;

// Content of Home's fragment_container: what the app does
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
