package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The one view model that ViewerActivity and its fragments share: the mode, sensor readings,
 * theme and the camera controls.
 */
class SensorViewModel : ViewModel() {
    // The mode position, 0-5
    @JvmField val mode = MutableLiveData<Int>()
    @JvmField val orientation = MutableLiveData<FloatArray>()
    @JvmField val theme = MutableLiveData<String>()
    // Camera on or off
    @JvmField val cameraState = MutableLiveData<Boolean>()
    // Asks for the camera permission
    @JvmField val cameraRequest = MutableLiveData<Boolean>()
    // Flash on or off
    @JvmField val flashState = MutableLiveData<Boolean>()
    @JvmField val freeze = MutableLiveData<Boolean>()
    // The mode whose sensor biases are snapshotted
    @JvmField val refresh = MutableLiveData<Int>()

    fun emitSensorValues(x: Float, y: Float, z: Float) {
        orientation.value = floatArrayOf(x, y, z)
    }

    fun setCamera(on: Boolean) {
        cameraState.value = on
    }

    fun setFlash(on: Boolean?) {
        flashState.value = on
    }
}
