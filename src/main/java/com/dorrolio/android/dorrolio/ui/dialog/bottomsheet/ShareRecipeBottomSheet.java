/*
 * Bottom sheet that offers ways to share a recipe. Each option click forwards to the hosting
 * activity through ShareRecipeActions and then closes the sheet. showSheet stores two static
 * display flags and shows a new sheet unless one with the same tag is already present. onResume
 * then hides options according to those flags. The host activity must implement
 * ShareRecipeActions, because onCreate casts it.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class ShareRecipeBottomSheet extends BaseBottomSheet {

    /**
     * These are static, so the values set by showSheet carry over to the instance whose onResume
     * reads them, and they stay set until the next showSheet call.
     */
    public static boolean showAllOptions = false;
    public static boolean compactMode = false;
    public static final String fragmentTag = AddRecipeBottomSheet.class.getSimpleName();

    @BindView(R.id.tvShareViaEmail)
    TextView tvShareViaEmail;

    @BindView(R.id.tvShareAsText)
    TextView tvShareAsText;

    @BindView(R.id.tvCopyRecipeLink)
    TextView tvCopyRecipeLink;

    @BindView(R.id.tvShareAsPDF)
    TextView tvShareAsPDF;

    public ShareRecipeActions listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_recipe;
    }

    public static void showSheet(HostActivity hostActivity, boolean showAll, boolean compactMode) {
        String tag = fragmentTag;

        if (isAlreadyShown(hostActivity, tag)) {
            return;
        }

        showAllOptions = showAll;

        ShareRecipeBottomSheet shareRecipeBottomSheet = new ShareRecipeBottomSheet();
        shareRecipeBottomSheet.show(hostActivity.getSupportFragmentManager(), tag);

        ShareRecipeBottomSheet.compactMode = compactMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the activity does not implement
        // ShareRecipeActions. Every click handler below relies on listener being set.
        listener = (ShareRecipeActions) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With showAllOptions false, only the other-user and PDF options stay. compactMode also
        // hides link copying and PDF, so with both flags in effect only the share-with-other-user
        // option remains, because that view is never hidden here.
        if (!showAllOptions) {
            tvShareViaEmail.setVisibility(View.GONE);
            tvShareAsText.setVisibility(View.GONE);
            tvCopyRecipeLink.setVisibility(View.GONE);
        }
        if (compactMode) {
            tvCopyRecipeLink.setVisibility(View.GONE);
            tvShareAsPDF.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvShareAsText)
    public void onShareAsTextClicked() {
        listener.onShareAsText();
        close();
    }

    @OnClick(R.id.tvCopyRecipeLink)
    public void onCopyRecipeLinkClicked() {
        listener.onCopyLink();
        close();
    }

    @OnClick(R.id.tvShareViaEmail)
    public void onShareViaEmail() {
        listener.onShareViaEmail2();
        close();
    }

    @OnClick(R.id.tvShareWithOtherUser)
    public void onShareWithOtherUserClicked() {
        listener.onShareWithOtherUser();
        close();
    }

    @OnClick(R.id.tvShareAsPDF)
    public void onShareAsPDF() {
        listener.onShareAsPdf();
        close();
    }

    public interface ShareRecipeActions {

        void onShareAsText();

        void onShareViaEmail2();

        void onShareWithOtherUser();

        void onCopyLink();

        void onShareAsPdf();
    }
}
