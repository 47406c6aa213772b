/*
 * Shows a screen with two choices: one button ends the process, and the other reports onContinue
 * to the listener given to newInstance. onCreate injects dependencies from the application
 * component. onCreateView inflates the layout and binds it with ButterKnife, whose generated
 * binder routes the button clicks to the two handler methods.
 */
package com.ixtatia.mm.android.onboarding.appstart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;

public class RootDetectionFragment extends Fragment {

    private IRootDetectionScreenListener listener;

    /**
     * The listener is held only in this field, not in the fragment arguments, so instances must
     * come from this factory for the continue button to reach a listener.
     */
    public static RootDetectionFragment newInstance(IRootDetectionScreenListener listener) {
        RootDetectionFragment rootDetectionFragment = new RootDetectionFragment();
        rootDetectionFragment.listener = listener;
        return rootDetectionFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.root_detection_fragment, container, false);
        // This attaches the click handlers through RootDetectionFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void onContinueButtonClick(View view) {
        listener.onContinue();
    }

    public void onExitButtonClick(View view) {
        // Ends the whole process with status 0 rather than only closing this screen.
        System.exit(0);
    }

    public interface IRootDetectionScreenListener {
        void onContinue();
    }
}
