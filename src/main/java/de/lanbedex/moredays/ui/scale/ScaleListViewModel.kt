/*
 * Exposes every stored scale to the list screen by turning the DAO's stream into LiveData; hasFab
 * is a fixed true flag.
 */
package de.lanbedex.moredays.ui.scale

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.entity.Scale

class ScaleListViewModel(
  scaleDao: ScaleDao
) : ViewModel() {
  val scales: LiveData<List<Scale>> = scaleDao.getAll().asLiveData()

  val hasFab = true
}
