/*
 * Shows the folders in a list the user can reorder, and each folder can be hidden or edited, or a
 * new one added. The adapter reports visibility and edit taps to this activity, which passes them
 * to the presenter or opens CustomFolderActivity. Drag handles reach the ItemTouchHelper through
 * startDrag. Hiding takes two steps: a visibility tap stores the row in selectedPosition, and the
 * confirm action of the dialog tagged "Hide" removes that row. The back arrow shows a progress
 * dialog and gives the current order to the presenter, and onFinished closes the screen.
 */
package com.dorrolio.android.dorrolio.feature.editfolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.feature.addcustomfolder.CustomFolderActivity;
import com.dorrolio.android.dorrolio.feature.editfolder.adapter.EditFolderAdapter;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;

import java.util.List;

import unnamed.DragStarter;
import unnamed.EditFolderPresenter;
import unnamed.EditFolderView;
import unnamed.ItemTouchCallback;

public class EditFolderActivity
    extends ToolbarActivity<EditFolderView, EditFolderPresenter>
    implements EditFolderView,
               DragStarter,
               EditFolderAdapter.OnVisibilityChangeListener,
               EditFolderAdapter.OnEditFolderListener,
               ActionDialogFragment.ActionClickListener
{
   /**
    * Compared with the tag passed to the dialog callbacks, so only the hide confirmation is
    * handled here.
    */
   private static final String KEY_ACTION_DIALOG_TAG = "Hide";

   public EditFolderAdapter adapter;

   @BindView(R.id.rvFolders)
   RecyclerView rvFolders;

   public ItemTouchHelper itemTouchHelper;

   // -1 while no folder has been picked for hiding
   public int selectedPosition = -1;

   public static void start(final Context context)
   {
      context.startActivity(new Intent(context, EditFolderActivity.class));
   }

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      // setupRecyclerView reads rvFolders, so the view must already be bound when the parent's
      // onCreate returns.
      super.onCreate(savedInstanceState);

      setupRecyclerView();
   }

   @Override
   public void onResume()
   {
      super.onResume();

      // Runs on every resume, including the return from CustomFolderActivity, so the presenter can
      // push a fresh list through showFolders.
      presenter.onViewResumed();
   }

   @Override
   public void onVisibilityChanged(int position, Folder folder)
   {
      // Kept for onActionClicked; the adapter has already written this same position into the
      // folder's order.
      selectedPosition = position;
      presenter.onVisibilityClicked(folder, this);
   }

   @Override
   public void onAddFolderClicked()
   {
      // The presenter gets the current list before the add screen opens.
      presenter.onAddFolder(adapter.getItems());
      CustomFolderActivity.startAdd(this);
   }

   @Override
   public void onEditFolder(Folder folder)
   {
      CustomFolderActivity.startEdit(this, folder);
   }

   @Override
   public int obtainLayoutResId()
   {
      return R.layout.activity_edit_folder;
   }

   @Override
   public void showFolders(List<Folder> folders)
   {
      adapter.setItems(folders);
   }

   @Override
   public void onFinished()
   {
      dismissProgressDialog();
      finish();
   }

   @Override
   public void onMenuIcon1Clicked(View view)
   {
      // The full rebind redraws every row, so any change the presenter made to those folder
      // objects shows.
      presenter.onFirstMenuIconClicked(adapter.getItems(), this);
      adapter.notifyDataSetChanged();
   }

   @Override
   public void onMenuIcon2Clicked(View view)
   {
      presenter.onSecondMenuIconClicked();
   }

   @Override
   public void startDrag(RecyclerView.ViewHolder viewHolder)
   {
      itemTouchHelper.startDrag(viewHolder);
   }

   @Override
   public void onActionClicked(final String dialogTag)
   {
      if(TextUtils.equals(dialogTag, KEY_ACTION_DIALOG_TAG))
      {
         // -1 means no row was picked, so confirming then only closes the dialog.
         if(selectedPosition != -1)
         {
            // The folder is read before removeItem, because afterwards this position holds the
            // next row.
            presenter.hideFolder(adapter.getItem(selectedPosition));
            adapter.removeItem(selectedPosition);
         }
         dismissActionDialog();
      }
   }

   @Override
   public void onCancelClicked(final String dialogTag)
   {
      if(TextUtils.equals(dialogTag, KEY_ACTION_DIALOG_TAG))
      {
         dismissActionDialog();
      }
   }

   @Override
   public void onBackArrowClicked()
   {
      // The progress dialog stays up until onFinished dismisses it.
      showProgressDialog();
      presenter.onBackClicked(adapter.getItems());
   }

   public final void setupRecyclerView()
   {
      adapter = new EditFolderAdapter(this);
      adapter.setVisibilityListener(this);
      adapter.setEditListener(this);

      rvFolders.setHasFixedSize(true);
      rvFolders.setAdapter(adapter);
      rvFolders.setLayoutManager(new LinearLayoutManager(this));

      // The callback is built over the adapter, which implements the ItemTouchAdapter move and
      // dismiss methods.
      ItemTouchCallback callback = new ItemTouchCallback(adapter);
      itemTouchHelper = new ItemTouchHelper(callback);
      itemTouchHelper.attachToRecyclerView(rvFolders);
   }
}
