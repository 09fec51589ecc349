/*
 * Copies every seek bar progress value into a LiveData so its observers see each new position;
 * touch start and stop do nothing.
 */
package hu.selreto.prosperity.view.fragments.resourceAllocation

import android.arch.lifecycle.MutableLiveData
import android.widget.SeekBar

class ProsperitySeekBarOnChangeListener(private val dataToUpdate: MutableLiveData<Int>) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // This also runs for changes made in code, because fromUser is ignored.
        dataToUpdate.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
