/*
 * Smooths sensor readings and forwards them to SensorViewModel.emitSensorValues, choosing the path
 * from the view model's current mode on every event. Modes 0, 1 and 3 feed a shared five-sample
 * buffer through pushAndAverage, and mode 4 uses twenty-sample histories through addAndAverage.
 * Mode 5 low-pass filters accelerometer and magnetometer readings into a compass azimuth. All
 * buffers, offsets and results live in the companion object, so every instance shares them and
 * they survive between registrations. startSensor and stopSensor register and unregister this
 * listener for one sensor type at a time.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import app.viewmodel.SensorViewModel

/**
 * Routes each sensor event by the view model's mode: 3 uses orientation events, 0 and 1 use the
 * accelerometer, 4 uses any registered sensor, and 5 fuses accelerometer and magnetometer into an
 * azimuth.
 */
class OrientationSensorListener(
    val sensorManager: SensorManager?,
    val sharedViewModel: SensorViewModel
) : SensorEventListener {

    companion object {
        var azimuth = 0F
        @JvmField var magFinalX = 0F
        @JvmField var magFinalY = 0F
        @JvmField var magFinalZ = 0F
        @JvmField var magBiasX = 0F
        @JvmField var magBiasY = 0F
        @JvmField var magBiasZ = 0F

        @JvmField var smoothedX = 0f
        @JvmField var smoothedY = 0f
        var smoothedZ = 0f
        @JvmField var accFinalX = 0F
        @JvmField var accFinalY = 0F
        @JvmField var accFinalZ = 0F
        @JvmField var accBiasX = 0F
        @JvmField var accBiasY = 0F
        @JvmField var accBiasZ = 0F
        var windowSize = 20
        @JvmField var xOffset = 0F
        @JvmField var yOffset = 0F
        /**
         * Holds a five-sample window per axis (rows x, y, z), with the oldest sample at index 0
         * and the newest at index 4. Modes 0, 1 and 3 all use it, so switching among them carries
         * old samples over.
         */
        val rValues = Array(3) { FloatArray(5) }

        val xHistory = FloatArray(windowSize)
        val yHistory = FloatArray(windowSize)
        val zHistory = FloatArray(windowSize)


        /**
         * Low-pass filtered accelerometer and magnetometer vectors for mode 5. Both start at zero
         * and only approach the real readings over many events.
         */
        val gravity = FloatArray(3)
        val geomagnetic = FloatArray(3)

        val rotationMatrix = FloatArray(9)
        val inclinationMatrix = FloatArray(9)

    }

    /**
     * Only values above 10 are capped; negative values pass through unchanged. Until the window
     * fills, the zeros still in it pull the average down: a first reading of 12 is stored as 10
     * and returns 10 / 20 = 0.5.
     */
    fun addAndAverage(history: FloatArray, newValue: Float): Float {
        // Cap the new value at 10 before adding it to the history
        val cappedValue = if (newValue > 10f) 10f else newValue

        // Shift values in history to the right
        for (i in windowSize - 1 downTo 1) {
            history[i] = history[i - 1]
        }

        // Add the capped value to the beginning
        history[0] = cappedValue

        // Compute and return the average
        var sum = 0f
        for (i in 0 until windowSize) {
            sum += history[i]
        }

        return sum / windowSize
    }



    fun pushAndAverage(
        newX: Float,
        newY: Float,
        newZ: Float
    ): FloatArray {

        // holdR is a snapshot of the window, so the left shift below reads the old values. The
        // result is a fresh array on each call. Example from an empty window: pushing x = 5 gives
        // (0+0+0+0+5) / 5 = 1.0.
        val holdR = Array(3) { FloatArray(5) }
        val sums = FloatArray(3)
        val averages = FloatArray(3)

        for (i in 0 until 5) {
            holdR[0][i] = rValues[0][i]
            holdR[1][i] = rValues[1][i]
            holdR[2][i] = rValues[2][i]
        }

        for (i in 0 until 5 - 1) {
            rValues[0][i] = holdR[0][i + 1]
            rValues[1][i] = holdR[1][i + 1]
            rValues[2][i] = holdR[2][i + 1]
        }

        rValues[0][4] = newX
        rValues[1][4] = newY
        rValues[2][4] = newZ

        for (i in 0 until 5) {
            sums[0] += rValues[0][i]
            sums[1] += rValues[1][i]
            sums[2] += rValues[2][i]
        }

        averages[0] = sums[0] / 5
        averages[1] = sums[1] / 5
        averages[2] = sums[2] / 5

        return averages
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {


        val mode = sharedViewModel.mode.value

        if (sensorEvent != null) {
            // The x value sent is the raw first reading minus magBiasX, while y and z use the
            // averages.
            if (mode != null && mode == 3 && sensorEvent.sensor.type == Sensor.TYPE_ORIENTATION) {
                val averages = pushAndAverage(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2])
                magFinalX = averages[0]
                magFinalY = averages[1]
                magFinalZ = averages[2]

                sharedViewModel.emitSensorValues(sensorEvent.values[0] - magBiasX, magFinalY - magBiasY, magFinalZ - magBiasZ)
            } else if (((mode != null && mode == 1)
                        || (mode != null && mode == 0))
                && sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER
            ) {
                val averages =
                    pushAndAverage(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2])
                accFinalX = averages[0]
                accFinalY = averages[1]
                accFinalZ = averages[2]

                sharedViewModel.emitSensorValues(accFinalX - accBiasX, accFinalY - accBiasY, accFinalZ - accBiasZ)
            } else if (mode != null && mode == 4) {

                // Mode 4 takes events from any registered sensor type and subtracts no offset from
                // z.
                smoothedX = addAndAverage(
                    xHistory, sensorEvent.values[0]
                )
                smoothedY = addAndAverage(
                    yHistory, sensorEvent.values[1]
                )
                smoothedZ = addAndAverage(
                    zHistory, sensorEvent.values[2]
                )


                sharedViewModel.emitSensorValues(smoothedX-xOffset , smoothedY-yOffset , smoothedZ-0)


            } else if (mode != null && mode == 5) {

                // Each filter step keeps 97% of the old value and adds 3% of the new reading.
                // Starting from 0, an x reading of 9.8 gives 0.03 * 9.8 = 0.294.
                val alpha = 0.97f

                if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    gravity[0] = alpha * gravity[0] + (1 - alpha) * sensorEvent.values[0]
                    gravity[1] = alpha * gravity[1] + (1 - alpha) * sensorEvent.values[1]
                    gravity[2] = alpha * gravity[2] + (1 - alpha) * sensorEvent.values[2]
                }

                if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * sensorEvent.values[0]
                    geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * sensorEvent.values[1]
                    geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * sensorEvent.values[2]

                }

                // An event updates only one of the two vectors, but the matrix is attempted on
                // every mode-5 event. When getRotationMatrix returns false, nothing is emitted for
                // that event.
                if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
                    val orientation = FloatArray(3)

                    SensorManager.getOrientation(rotationMatrix, orientation)
                    azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat() // orientation in radians

                    azimuth += 0F
                    // getOrientation gives an azimuth between -180 and 180 degrees. Adding 360 and
                    // taking the remainder maps it into 0 to 360, so -90 becomes 270 and 90 stays
                    // 90.
                    azimuth = (azimuth + 360) % 360
                    sharedViewModel.emitSensorValues(azimuth, 0F, 0F)
                }

            }

        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }


    fun startSensor(sensorType: Int, delay: Int) {

        // A type of 0 is treated as no sensor and ignored. Registration failures are printed and
        // logged rather than thrown.
        if (sensorType == 0)
            return
        try {
            sensorManager?.also { manager ->
                manager.registerListener(this, manager.getDefaultSensor(sensorType), delay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("MySensorManager", "startSensor: ${Unit} ")
        }
    }

    fun stopSensor(sensorType: Int) {
        if (sensorType == 0)
            return

        sensorManager?.also { manager ->
            try {
                // Unregisters only the default sensor of this type, leaving any other
                // registrations of this listener in place.
                manager.unregisterListener(this, manager.getDefaultSensor(sensorType))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("MySensorManager", "stopSensor: ${Unit} ")
            }
        }

    }


}
