/*
 * Listens to the device's default light sensor and reads the level from each event while
 * registered. init must run first, since every other method uses the sensor manager it stores.
 * OnResume registers this listener at the normal rate and OnPause removes it from every sensor.
 */
package com.app.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.app.util.Utils_Log;

import java.util.List;

public class MySensor implements SensorEventListener {
    private final String TAG = MySensor.class.getSimpleName();
    private SensorManager manager;
    private Sensor light;
    /**
     * Light levels in lux, for comparison with the sensor reading.
     */
    private static final float TOO_DARK_LUX = 45f;
    private static final float BRIGHT_ENOUGH_LUX = 450f;

    public void init(Context ctx) {
        manager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        light = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    public void printSupportSensor() {
        List<Sensor> listdata = manager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor item : listdata) {
            Utils_Log.i(TAG, item.toString());
        }
    }

    public void OnResume() {
        manager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void OnPause() {
        manager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor the first value is the ambient light level in lux.
        float value = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
