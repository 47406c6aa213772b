/*
 * A timer task that, when it fires, starts a Kovenant background task telling the repository's
 * current listener that the given spots were removed; a null list makes the run do nothing.
 */
package com.ixtatia.mbparkingkit.realtime

import com.ixtatia.mbparkingkit.realtime.model.RealtimeData
import java.util.TimerTask
import nl.komponents.kovenant.task

class RealtimeAnnotationsTimeoutTask(private val repository: RealtimeRepository, private val spots: List<RealtimeData>?) : TimerTask()
{

    override fun run()
    {
        task {
            if (spots != null)
            {
                repository.listener?.onRealtimeSpotsRemoved(spots)
            }
        }
    }
}
