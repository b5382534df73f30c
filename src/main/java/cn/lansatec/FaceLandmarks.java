/*
 * Serializable holder for one face's landmark score, point count and point coordinates, with plain
 * getters and setters.
 */
package cn.lansatec;

import java.io.Serializable;

public class FaceLandmarks implements Serializable {
    /**
     * Nothing in this class ties count or the length of points to POINT_COUNT; each is set
     * separately.
     */
    public static final int POINT_COUNT = 68;

    public float score; /** 关键点评分 */
    public int count; /** 面部关键点数量 */
    public CornerPoint[] points; /** 人脸关键点坐标 */

    public float getScore() {
        return score;
    }


    public int getCount() {
        return count;
    }

    public CornerPoint[] getPoints() {
        return points;
    }


    public void setScore(float score) {
        this.score = score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPoints(CornerPoint[] points) {
        this.points = points;
    }
}
