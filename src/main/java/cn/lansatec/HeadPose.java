/*
 * Serializable head orientation given as yaw, pitch and roll floats, with plain accessors.
 */
package cn.lansatec;

import java.io.Serializable;

public class HeadPose implements Serializable {
    public float yaw; //偏航角，水平转动
    public float pitch; //俯仰角，上下转动
    public float roll; //翻滚角，平面内旋转

    public float getYaw() {
        return yaw;
    }

    public float getRoll() {
        return roll;
    }

    /**
     * Leaves all three angles at 0.
     */
    public HeadPose() {
    }

    public float getPitch() {
        return pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
