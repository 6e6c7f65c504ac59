/*
 * Base screen that wires an injected presenter to an injected view and shows or dismisses the
 * info, progress and action dialogs it tracks in fields. onCreate injects fields before
 * super.onCreate, sets the layout only for a positive id, then attaches the presenter. onDestroy
 * detaches the presenter before super. Activity results and permission results go to the presenter
 * after the super call. The error dialogs carry the tag "error", and onAction with that tag
 * dismisses the action dialog. The stopped flag is true from onStop until the next onResume.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements MvpView, ActionDialogFragment.ActionListener {
    @Inject
    protected MvpPresenter presenter;
    @Inject
    protected MvpView view;
    @Inject
    Preferences injector;
    public InfoDialogFragment infoDialog;
    public ProgressDialogFragment progressDialog;
    public ActionDialogFragment actionDialog;
    public boolean stopped = false;
    /**
     * Return 0 or less and onCreate makes no setContentView call.
     */
    public abstract int getLayoutId();

    @Override
    public void onAction(String tag) {
        // Only the "error" tag closes the action dialog; any other tag does nothing at this level.
        if (TextUtils.equals(tag, "error")) {
            dismissActionDialog();
        }
    }

    public void dismissActionDialog() {
        ActionDialogFragment actionDialogFragment = this.actionDialog;
        if (actionDialogFragment != null) {
            // Any exception from dismiss is only logged, and the field is cleared either way so
            // the next show starts from null.
            try {
                actionDialogFragment.dismiss();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
            this.actionDialog = null;
        }
    }

    @Override
    public void dismissInfoDialog() {
        InfoDialogFragment infoDialogFragment = this.infoDialog;
        if (infoDialogFragment != null) {
            try {
                infoDialogFragment.dismiss();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
            this.infoDialog = null;
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (this.progressDialog != null) {
            Logger.d(getClass().getSimpleName(), "dismissProgressDialog");
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
            this.progressDialog = null;
        }
    }

    public void clearKeepScreenOn() {
        // Clears the same flag value 128 that keepScreenOn adds.
        getWindow().clearFlags(128);
    }

    /**
     * Tablets turn with the sensor while landscape mode is on; otherwise the screen stays upright.
     */
    public void setLandscapeMode() {
        // The orientation is applied only when this runs, so a later change to switch 4 takes
        // effect on the next call.
        setRequestedOrientation(DeviceUtils.INSTANCE.isTablet(this) && injector.isSwitch4Enabled()
                ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public void keepScreenOn() {
        // Only while the preferences screen's screen lock switch is on.
        if (injector.isSwitch1Enabled()) {
            // When the switch is off nothing is added, and a flag set earlier is not removed here.
            getWindow().addFlags(128);
        }
    }

    public final void showDialogAllowingState(BaseDialogFragment dialogFragment, String tag) {
        // A fragment that is already added is left alone, so showing the same instance twice shows
        // it once.
        if (dialogFragment.isAdded()) {
            return;
        }
        Logger.d(getClass().getSimpleName(), "showDialogAllowingState");
        try {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(dialogFragment);
            transaction.add(dialogFragment, tag);
            // commitAllowingStateLoss still commits after the activity state is saved; any other
            // failure is logged and the dialog simply does not appear.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter gets the same result with this activity passed
        // along.
        this.presenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate so presenter, view and injector are set before
        // anything restored during super.onCreate can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            super.setContentView(layoutId);
        }
        // The presenter is attached to the injected MvpView, which is a separate field from this
        // activity.
        presenter.attach(view);
        Logger.d(getClass().getSimpleName(), Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter lets go of the view while the activity
        // is still intact.
        presenter.detach();
        super.onDestroy();
        Logger.d(getClass().getSimpleName(), Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.stopped = false;
        Logger.d(getClass().getSimpleName(), Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
        Logger.d(getClass().getSimpleName(), Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    @Override
    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActionDialog(String message) {
        // Row-layout dialog titled with the error string, with a single OK option in the third
        // slot, tagged "error" so onAction dismisses it.
        showActionDialog(true, getString(R.string.error), message, null, null, getString(R.string.ok), "error");
    }

    @Override
    public void showProgressDialog() {
        Logger.d(getClass().getSimpleName(), "showProgressDialog");
        // An existing progress dialog is dismissed first so the field only ever tracks the one on
        // screen.
        if (this.progressDialog != null) {
            dismissProgressDialog();
        }
        this.progressDialog = ProgressDialogFragment.newInstance();
        this.progressDialog.show(getSupportFragmentManager(), "ProgressDialogFragment");
    }

    @Override
    public void showActionDialog(Throwable throwable) {
        // A throwable with no message passes null as the dialog text.
        showActionDialog(throwable.getMessage());
    }

    @Override
    public void showActionDialog(String title, String message, String option2, String option3, String tag) {
        // Always the row layout, with no first option.
        showActionDialog(true, title, message, null, option2, option3, tag);
    }

    @Override
    public void showActionDialog(boolean fromRow, String title, String message, String option2, String option3, String tag) {
        showActionDialog(fromRow, title, message, null, option2, option3, tag);
    }

    @Override
    public void showRightsErrorDialog() {
        showActionDialog(true, getString(R.string.error), getString(R.string.sync_right_missing), null, null, getString(R.string.ok), "error");
    }

    public void showActionDialog(boolean fromRow, String title, String message, String option1, String option2, String option3, String tag) {
        Logger.d(getClass().getSimpleName(), "showActionDialog");
        ActionDialogFragment.Content content = new ActionDialogFragment.Content();
        content.setTitle(title);
        content.setMessage(message);
        content.setOption1(option1);
        content.setOption2(option2);
        content.setOption3(option3);
        // fromRow picks the row-built or column-built fragment; both get the same content and tag.
        if (fromRow) {
            this.actionDialog = ActionDialogFragment.newRowFragment(content, tag);
        } else {
            this.actionDialog = ActionDialogFragment.newColumnFragment(content, tag);
        }
        // The field now refers only to the newest action dialog, which is the one
        // dismissActionDialog closes.
        showDialogAllowingState(this.actionDialog, tag);
    }
}
