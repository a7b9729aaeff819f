/*
 * Holds the scale being edited on one screen and saves it through ScaleDao on coroutines. A null
 * scale argument means a new row to insert; otherwise the existing row is updated.
 */
package de.lanbedex.moredays.ui.scale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.entity.Scale
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class ScaleViewModel(private val scaleDao: ScaleDao, _scale: Scale?) : ViewModel() {
    val hasFab = false
    var scale: Scale = _scale ?: Scale()
    var isNew: Boolean = _scale == null
    var isUsed: Boolean = false

    init {
        viewModelScope.launch {
            _scale?.let {
                // Queried only for an existing scale. It stays false until the query returns, and
                // any count above zero marks the scale as used.
                isUsed = scaleDao.isUsed(scale.uid) > 0
            }
        }
    }

    // NonCancellable: the screen pops right after save and delete, which clears this view model.
    fun save() {
        if (isNew) {
            isNew = false
            viewModelScope.launch(NonCancellable) {
                // The generated id is stored so that later update and delete calls target the
                // inserted row.
                scale.uid = scaleDao.insert(scale)
            }
        } else {
            viewModelScope.launch(NonCancellable) {
                scaleDao.update(scale)
            }
        }
    }

    /**
     * Returns the Job so the caller can wait for the delete to finish.
     */
    fun delete(): Job = viewModelScope.launch(NonCancellable) {
        scaleDao.delete(scale)
    }
}
