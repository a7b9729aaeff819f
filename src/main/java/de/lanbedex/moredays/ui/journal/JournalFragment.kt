/*
 * Shows and edits one journal entry held by JournalViewModel: its date, affirmation, note, mood
 * and optional picture. The entry is saved when the fragment pauses or when Save is chosen in the
 * menu. A picture comes from the gallery picker or from the camera, which writes into a cache temp
 * file. It then goes through UCrop, which writes into a new file in the imported-image directory,
 * and that file becomes the entry's image only when cropping returns RESULT_OK.
 * pendingImportedImageFile and cameraTempFile carry these in-flight files between the result
 * callbacks and are deleted when a step is cancelled or fails. Image paths outside the imported
 * directory are copied into it in the background once, and the new path is saved.
 */
package de.lanbedex.moredays.ui.journal

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.yalantis.ucrop.UCrop
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentJournalBinding
import de.lanbedex.moredays.utilities.DatePickerFragment
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.getColorThemeRes
import de.lanbedex.moredays.utilities.handleFab
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalFragment : Fragment(), MenuProvider {
    /**
     * args.journal is passed to the factory, so the view model is built for the entry chosen
     * through navigation.
     */
    private val args: JournalFragmentArgs by navArgs()
    /**
     * Created lazily on first access; because it calls requireActivity(), it must not be touched
     * before the fragment is attached.
     */
    private val viewModel: JournalViewModel by viewModels {
        InjectorUtils.provideJournalViewModelFactory(
            requireActivity(),
            args.journal
        )
    }

    /**
     * Filled from string arrays in onCreateView; the two suggestion dialogs index into them by the
     * tapped position.
     */
    private lateinit var journalPrompts: Array<String>
    private lateinit var exampleAffirmations: Array<String>

    /**
     * Mood scale used by setMood: 1 to 5 for the mood buttons and -1 for no mood. Any other value
     * highlights no button but is still passed to the view model.
     */
    private var selectedMood = -1
    /**
     * Kept so updateUI can refresh the delete item after the menu exists; it stays null until
     * onCreateMenu runs.
     */
    private var optionsMenuDelete: MenuItem? = null
    /**
     * Destination of the crop in progress, created by startCrop. It becomes the entry's image in
     * finalizeCroppedImage, or it is deleted when cropping fails or is cancelled.
     */
    private var pendingImportedImageFile: File? = null
    /**
     * Cache file the camera writes into. It is only crop input, so it is deleted once cropping
     * ends with either outcome.
     */
    private var cameraTempFile: File? = null
    /**
     * Image path whose legacy copy is running, so repeated updateUI calls for the same path do not
     * start a second copy.
     */
    private var legacyMigrationInProgressFor: String? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentJournalBinding? = null

    /**
     * A null uri means the picker was dismissed; no file exists yet, so there is nothing to clean
     * up.
     */
    private val openImageDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { startCrop(it) }
    }

    /**
     * The camera writes straight into cameraTempFile through the content URI handed over at
     * launch; on success that same file is turned into a URI again for cropping.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && cameraTempFile != null) {
            startCrop(fileToUri(cameraTempFile!!))
        } else {
            // Cancelled or failed shot: no crop starts, so the empty temp file and any leftover
            // pending file are removed.
            cleanupPendingSelectionFiles()
        }
    }

    /**
     * By the time this result arrives, UCrop has already written the cropped image into
     * pendingImportedImageFile.
     */
    private val cropImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                finalizeCroppedImage()
            } else {
                // A cancelled or failed crop leaves no orphan file in the imported directory.
                pendingImportedImageFile?.delete()
                pendingImportedImageFile = null
            }
            // Runs after both outcomes; for gallery picks cameraTempFile is null and this does
            // nothing.
            cleanupCameraTempFile()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The journal-frequency preference also sets the database date format. "yyMMdd" is used
        // both when the preference is unset and when it is stored as null.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val dateFormat = sharedPrefs.getString(
            getString(
                R.string.preferences_frequency_journal_entries_key
            ),
            "yyMMdd"
        ) ?: "yyMMdd"
        viewModel.setDateFormatDb(dateFormat)
        // Any format other than "yyMMdd" shows date and time; "yyMMdd" shows a day-based date.
        if (dateFormat != "yyMMdd") {
            viewModel.setDateFormatView(getString(R.string.date_time))
        } else {
            viewModel.setDateFormatView(getString(R.string.date_ymd_day))
        }

        // Inflate the layout for this fragment
        _binding = FragmentJournalBinding.inflate(inflater, container, false)

        // Disabled until the entry is loaded, because the image actions read journal.value.
        binding.imageButtonPickImage.isEnabled = viewModel.journal.value != null
        binding.imageButtonPickImage.setOnClickListener { showImageSourceChooser() }

        handleFab(viewModel.hasFab)

        binding.imageButtonSuggestAffirmation.setOnClickListener { suggestAffirmation() }
        binding.imageButtonSuggestJournalPrompt.setOnClickListener { suggestJournalPrompt() }
        // Deletes the file only when it lies in the imported directory, then clears the path on
        // the entry object itself; the change is persisted at the next save.
        binding.imageButtonRemoveImage.setOnClickListener {
            deleteImportedImage(viewModel.journal.value!!.imageFilename)
            binding.imageViewPictureOfTheDay.setImageDrawable(null)
            viewModel.journal.value!!.imageFilename = ""
        }

        exampleAffirmations = resources.getStringArray(R.array.sayings)
        journalPrompts = resources.getStringArray(R.array.journal_prompts)

        // Every emission re-enables image picking and rewrites all fields from the entry,
        // including both text fields.
        viewModel.journal.observe(viewLifecycleOwner) {
            binding.imageButtonPickImage.isEnabled = true
            updateUI()
        }

        binding.buttonMood1.setOnClickListener {
            setMood(1)
        }

        binding.buttonMood2.setOnClickListener {
            setMood(2)
        }

        binding.buttonMood3.setOnClickListener {
            setMood(3)
        }

        binding.buttonMood4.setOnClickListener {
            setMood(4)
        }

        binding.buttonMood5.setOnClickListener {
            setMood(5)
        }

        binding.buttonMoodNone.setOnClickListener {
            setMood(-1)
        }

        // Makes the view model available to the layout's data binding expressions.
        binding.journalViewModel = viewModel
        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return binding.root
    }

    /**
     * Persists the entry every time the fragment leaves the foreground, which includes opening the
     * camera, the gallery or the cropper.
     */
    override fun onPause() {
        super.onPause()
        viewModel.save()
    }

    /**
     * Item 0 opens the document picker for any image type and item 1 opens the camera; dismissing
     * the dialog does nothing.
     */
    private fun showImageSourceChooser() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_select_image_source)
            .setItems(
                arrayOf(
                    getString(R.string.label_select_image_gallery),
                    getString(R.string.label_select_image_camera)
                )
            ) { _, which ->
                when (which) {
                    0 -> openImageDocument.launch(arrayOf("image/*"))
                    1 -> openCamera()
                }
            }
            .show()
    }

    /**
     * The temp file name starts with the entry's date, and createTempFile adds a unique part, so
     * repeated shots do not collide.
     */
    private fun openCamera() {
        val journal = viewModel.journal.value
        if (journal == null) {
            Toast.makeText(requireContext(), R.string.error_open_image, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val tempFile = createTempSelectionFile("camera_${journal.date}")
            val cameraUri = fileToUri(tempFile)
            // Stored before launch so the result callback can find the file and clean it up.
            cameraTempFile = tempFile
            // Camera apps need explicit read and write grants on the FileProvider URI.
            grantCameraUriPermissions(cameraUri)
            takePicture.launch(cameraUri)
        } catch (_: ActivityNotFoundException) {
            cleanupCameraTempFile()
            Toast.makeText(requireContext(), R.string.error_open_image, Toast.LENGTH_SHORT).show()
        } catch (_: IllegalArgumentException) {
            cleanupCameraTempFile()
            Toast.makeText(requireContext(), R.string.error_open_image, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * All six backgrounds are cleared first, so at most one mood button stays highlighted.
     */
    private fun unselectAllMoodButtons() {
        binding.buttonMood1.background = null
        binding.buttonMood2.background = null
        binding.buttonMood3.background = null
        binding.buttonMood4.background = null
        binding.buttonMood5.background = null
        binding.buttonMoodNone.background = null
    }

    /**
     * setImage shows the stored path first; migrateLegacyImageIfNeeded may replace that image
     * later once its copy finishes.
     */
    private fun updateUI() {
        binding.textViewDate.text = viewModel.getCurrentDate()
        setImage()
        migrateLegacyImageIfNeeded()
        binding.editTextAffirmation.setText(viewModel.journal.value!!.affirmation)
        binding.editTextNote.setText(viewModel.journal.value!!.note)
        // The menu may not exist yet, and onCreateMenu applies the same visibility when it does.
        optionsMenuDelete?.isVisible = viewModel.hasDeleteOption
        // Goes through setMood, so the stored mood is also passed back to changeMood.
        setMood(viewModel.journal.value!!.mood)
    }

    /**
     * Example: setMood(3) clears all highlights, highlights buttonMood3 and passes 3 to
     * changeMood.
     */
    private fun setMood(mood: Int) {
        this.selectedMood = mood

        unselectAllMoodButtons()
        when (selectedMood) {
            -1 -> binding.buttonMoodNone.setBackgroundResource(R.drawable.circle_in_secondary)
            1 -> binding.buttonMood1.setBackgroundResource(R.drawable.circle_in_secondary)
            2 -> binding.buttonMood2.setBackgroundResource(R.drawable.circle_in_secondary)
            3 -> binding.buttonMood3.setBackgroundResource(R.drawable.circle_in_secondary)
            4 -> binding.buttonMood4.setBackgroundResource(R.drawable.circle_in_secondary)
            5 -> binding.buttonMood5.setBackgroundResource(R.drawable.circle_in_secondary)
        }
        viewModel.changeMood(selectedMood)
    }

    /**
     * Picking an item replaces the affirmation text with that saying; dismissing the list leaves
     * the text unchanged.
     */
    private fun suggestAffirmation() {

        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(R.string.title_affirmation)
        alertDialogBuilder.setItems(exampleAffirmations) { _, which ->
            binding.editTextAffirmation.setText(
                exampleAffirmations[which]
            )
        }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    /**
     * Picking an item replaces the note text with that prompt; dismissing the list leaves the text
     * unchanged.
     */
    private fun suggestJournalPrompt() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(R.string.title_journal)
        alertDialogBuilder.setItems(journalPrompts) { _, which ->
            binding.editTextNote.setText(
                journalPrompts[which]
            )
        }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    /**
     * A blank path clears the view instead of loading. Otherwise the stored path is converted by
     * JournalImageCompat.glideModel before Glide loads it.
     */
    private fun setImage() {
        val journal = viewModel.journal.value!!
        if (journal.imageFilename.isBlank()) {
            binding.imageViewPictureOfTheDay.setImageDrawable(null)
            return
        }
        Glide.with(this)
            .load(
                JournalImageCompat.glideModel(
                    viewModel.journal.value!!.imageFilename
                )
            )
            .into(binding.imageViewPictureOfTheDay)
    }

    /**
     * Saves before leaving; onPause saves again as the fragment leaves the screen.
     */
    private fun save() {
        viewModel.save()
        findNavController().popBackStack()
    }

    /**
     * The confirmation cannot be dismissed by touching outside it, and only Yes deletes the entry.
     */
    private fun delete() {

        val dialogBuilder =
            AlertDialog.Builder(requireNotNull(activity)).apply {
                setTitle(getString(R.string.title_delete))
                setMessage(getString(R.string.question_delete_journal))

                setPositiveButton(getString(R.string.yes)) { _, _ ->
                    deleteImportedImage(viewModel.journal.value!!.imageFilename)
                    viewModel.delete()
                    // Navigation is posted to run after the click handler returns; if the view is
                    // already gone, no navigation happens.
                    view?.post { findNavController().popBackStack() }
                }
                setNegativeButton(getString(R.string.no)) { _, _ -> }
            }
        val alert = dialogBuilder.create()
        alert.setCanceledOnTouchOutside(false)

        alert.show()
    }

    /**
     * Handled items return true so dispatch stops there; unknown ids return false.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_help -> { showHelp(); true }
        R.id.menu_delete -> { delete(); true }
        R.id.menu_save -> { save(); true }
        R.id.menu_date -> { showDatePicker(); true }
        else -> false
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_calendar_delete_save_menu, menu)
        optionsMenuDelete = menu.findItem(R.id.menu_delete)
        // Delete is shown only when the view model reports hasDeleteOption.
        optionsMenuDelete!!.isVisible = viewModel.hasDeleteOption
    }

    /**
     * The picker opens at the entry's current date and hands the chosen date to
     * handleDateSelected.
     */
    private fun showDatePicker() {
        DatePickerFragment(
            viewModel.journal.value!!.getDateAsCalendar()
        ) { handleDateSelected(it) }.show(childFragmentManager, "datePicker")
    }

    /**
     * Only forwards the chosen date; the view model applies the change.
     */
    fun handleDateSelected(date: Calendar) {
        viewModel.changeDate(date)
    }

    /**
     * Runs a non-cancelable tour of eight targets in this order: picture, affirmation field,
     * suggestion button, then moods 1 to 5. The titles are empty, so only the descriptions are
     * shown.
     */
    private fun showHelp() {
        // Targets
        val targetPicture = TapTarget.forView(
            binding.imageViewPictureOfTheDay,
            "",
            getString(R.string.help_journal_picture)
        ).cancelable(false).transparentTarget(true).targetRadius(30)

        val targetAffirmation = TapTarget.forView(
            binding.editTextAffirmation,
            "",
            getString(R.string.help_journal_title)
        ).cancelable(false).transparentTarget(true).targetRadius(30)

        val targetSuggestAffirmation = TapTarget.forView(
            binding.imageButtonSuggestAffirmation,
            "",
            getString(R.string.help_journal_button_affirmation)
        ).cancelable(false).transparentTarget(true).targetRadius(30)

        // Moods
        val targetMood1 = TapTarget.forView(binding.buttonMood1, "", getString(R.string.mood_1))
            .cancelable(false).transparentTarget(true).targetRadius(30)
        val targetMood2 = TapTarget.forView(binding.buttonMood2, "", getString(R.string.mood_2))
            .cancelable(false).transparentTarget(true).targetRadius(30)
        val targetMood3 = TapTarget.forView(binding.buttonMood3, "", getString(R.string.mood_3))
            .cancelable(false).transparentTarget(true).targetRadius(30)
        val targetMood4 = TapTarget.forView(binding.buttonMood4, "", getString(R.string.mood_4))
            .cancelable(false).transparentTarget(true).targetRadius(30)
        val targetMood5 = TapTarget.forView(binding.buttonMood5, "", getString(R.string.mood_5))
            .cancelable(false).transparentTarget(true).targetRadius(30)

        TapTargetSequence(requireActivity())
            .targets(
                targetPicture,
                targetAffirmation,
                targetSuggestAffirmation,
                targetMood1,
                targetMood2,
                targetMood3,
                targetMood4,
                targetMood5
            )
            .start()
    }

    /**
     * Drops the view references once the view is destroyed; binding must not be used after this
     * point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Content URIs get a persistable read grant when the provider offers one. Either exception is
     * ignored, and cropping goes on.
     */
    private fun startCrop(uri: Uri) {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                requireContext().contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (_: SecurityException) {
            } catch (_: IllegalArgumentException) {
            }
        }
        // A destination file left from an earlier unfinished crop is deleted before a new one is
        // created.
        pendingImportedImageFile?.delete()
        pendingImportedImageFile = createImportedImageFile()
        val destinationUri = Uri.fromFile(pendingImportedImageFile!!)
        try {
            // Quality 95 on a 0 to 100 scale, a free-form crop box starting at the source's aspect
            // ratio, and toolbar colors taken from the theme.
            val options = UCrop.Options().apply {
                setCompressionQuality(95)
                setHideBottomControls(false)
                setFreeStyleCropEnabled(true)
                setToolbarColor(requireContext().getColorThemeRes(R.attr.colorPrimary))
                setStatusBarColor(requireContext().getColorThemeRes(R.attr.colorPrimary))
                setToolbarWidgetColor(requireContext().getColorThemeRes(R.attr.colorOnPrimary))
            }
            val intent = UCrop.of(uri, destinationUri)
                .useSourceImageAspectRatio()
                .withOptions(options)
                .getIntent(requireContext())
            // Lets the crop activity read the source and write the destination.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            cropImage.launch(intent)
        } catch (_: Exception) {
            pendingImportedImageFile?.delete()
            pendingImportedImageFile = null
            cleanupCameraTempFile()
            Toast.makeText(requireContext(), R.string.error_open_image, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Without a pending file there is nothing to apply. Otherwise the old imported image is
     * deleted and the new path is set on the entry object, to be persisted at the next save.
     */
    private fun finalizeCroppedImage() {
        val pendingFile = pendingImportedImageFile ?: return
        deleteImportedImage(viewModel.journal.value!!.imageFilename)
        viewModel.journal.value!!.imageFilename = pendingFile.absolutePath
        pendingImportedImageFile = null
        setImage()
    }

    /**
     * Names follow journal_<date>_<random UUID>.jpg, so repeated imports for one date do not
     * overwrite each other.
     */
    private fun createImportedImageFile(): File {
        val importDir = JournalImageCompat.importedImageDirectory(requireContext())
        if (!importDir.exists()) {
            importDir.mkdirs()
        }
        val filename = "journal_${viewModel.journal.value!!.date}_${UUID.randomUUID()}.jpg"
        return File(importDir, filename)
    }

    /**
     * Kept in its own folder under cacheDir; createTempFile puts a random part between the prefix
     * and ".jpg".
     */
    private fun createTempSelectionFile(prefix: String): File {
        val tempDir = File(requireContext().cacheDir, "journal-image-selection")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        return File.createTempFile(prefix, ".jpg", tempDir)
    }

    /**
     * The authority is "<package>.fileprovider". getUriForFile throws IllegalArgumentException for
     * files outside the provider's configured paths.
     */
    private fun fileToUri(file: File): Uri = FileProvider.getUriForFile(
        requireContext(),
        "${requireContext().packageName}.fileprovider",
        file
    )

    /**
     * Grants go to each package whose activity handles ACTION_IMAGE_CAPTURE, because the launch
     * does not name a specific camera app.
     */
    private fun grantCameraUriPermissions(uri: Uri) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val resInfoList = requireContext().packageManager.queryIntentActivities(
            cameraIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        resInfoList.forEach { resolveInfo ->
            requireContext().grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    /**
     * Used when the camera step fails: removes both in-flight files and resets their fields.
     */
    private fun cleanupPendingSelectionFiles() {
        pendingImportedImageFile?.delete()
        pendingImportedImageFile = null
        cleanupCameraTempFile()
    }

    private fun cleanupCameraTempFile() {
        cameraTempFile?.delete()
        cameraTempFile = null
    }

    /**
     * Only files inside the imported directory are deleted; any other path is left in place.
     */
    private fun deleteImportedImage(path: String) {
        if (JournalImageCompat.isImportedImage(requireContext(), path)) {
            File(path).delete()
        }
    }

    /**
     * Example: for a path P outside the imported directory with the marker null, the marker
     * becomes P and a copy starts. Later updateUI calls for P return early until the copy ends,
     * and blank or imported paths reset the marker.
     */
    private fun migrateLegacyImageIfNeeded() {
        val journal = viewModel.journal.value ?: return
        val imagePath = journal.imageFilename
        if (imagePath.isBlank() || JournalImageCompat.isImportedImage(requireContext(), imagePath)) {
            legacyMigrationInProgressFor = null
            return
        }
        if (legacyMigrationInProgressFor == imagePath) {
            return
        }
        legacyMigrationInProgressFor = imagePath
        viewLifecycleOwner.lifecycleScope.launch {
            val migratedPath = withContext(Dispatchers.IO) {
                importLegacyImage(imagePath)
            }
            // The copy ran off the main thread, so by now the fragment may be detached or the
            // journal may point at another image (for example after a date change). The copy is
            // deleted then, and the marker is cleared only if it still belongs to this path.
            if (!isAdded || viewModel.journal.value?.imageFilename != imagePath) {
                migratedPath?.let { File(it).delete() }
                if (legacyMigrationInProgressFor == imagePath) {
                    legacyMigrationInProgressFor = null
                }
                return@launch
            }
            // On success the new path is stored and saved at once. If the copy fails, the old path
            // stays and the marker is cleared, so a later updateUI tries again.
            if (migratedPath != null) {
                viewModel.journal.value!!.imageFilename = migratedPath
                viewModel.save()
                setImage()
            }
            legacyMigrationInProgressFor = null
        }
    }

    /**
     * Returns the new absolute path, or null when the path yields no URI, the stream cannot be
     * opened or the copy throws; after a throw the partial target is deleted. It is called on the
     * IO dispatcher.
     */
    fun importLegacyImage(path: String): String? {
        val sourceUri = JournalImageCompat.toImportUri(path) ?: return null
        val targetFile = createImportedImageFile()
        return runCatching {
            requireContext().contentResolver.openInputStream(sourceUri).use { inputStream ->
                if (inputStream == null) return null
                FileOutputStream(targetFile).use { output -> inputStream.copyTo(output) }
            }
        }.map {
            targetFile.absolutePath
        }.getOrElse {
            targetFile.delete()
            null
        }
    }
}
