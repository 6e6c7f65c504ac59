package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Base of every screen fragment: its presenter and view are injected in onAttach, the presenter is
 * detached with the view, and activity and permission results go to the presenter.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter> extends Fragment implements MvpView {
    @Inject
    public P presenter;
    @Inject
    public V mvpView;

    public abstract int obtainLayoutResId();

    /**
     * Hook for subclasses that set up helpers on the screen's root view; nothing by default.
     */
    public void initializeServices(View view) {
    }

    public V getMVPView() {
        return mvpView;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so presenter and view are set for everything that
        // follows.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(obtainLayoutResId(), container, false);
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requireActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        presenter.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void shortToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the intent; when no app can handle it, a toast says so instead of a crash.
     */
    public void startActivityOrToast(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            shortToast("There are no clients installed.");
        }
    }
}
