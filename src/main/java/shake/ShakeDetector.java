/*
 * Turns Android sensor readings into listener callbacks: type 1 for an accelerometer shake, type 2
 * for a twist seen by the gyroscope or game rotation vector. Callers set the public tuning fields
 * and then call start(), which uses sensorType and sensorMode to pick and register sensors with
 * this object. onSensorChanged then branches on each event's sensor type. The accelerometer path
 * picks its algorithm from detectMode and waits 2000 ms after lastFireTime between shakes. The
 * rotation paths share lastShakeTime for their own 2000 ms gap, and linear acceleration events
 * only store a magnitude that can pause gyroscope integration in sensorMode 2 and 4.
 */
package shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.json.JSONObject;

/**
 * All state is in public fields that the sensor callbacks both read and change, so any tuning
 * value changed between events takes effect on the next event.
 */
public final class ShakeDetector implements SensorEventListener {
    /**
     * Told of a shake (1) or a twist (2).
     */
    public interface Listener {
        void onSensorShake(int type);
    }

    /**
     * Must be set before gyroscope events arrive, since those branches call it without checking
     * for null; the accelerometer and rotation vector branches skip it when null.
     */
    public Listener listener;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor rotationSensor;
    public Sensor gyroscope;
    public Sensor linearAccelerometer;

    /**
     * stillArmed and stillStartTime hold the stillness window of updateStillness; lastFireTime
     * gates accelerometer shakes and lastShakeTime gates twists, each for 2000 ms.
     */
    public volatile boolean stillArmed;
    public volatile long stillStartTime;
    public volatile long lastFireTime;
    public volatile long lastShakeTime;

    /**
     * primed says whether lastX, lastY and lastZ hold a reference rotation vector; lastGyroTime is
     * the nanosecond timestamp of the previous gyroscope event in sensorMode 3, and 0 means none
     * yet.
     */
    public boolean primed;
    public float lastX;
    public float lastY;
    public float lastZ;
    public long lastGyroTime;

    /**
     * 1 uses total magnitude with stillness, 2 and 3 need both directions on an axis, and any
     * other value uses the largest single axis with stillness.
     */
    public int detectMode;
    /**
     * 0 uses the game rotation vector, 3 integrates the gyroscope alone, 2 and 4 also read linear
     * acceleration and go through checkRotation, with 4 needing turns both ways.
     */
    public int sensorMode;
    public float minLevel;
    /**
     * Degrees; it is used when perAxisEnabled is false.
     */
    public float rotationThreshold;
    /**
     * Radians summed from gyroscope rate times elapsed seconds in sensorMode 3.
     */
    public float[] rotationAngles;
    public long lastTimestamp;

    /**
     * Sum of squared components with no square root, so it is compared with linearLimit, which
     * start() sets to 4 squared (16) for a 4 m/s² limit.
     */
    public float linearMagnitude;
    public float linearLimit;
    public boolean sensorsEnabled;
    public float[] integrated;

    /**
     * When true, each axis needs its enabled flag and its own threshold, and rotationThreshold is
     * ignored.
     */
    public boolean perAxisEnabled;
    public boolean enabledX;
    public boolean enabledY;
    public boolean enabledZ;
    public float thresholdX;
    public float thresholdY;
    public float thresholdZ;

    /**
     * 1 checks only z, 2 only y, 4 only x, 7 needs all three axes, and any other value accepts any
     * one axis.
     */
    public int patternMode;
    /**
     * 1 replaces the direction masks with each new reading instead of OR-ing into them.
     */
    public int replaceMode;

    /**
     * Each mask uses bit 1 for a negative reading and bit 2 for a positive one, so 3 means both
     * directions were seen; the last masks keep the most recent nonzero state for detectMode 3.
     */
    public int maskX;
    public int maskY;
    public int maskZ;
    public int lastMaskX;
    public int lastMaskY;
    public int lastMaskZ;

