package com.dorrolio.android.dorrolio.feature.recipe.view.create

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.data.Media
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.base.FolderItemSelectionAdapter
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment
import kotlinx.parcelize.Parcelize
import unnamed.ActionDialogListener
import unnamed.CreatePhotoContract
import unnamed.EditTextUtils
import unnamed.FolderUtils
import unnamed.ItemCreatePhotoBinding
import unnamed.RecipeCreatePhotoBinding
import unnamed.RecipeCreatePhotoView
import unnamed.SelectPhotoSourceDialog
import unnamed.navigateSafe
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic
import java.io.File

/**
 * Makes a recipe from photos: photo slots filled from the camera or the gallery and cropped in the
 * photo editor, a name, and the folders chosen. Opened from home or a folder, or from the web
 * import with its screenshots (Param.medias) and the page address (Param.webUrl).
 */
class RecipeCreatePhotoFragment : BaseActionDialogHostFragment<RecipeCreatePhotoView, CreatePhotoContract>(),
    RecipeCreatePhotoView, ActionDialogListener {

    private lateinit var binding: RecipeCreatePhotoBinding

    private var requestKey: String = ""

    // The arguments are handed to the presenter once; a rebuilt view (back from the photo editor
    // or preview) keeps what the presenter holds.
    private var initialized = false

    private val photoAdapter = PhotoAdapter()

    /**
     * Each key serves as the fragment result key and as the bundle key of the result value.
     */
    sealed class RequestKey(val key: String) {
        data object PhotoEditor : RequestKey("CreatePhotoEditor")
        data object PhotoPreview : RequestKey("CreatePhotoPreview")
        data object SelectFolder : RequestKey("CreatePhotoSelectFolder")
    }

    @Parcelize
    data class Param(
        val medias: ArrayList<Media> = arrayListOf(),
        val folderId: Int = -1,
        val webUrl: String = ""
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The photo editor and the photo preview are destinations of the same host, so their
        // results arrive on the parent manager; the folder sheet is a child dialog.
        parentFragmentManager.setFragmentResultListener(RequestKey.PhotoEditor.key, this) { key, bundle ->
            handleResult(key, bundle)
        }
        parentFragmentManager.setFragmentResultListener(RequestKey.PhotoPreview.key, this) { key, bundle ->
            handleResult(key, bundle)
        }
        childFragmentManager.setFragmentResultListener(RequestKey.SelectFolder.key, this) { key, bundle ->
            handleResult(key, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeCreatePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeToolbar()
        initializeViews()
        initializeContent()
    }

    private fun initializeToolbar() {
        binding.toolbar.titleTextView.text = getString(R.string.new_recipe)
        binding.toolbar.backImageView.setOnClickWithHaptic {
            presenter.onBack()
        }
    }

    private fun initializeViews() {
        binding.nameRow.titleTextView.text = getString(R.string.recipe_name)
        binding.nameRow.valueEditText.setHint(R.string.recipe_name_placeholder)

        binding.folderRow.titleTextView.text = getString(R.string.folder)
        binding.folderRow.layout.setOnClickWithHaptic {
            showFolderSelection()
        }

        binding.photosRecyclerView.adapter = photoAdapter

        binding.saveButton.setOnClickWithHaptic {
            EditTextUtils.hideKeyboard(binding.nameRow.valueEditText)
            presenter.setRecipeName(binding.nameRow.valueEditText.text.toString())
            presenter.submitRecipe()
        }
    }

    private fun initializeContent() {
        requestKey = arguments?.getString("requestKey") ?: ""
        val param = arguments?.let {
            // API 33 adds the class-typed getParcelable. The untyped one is used below that.
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable("param", Param::class.java)
            else it.getParcelable<Param>("param")
        } ?: Param()

        if (!initialized) {
            // The free plan's photo count is read before the slots are made.
            presenter.checkUserRights()
            if (param.medias.isNotEmpty()) {
                presenter.setMediaList(param.medias)
            }
            if (param.webUrl.isNotEmpty()) {
                presenter.setRecipeLink(param.webUrl)
            }
        }

        // The folder of the arguments is added to the selection only the first time.
        presenter.onUpdateViewState(param.folderId, initialized)
        initialized = true

        // Set after showMessage filled the field, so only the user's typing is reported.
        binding.nameRow.valueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.setRecipeName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun handleResult(key: String, bundle: Bundle) {
        when (key) {
            RequestKey.PhotoEditor.key -> {
                // The editor hands back the path of the cropped photo.
                presenter.onPhotoEdited(bundle.getString(key))
                showFolders(presenter.getMediaList())
            }

            RequestKey.PhotoPreview.key -> {
                // The preview's outcome code goes to the presenter as the result of request 240,
                // with the changed photo, if any, under "media.Bundle".
                val data = Intent()
                val media = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("media.Bundle", Media::class.java)
                else bundle.getParcelable<Media>("media.Bundle")
                media?.let { data.putExtra("media.Bundle", it) }
                presenter.onActivityResult(requireActivity(), 240, bundle.getInt(key), data)
            }

            RequestKey.SelectFolder.key -> {
                val items = bundle.getParcelableArrayList<FolderItemSelectionAdapter.ViewItem>(key) ?: return
                val selectedIds = items.filter { it.isSelected }.map { it.id }
                // The folders keep the stored order; an empty selection clears them.
                val folders = presenter.getAllFolders().filter { it.id in selectedIds }
                presenter.setFolders(ArrayList(folders))
            }
        }
    }

    private fun showFolderSelection() {
        val selected = presenter.getFolders().map { it.id }
        val items = presenter.getAllFolders().map { folder ->
            FolderItemSelectionAdapter.ViewItem(
                folder.id,
                folder.getFolderName(requireContext()),
                folder.drawableFolder,
                folder.id in selected
            )
        }
        SelectPhotoSourceDialog.show(childFragmentManager, items, RequestKey.SelectFolder.key)
    }

    override fun showTitle(photoPath: String) {
        navigateSafe(
            RecipeCreateNavigation.companion.createEditorResult(
                RequestKey.PhotoEditor.key,
                PhotoEditorFragment.Param(photoPath)
            )
        )
    }

    override fun loadThumbnail(media: Media, imageView: ImageView?) {
        val photos = presenter.getMediaList().filter { !it.localPath.isNullOrEmpty() }
        val params = RecipePhotoPreviewFragment.Param(
            "",
            photos.size,
            photos.indexOf(media).coerceAtLeast(0),
            false,
            true,
            photos
        )
        navigateSafe(RecipeCreateNavigation.companion.createPreviewResult(params, RequestKey.PhotoPreview.key))
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun showMessage(recipeName: String) {
        if (binding.nameRow.valueEditText.text.toString() != recipeName) {
            binding.nameRow.valueEditText.setText(recipeName)
        }
    }

    /**
     * The recipe is saved: the caller gets -1 under its request key and the screen closes.
     */
    override fun setRefreshing(refreshing: Boolean) {
        setFragmentResult(requestKey, bundleOf(requestKey to -1))
        popBack()
    }

    override fun popBack() {
        popIfCurrent(R.id.createRecipePhotoDest)
    }

    override fun showRecipes(folders: List<Folder>) {
        val folderRow = binding.folderRow
        val icons = listOf(folderRow.folder1ImageView, folderRow.folder2ImageView, folderRow.folder3ImageView)
        if (folders.isEmpty()) {
            folderRow.valueEditText.text = ""
            folderRow.valueEditText.setHint(R.string.recipe_category_placeholder)
            icons.forEach { it.visibility = View.GONE }
            return
        }
        folderRow.valueEditText.text = FolderUtils.joinFolderNames(folders, requireContext())
        val folderIcons = FolderUtils.getFolderIcons(folders)
        icons.forEachIndexed { index, imageView ->
            val icon = folderIcons.getOrNull(index)
            imageView.visibility = if (icon != null) View.VISIBLE else View.GONE
            icon?.let { imageView.setImageResource(it) }
        }
    }

    override fun showFolders(medias: List<Media>) {
        photoAdapter.setItems(medias)
    }

    /**
     * Asks where the photo for the empty slot comes from.
     */
    override fun openMedia(media: Media) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.create_photo_source_title)
            .setItems(
                arrayOf(getString(R.string.create_photo_source_camera), getString(R.string.create_photo_source_gallery))
            ) { _, which ->
                if (which == 0) {
                    presenter.onPhotoCaptured(requireActivity())
                } else {
                    presenter.onMediaPicked(requireActivity())
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The gallery and the camera answer the host activity, which hands the answer to the screen
     * shown; the presenter started them and reads it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requireActivity(), requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // Back leaves through the presenter, which drops the unsaved photos.
        presenter.onBack()
        return true
    }

    /**
     * The photo slots: an empty slot asks for a photo, a filled one opens it.
     */
    private inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        private var items: List<Media> = emptyList()

        fun setItems(medias: List<Media>) {
            items = ArrayList(medias)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
            PhotoViewHolder(ItemCreatePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val media = items[position]
            val imageView = holder.binding.imageView
            val localPath = media.localPath
            if (localPath.isNullOrEmpty()) {
                Glide.with(imageView).clear(imageView)
                imageView.scaleType = ImageView.ScaleType.CENTER
                imageView.setImageResource(if (media.drawableRecipe != 0) media.drawableRecipe else R.drawable.ic_camera)
                imageView.setOnClickWithHaptic {
                    presenter.onMediaSelected(requireActivity(), media, holder.bindingAdapterPosition)
                }
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(imageView).load(File(localPath)).into(imageView)
                imageView.setOnClickWithHaptic {
                    presenter.onMediaItemClick(requireActivity(), imageView, holder.bindingAdapterPosition)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private class PhotoViewHolder(val binding: ItemCreatePhotoBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
