package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseBottomSheet;
import unnamed.FolderCheckItem;
import unnamed.FolderWidgetAdapter;
import unnamed.HostActivity;

/**
 * Picks the folders of a recipe: a tap checks or unchecks a folder, Done hands the checked ones
 * to the host's Listener. The current screens pick folders with FolderSelectDialogFragment.
 */
public class FoldersBottomSheet extends BaseBottomSheet {
    public static final String TAG = FoldersBottomSheet.class.getSimpleName();

    /**
     * Folder is not Parcelable, so the sheet is handed its folders directly; checked ones first
     * come from the recipe's folders.
     */
    public final List<FolderCheckItem> items = new ArrayList<>();

    public static void showDialog(HostActivity activity, List<Folder> folders, List<Folder> selected) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        FoldersBottomSheet sheet = new FoldersBottomSheet();
        for (Folder folder : folders) {
            sheet.items.add(new FolderCheckItem(selected != null && isSelected(selected, folder), folder));
        }
        sheet.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_folders;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null && items.isEmpty()) {
            // The folders handed in directly are not restored with the sheet; close it instead.
            dismissSheet();
            return;
        }
        FolderWidgetAdapter adapter = new FolderWidgetAdapter(getLayoutInflater(), items, requireContext());
        GridView gvFolders = view.findViewById(R.id.gvFolders);
        gvFolders.setAdapter(adapter);
        gvFolders.setOnItemClickListener((parent, itemView, position, id) -> {
            items.get(position).setChecked(!items.get(position).isChecked());
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.btnDone).setOnClickListener(v -> onClickDone());
    }

    private static boolean isSelected(List<Folder> selected, Folder folder) {
        for (Folder item : selected) {
            if (item.getId() == folder.getId()) {
                return true;
            }
        }
        return false;
    }

    public void onClickDone() {
        List<Folder> chosen = new ArrayList<>();
        for (FolderCheckItem item : items) {
            if (item.isChecked()) {
                chosen.add(item.getFolder());
            }
        }
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onFoldersChosen(chosen);
        }
        dismissSheet();
    }

    public interface Listener {
        void onFoldersChosen(List<Folder> folders);
    }
}