    public int sensorType;
    public Context context;
    public JSONObject settings;
    /**
     * m/s², default 13; the raw accelerometer includes gravity (about 9.8 at rest), so the
     * magnitude test needs about 3 more on top of it.
     */
    public float accelThreshold;

    /**
     * The detectMode argument goes into sensorType, which only start() reads; the detectMode field
     * starts at 0, the max-axis algorithm. With enabled false sensorManager stays null and start()
     * returns false.
     */
    public ShakeDetector(Context context, int detectMode, boolean enabled) {

        this.primed = false;
        this.accelThreshold = 13.0F;
        this.rotationThreshold = 50.0F;
        this.detectMode = 0;
        this.sensorManager = null;
        this.listener = null;
        this.stillStartTime = 0L;
        this.stillArmed = false;
        this.rotationAngles = new float[3];
        this.lastTimestamp = 0L;
        this.linearMagnitude = 0.0F;
        this.integrated = new float[3];
        this.perAxisEnabled = false;
        this.enabledX = false;
        this.enabledY = false;
        this.enabledZ = false;
        this.maskX = 0;
        this.maskY = 0;
        this.maskZ = 0;
        this.lastMaskX = 0;
        this.lastMaskY = 0;
        this.lastMaskZ = 0;
        this.patternMode = 0;
        this.replaceMode = 0;
        this.linearLimit = 0.0F;
        this.sensorsEnabled = enabled;
        this.sensorType = detectMode;
        this.context = context;
        if (this.sensorsEnabled) {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

    }

    /**
     * Keeps angles in (0, 180] and replaces anything else with 50, e.g. 90 stays 90 while 0 or 200
     * become 50.
     */
    public final float sanitizeAngle(double value) {
        double angle = value;
        if (angle <= 0.0D || angle > 180.0D) {
            angle = 50.0D;
        }
        return (float) angle;
    }

    /**
     * A threshold of zero or below turns the axis off, whatever the value.
     */
    public final boolean exceedsThreshold(float value, float threshold) {
        return threshold > 0.0F && value > threshold;
    }

    /**
     * Negative gives 1 and zero or positive gives 2, matching the mask bits.
     */
    public final int toDirection(float value) {
        return value < 0.0F ? 1 : 2;
    }

    /**
     * A zero reading counts as the opposite of what the mask last held: with mask 2 it gives 1,
     * with mask 1 or 3 it gives 2, and with an empty mask it gives 0.
     */
    public final int toAxisState(float value, int currentMask) {
        int axisState;
        if (value != 0.0F) {
            axisState = toDirection(value);
        } else if (currentMask == 0) {
            axisState = 0;
        } else {
            axisState = currentMask == 2 ? 1 : 2;
        }

        return axisState;
    }

    /**
     * True once the new state and the mask together cover both bits, e.g. 1 with mask 2 gives 3; a
     * mask already at 3 is complete even with state 0.
     */
    public final boolean isComplete(int currentMask, int mask) {
        return (currentMask | mask) == 3;
    }

    /**
     * Stricter than isComplete: both directions must already be in the mask, and the new state
     * with lastMask must cover both, e.g. mask 3, last 2, state 1 passes but state 2 fails.
     */
    public final boolean isCompleteWithLast(int currentMask, int mask, int lastMask) {
        return mask == 3 && (currentMask | lastMask) == 3;
    }

    /**
     * Without reset, each nonzero state overwrites its mask instead of OR-ing, and zero leaves the
     * mask as is; the last masks change only on reset.
     */
    public final void updateMasks(int x, int y, int z, boolean reset) {
        if (reset) {
            this.maskX = 0;
            this.maskY = 0;
            this.maskZ = 0;
            this.lastMaskX = 0;
            this.lastMaskY = 0;
            this.lastMaskZ = 0;
        } else {
            this.maskX = x == 0 ? this.maskX : x;
            this.maskY = y == 0 ? this.maskY : y;
            this.maskZ = z == 0 ? this.maskZ : z;
        }

    }

    /**
     * useCurrentMask picks isComplete (detectMode 2) or isCompleteWithLast (detectMode 3);
     * patternMode then decides which axes must pass.
     */
    public final boolean matchesPattern(int x, int y, int z, boolean useCurrentMask) {
        boolean triggered = true;
        switch (this.patternMode) {
            case 1:
                triggered = useCurrentMask ? isComplete(z, this.maskZ) : isCompleteWithLast(z, this.maskZ, this.lastMaskZ);
                break;
            case 2:
                triggered = useCurrentMask ? isComplete(y, this.maskY) : isCompleteWithLast(y, this.maskY, this.lastMaskY);
                break;
            case 4:
                triggered = useCurrentMask ? isComplete(x, this.maskX) : isCompleteWithLast(x, this.maskX, this.lastMaskX);
                break;
            case 7:
                triggered = useCurrentMask ? isComplete(x, this.maskX) && isComplete(y, this.maskY) && isComplete(z, this.maskZ) : isCompleteWithLast(x, this.maskX, this.lastMaskX) && isCompleteWithLast(y, this.maskY, this.lastMaskY) && isCompleteWithLast(z, this.maskZ, this.lastMaskZ);
                break;
            default:
                triggered = useCurrentMask ? isComplete(x, this.maskX) || isComplete(y, this.maskY) || isComplete(z, this.maskZ) : isCompleteWithLast(x, this.maskX, this.lastMaskX) || isCompleteWithLast(y, this.maskY, this.lastMaskY) || isCompleteWithLast(z, this.maskZ, this.lastMaskZ);
        }

        return triggered;
    }

    /**
     * The fire time is taken after the callback returns and
     * starts the 2000 ms accelerometer cooldown.
     */
    public final void notifyShake() {
        // The accelerometer branch has already checked listener for null before any path reaches
        // this call.
        this.listener.onSensorShake(1);
        this.lastFireTime = System.currentTimeMillis();
    }

    /**
     * Also disarms the stillness window, so a later quiet spell cannot fire again from an old
     * reading.
     */
    public final void notifyShakeAndReset() {
        this.listener.onSensorShake(1);
        this.lastFireTime = System.currentTimeMillis();
        this.stillStartTime = 0L;
        this.stillArmed = false;
    }

    /**
     * If minLevel is at most accelThreshold, any reading over the threshold fires at once; with
     * the default minLevel 0 that is the usual case. Otherwise, with threshold 13 and minLevel 20,
     * a reading of 15 arms the timer but does not fire. The next event after 500 ms with no
     * reading over 13 fires, while a reading of 22 fires at once. The timer is only checked when
     * an event comes in, and none come through during the 2000 ms cooldown.
     */
    public final void updateStillness(boolean reachedTarget, double level) {
        if (minLevel > accelThreshold || !reachedTarget) {
            if (reachedTarget) {
                stillStartTime = System.currentTimeMillis();
                stillArmed = true;
            }

            if (stillArmed && System.currentTimeMillis() - stillStartTime >= 500L) {
                notifyShakeAndReset();
            } else if (reachedTarget && (float) level >= minLevel) {
                notifyShakeAndReset();
            }
        } else {
            notifyShake();
        }

    }

    /**
     * sensorType 1 registers the accelerometer and clears stillness and all masks. sensorType 2
     * registers sensors by sensorMode, and other types register nothing. The result is that of the
     * last registerListener call, so in sensorMode 2 and 4 the linear accelerometer result is
     * replaced by the gyroscope's.
     */
    public final boolean start() {
        boolean started = false;
        if (this.sensorManager == null) {
            return false;
        } else {
            switch (this.sensorType) {
                case 1:
                    started = false;

                    try {
                        if (this.accelerometer == null) {
                            this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        }

                        started = this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                    } catch (Throwable e) {
                        // A failure while looking up or registering returns before the state below
                        // is cleared.
                        return started;
                    }

                    try {
                        this.stillStartTime = 0L;
                        this.stillArmed = false;
                        this.maskX = 0;
                        this.maskY = 0;
                        this.maskZ = 0;
                        this.lastMaskX = 0;
                        this.lastMaskY = 0;
                        this.lastMaskZ = 0;
                    } catch (Throwable e) {
                    }
                    break;
                case 2:
                    try {
                        started = false;
                        if (this.sensorMode == 0) {
                            if (this.rotationSensor == null) {
                                this.rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
                            }

                            this.primed = false;
                            started = this.sensorManager.registerListener(this, this.rotationSensor, SensorManager.SENSOR_DELAY_GAME);
                        }
                    } catch (Throwable e) {
                        return false;
                    }

                    try {
                        if (this.sensorMode == 3 || this.sensorMode == 2 || this.sensorMode == 4) {
                            if (this.gyroscope == null) {
                                this.gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                            }

                            if (this.sensorMode == 2 || this.sensorMode == 4) {
                                // Gyroscope integration then runs only while the squared linear
                                // acceleration is below 16, so a moving device restarts its angle
                                // sums instead of counting the turn.
                                this.linearLimit = (float) Math.pow(4, 2);
                                if (this.linearAccelerometer == null) {
                                    this.linearAccelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
                                }

                                started = this.sensorManager.registerListener(this, this.linearAccelerometer, SensorManager.SENSOR_DELAY_GAME);
                            }

                            started = this.sensorManager.registerListener(this, this.gyroscope, SensorManager.SENSOR_DELAY_GAME);
                        }

                        // Only the current masks are cleared here; checkRotation never reads the
                        // last masks.
                        this.maskX = 0;
                        this.maskY = 0;
                        this.maskZ = 0;
                    } catch (Throwable e) {
                    }
            }

            return started;
        }
    }

    /**
     * Rate in rad/s times dt in seconds adds radians to each running angle.
     */
    public final void integrate(float x, float y, float z, float dt) {
        this.integrated[0] += x * dt;
        this.integrated[1] += y * dt;
        this.integrated[2] += z * dt;
    }

    // Clears the integrated rotation; with pattern tracking it reports a shake only once an axis has turned both ways.
    public final boolean checkRotation(boolean resetOnPass, boolean triggerX, boolean triggerY, boolean triggerZ) {
        // sensorMode 2 passes false, so any threshold crossing counts; sensorMode 4 passes true.
        if (!resetOnPass) {
            this.integrated[0] = 0.0F;
            this.integrated[1] = 0.0F;
            this.integrated[2] = 0.0F;
            return true;
        } else {
            // Only axes over their threshold get a direction, taken from the sign of the summed
            // angle; the others stay 0.
            int axisX = 0;
            if (triggerX) {
                axisX = toDirection(this.integrated[0]);
            }

            int axisY = 0;
            if (triggerY) {
                axisY = toDirection(this.integrated[1]);
            }

            int axisZ = 0;
            if (triggerZ) {
                axisZ = toDirection(this.integrated[2]);
            }

            // Clearing before the check makes the next turn start from zero whether or not this
            // one completes.
            this.integrated[0] = 0.0F;
            this.integrated[1] = 0.0F;
            this.integrated[2] = 0.0F;
            // Example: X first passes at +60° (state 2, maskX 0), which stores maskX 2 and returns
            // false; a later pass at -60° gives 1, and 1 | 2 = 3, which clears the masks and
            // returns true.
            if (!isComplete(axisX, this.maskX) && !isComplete(axisY, this.maskY) && !isComplete(axisZ, this.maskZ)) {
                // With replaceMode 1, axes that did not pass drop to 0, so the opposite turn must
                // come on the very next pass of that axis.
                if (this.replaceMode == 1) {
                    if (triggerX || triggerY || triggerZ) {
                        this.maskX = axisX;
                        this.maskY = axisY;
                        this.maskZ = axisZ;
                    }
                } else {
                    this.updateMasks(axisX, axisY, axisZ, false);
                }

                return false;
            } else {
                this.updateMasks(axisX, axisY, axisZ, true);
                return true;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Absolute values feed the magnitude and max tests; the signed event.values are read again
        // wherever direction matters.
        int sensorEventType = event.sensor.getType();
        float xAxis = Math.abs(event.values[0]);
        float yAxis = Math.abs(event.values[1]);
        float zAxis = Math.abs(event.values[2]);
        boolean triggered;
        switch (sensorEventType) {
            case Sensor.TYPE_ACCELEROMETER:
                // The cooldown also skips updateStillness, so a stillness window cannot complete
                // while it runs.
                if (this.listener != null && System.currentTimeMillis() - this.lastFireTime > 2000L) {
                    switch (this.detectMode) {
                        case 1:
                            // Gravity is included, so at rest this is about 9.8 and stays below
                            // the default threshold of 13.
                            double reachedLevel = Math.sqrt(Math.pow(xAxis, 2) + Math.pow(yAxis, 2) + Math.pow(zAxis, 2));
                            triggered = reachedLevel > this.accelThreshold;
                            this.updateStillness(triggered, reachedLevel);
                            break;
                        // Example with patternMode 0 and replaceMode 0: a reading with x at +15
                        // gives state 2 and ORs maskX to 2; a later one with x at -14 gives 1, and
                        // 1 | 2 = 3, so it fires and clears the masks. Every axis gets a state,
                        // since only the total magnitude is tested against the threshold.
                        case 2:
                            triggered = Math.sqrt(Math.pow(xAxis, 2) + Math.pow(yAxis, 2) + Math.pow(zAxis, 2)) > this.accelThreshold;
                            float gx = event.values[0];
                            float gy = event.values[1];
                            float gz = event.values[2];
                            if (triggered) {
                                gx = event.values[0];
                                gy = event.values[1];
                                gz = event.values[2];
                                int x = toAxisState(gx, this.maskX);
                                int y = toAxisState(gy, this.maskY);
                                int z = toAxisState(gz, this.maskZ);
                                if (this.matchesPattern(x, y, z, true)) {
                                    this.updateMasks(x, y, z, true);
                                    this.notifyShake();
                                } else if (this.replaceMode == 1) {
                                    // Only the latest reading is kept, so two triggered readings
                                    // in a row must be in opposite directions.
                                    this.maskX = x;
                                    this.maskY = y;
                                    this.maskZ = z;
                                } else {
                                    this.maskX |= x;
                                    this.maskY |= y;
                                    this.maskZ |= z;
                                }
                            }
                            break;
                        // Needs three swings: +, -, + sets maskX 2 then 3 with last 1; the third
                        // gives 2 | 1 = 3 on a full mask and fires.
                        case 3:
                            triggered = Math.sqrt(Math.pow(xAxis, 2) + Math.pow(yAxis, 2) + Math.pow(zAxis, 2)) > this.accelThreshold;
                            float originalX = event.values[0];
                            float originalY = event.values[1];
                            float originalZ = event.values[2];
                            if (triggered) {
                                int x = toAxisState(event.values[0], this.maskX);
                                int y = toAxisState(event.values[1], this.maskY);
                                int z = toAxisState(event.values[2], this.maskZ);
                                if (this.matchesPattern(x, y, z, false)) {
                                    this.updateMasks(x, y, z, true);
                                    this.notifyShake();
                                } else {
                                    this.maskX |= x;
                                    this.lastMaskX = x > 0 ? x : this.lastMaskX;
                                    this.maskY |= y;
                                    this.lastMaskY = y > 0 ? y : this.lastMaskY;
                                    this.maskZ |= z;
                                    this.lastMaskZ = z > 0 ? z : this.lastMaskZ;
                                }
                            }
                            break;
                        default:
                            // Uses the single largest axis; level is the same value, for the
                            // minLevel test.
                            triggered = Math.max(Math.max(yAxis, xAxis), zAxis) > this.accelThreshold;
                            double level = Math.max(Math.max(yAxis, xAxis), zAxis);
                            this.updateStillness(triggered, level);
                    }
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                // Example: 1 rad/s about one axis for one second adds about 57.3° and passes the
                // default 50°. Angles clear only when a threshold passes, so slow drift adds up
                // between twists.
                if (this.sensorMode == 3) {
                    boolean shouldProcessGyro = this.lastGyroTime != 0L;
                    if (shouldProcessGyro) {
                        boolean shouldShake = false;
                        // Event timestamps are nanoseconds, so this gives seconds.
                        float elapsed = (float) (event.timestamp - this.lastGyroTime) * 1.0E-9F;
                        this.rotationAngles[0] += event.values[0] * elapsed;
                        this.rotationAngles[1] += event.values[1] * elapsed;
                        this.rotationAngles[2] += event.values[2] * elapsed;
                        float absPitch = Math.abs((float) Math.toDegrees(this.rotationAngles[0]));
                        float absYaw = Math.abs((float) Math.toDegrees(this.rotationAngles[1]));
                        float absRoll = Math.abs((float) Math.toDegrees(this.rotationAngles[2]));
                        boolean triggerX;
                        boolean triggerY;
                        if (this.perAxisEnabled) {
                            triggerX = this.enabledX && this.exceedsThreshold(absPitch, this.thresholdX);
                            triggerY = this.enabledY && this.exceedsThreshold(absYaw, this.thresholdY);
                            boolean triggerZ = this.enabledZ && this.exceedsThreshold(absRoll, this.thresholdZ);
                            shouldShake = triggerX || triggerY || triggerZ;
                            // The angles clear even during the cooldown, so a twist within 2000 ms
                            // of the last one is dropped.
                            if (shouldShake) {
                                this.rotationAngles[1] = 0.0F;
                                this.rotationAngles[0] = 0.0F;
                                this.rotationAngles[2] = 0.0F;
                            }
                        } else if (this.exceedsThreshold(absPitch, this.rotationThreshold) || this.exceedsThreshold(absYaw, this.rotationThreshold) || this.exceedsThreshold(absRoll, this.rotationThreshold)) {
                            this.rotationAngles[1] = 0.0F;
                            this.rotationAngles[0] = 0.0F;
                            this.rotationAngles[2] = 0.0F;
                            shouldShake = true;
                        }

                        if (shouldShake && System.currentTimeMillis() - this.lastShakeTime > 2000L) {
                            this.listener.onSensorShake(2);
                            this.lastShakeTime = System.currentTimeMillis();
                        }
                    }

                    // Stored on every event, the first one too, so the next event has a time step.
                    this.lastGyroTime = event.timestamp;
                } else if (this.sensorMode == 2 || this.sensorMode == 4) {
                    if (this.lastTimestamp != 0L) {
                        boolean shouldShake = false;
                        float vx = event.values[0];
                        float vy = event.values[1];
                        float vz = event.values[2];
                        float dt = (float)(event.timestamp - this.lastTimestamp) * 1.0E-9F;
                        // linearMagnitude stays 0 until a linear acceleration event arrives, so
                        // integration runs until then.
                        if (this.linearLimit != 0.0F) {
                            if (this.linearMagnitude < this.linearLimit) {
                                this.integrate(vx, vy, vz, dt);
                            } else {
                                this.integrated[0] = 0.0F;
                                this.integrated[1] = 0.0F;
                                this.integrated[2] = 0.0F;
                            }
                        } else {
                            this.integrate(vx, vy, vz, dt);
                        }

                        float threshold = this.rotationThreshold;
                        boolean resetOnPass = this.sensorMode == 4;
                        float absDx = (float)Math.abs(Math.toDegrees((double)this.integrated[0]));
                        float absDy = (float)Math.abs(Math.toDegrees((double)this.integrated[1]));
                        float absDz = (float)Math.abs(Math.toDegrees((double)this.integrated[2]));
                        float currentX = this.integrated[0];
                        float currentY = this.integrated[1];
                        float currentZ = this.integrated[2];
                        if (this.perAxisEnabled) {
                            boolean xPass = this.enabledX && this.exceedsThreshold(absDx, this.thresholdX);
                            boolean yPass = this.enabledY && this.exceedsThreshold(absDy, this.thresholdY);
                            boolean zPass = this.enabledZ && this.exceedsThreshold(absDz, this.thresholdZ);
                            if (xPass || yPass || zPass) {
                                // Called only when some axis passed, so checkRotation always has
                                // at least one direction to record.
                                shouldShake = this.checkRotation(resetOnPass, xPass, yPass, zPass);
                            }
                        } else {
                            boolean xPass = this.exceedsThreshold(absDx, threshold);
                            boolean yPass = this.exceedsThreshold(absDy, threshold);
                            boolean zPass = this.exceedsThreshold(absDz, threshold);
                            if (xPass || yPass || zPass) {
                                shouldShake = this.checkRotation(resetOnPass,xPass, yPass, zPass);
                            }
                        }

                        // The angle sums were already cleared in checkRotation, so a shake blocked
                        // here is not tried again.
                        if (shouldShake && System.currentTimeMillis() - this.lastShakeTime > 2000L) {
                            this.listener.onSensorShake(2);
                            this.lastShakeTime = System.currentTimeMillis();
                        }
                    }

                    this.lastTimestamp = event.timestamp;
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                float linearX = event.values[0];
                float linearY = event.values[1];
                float linearZ = event.values[2];
                // Kept squared to compare with linearLimit without a square root.
                this.linearMagnitude = (float) (
                        Math.pow(linearX, 2) +
                                Math.pow(linearY, 2) +
                                Math.pow(linearZ, 2)
                );
                break;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                float rvX = Math.abs(event.values[0]);
                float rvY = Math.abs(event.values[1]);
                float rvZ = Math.abs(event.values[2]);
                // An all-zero vector is skipped and neither primes nor fires.
                if (rvX == 0.0F && rvY == 0.0F && rvZ == 0.0F) {
                    return;
                }

                // The first reading becomes a fixed reference; later readings are compared with
                // it, not with the previous sample, until a callback clears primed and the next
                // event takes a new one.
                if (!this.primed) {
                    this.primed = true;
                    this.lastX = rvX;
                    this.lastY = rvY;
                    this.lastZ = rvZ;
                } else {
                    // Change in each absolute component times 180, e.g. 0.1 to 0.4 gives 54, which
                    // passes the default 50.
                    float diffX = Math.abs(rvX - this.lastX) * 180.0F;
                    float diffY = Math.abs(rvY - this.lastY) * 180.0F;
                    float diffZ = Math.abs(rvZ - this.lastZ) * 180.0F;
                    boolean isRotating = false;
                    boolean triggerX;
                    final boolean triggerY;
                    if (this.perAxisEnabled) {
                        triggerX = this.enabledX && diffX > this.thresholdX;
                        triggerY = this.enabledY && diffY > this.thresholdY;
                        boolean triggerZ = this.enabledZ && diffZ > this.thresholdZ;
                        isRotating = triggerX || triggerY || triggerZ;
                    } else if (diffX > this.rotationThreshold || diffY > this.rotationThreshold || diffZ > this.rotationThreshold) {
                        isRotating = true;
                    }

                    // After a callback primed is cleared, so the next event takes a new reference
                    // and the next twist is measured from there.
                    if (isRotating && this.listener != null && System.currentTimeMillis() - this.lastShakeTime > 2000L) {
                        this.listener.onSensorShake(2);
                        this.lastShakeTime = System.currentTimeMillis();
                        this.primed = false;
                    }
                }
        }
    }

}
