/*
 * Serializable set of nineteen independent float scores, with a getter and setter for each; it
 * computes nothing, and no score depends on another. A card frame result holds one through its
 * details field.
 */
package cn.lansatec;

import java.io.Serializable;

public class ScoreDetails implements Serializable {
    /**
     * Every score starts at 0.0f, so a zero read back cannot be told apart from a score that was
     * never set.
     */
    public float score1;
    public float score2;
    public float score3;
    public float score4;
    public float score5;
    public float score6;
    public float score7;
    public float score8;
    public float score9;
    public float score10;
    public float score11;
    public float score12;
    public float score13;
    public float score14;
    public float score15;
    public float score16;
    public float score17;
    public float score18;
    /**
     * Only the field names fix the numbering; this class gives no score a range or meaning, so any
     * such rule must come from the code that fills them.
     */
    public float score19;


    /**
     * The accessors are in no numeric order, and each reads or writes only its own field, so
     * search by number when changing one.
     */
    public float getScore10() {
        return score10;
    }

    public void setScore10(float score10) {
        this.score10 = score10;
    }

    public float getScore3() {
        return score3;
    }

    public void setScore3(float score3) {
        this.score3 = score3;
    }

    public float getScore2() {
        return score2;
    }

    public void setScore2(float score2) {
        this.score2 = score2;
    }

    public float getScore1() {
        return score1;
    }

    public void setScore1(float score1) {
        this.score1 = score1;
    }

    public float getScore8() {
        return score8;
    }

    public void setScore8(float score8) {
        this.score8 = score8;
    }

    public float getScore7() {
        return score7;
    }

    public void setScore7(float score7) {
        this.score7 = score7;
    }

    public float getScore14() {
        return score14;
    }

    public void setScore14(float score14) {
        this.score14 = score14;
    }

    public float getScore15() {
        return score15;
    }

    public void setScore15(float score15) {
        this.score15 = score15;
    }

    public float getScore17() {
        return score17;
    }

    public void setScore17(float score17) {
        this.score17 = score17;
    }

    public float getScore19() {
        return score19;
    }

    public void setScore19(float score19) {
        this.score19 = score19;
    }

    public float getScore16() {
        return score16;
    }

    public void setScore16(float score16) {
        this.score16 = score16;
    }

    public float getScore18() {
        return score18;
    }

    public void setScore18(float score18) {
        this.score18 = score18;
    }

    public float getScore5() {
        return score5;
    }

    public void setScore5(float score5) {
        this.score5 = score5;
    }

    public float getScore13() {
        return score13;
    }

    public void setScore13(float score13) {
        this.score13 = score13;
    }

    public float getScore9() {
        return score9;
    }

    public void setScore9(float score9) {
        this.score9 = score9;
    }

    public float getScore6() {
        return score6;
    }

    public void setScore6(float score6) {
        this.score6 = score6;
    }

    public float getScore12() {
        return score12;
    }

    public void setScore12(float score12) {
        this.score12 = score12;
    }

    public float getScore11() {
        return score11;
    }

    public void setScore11(float score11) {
        this.score11 = score11;
    }

    public float getScore4() {
        return score4;
    }

    /**
     * Setters accept any float, including NaN or negative values, without checks.
     */
    public void setScore4(float score4) {
        this.score4 = score4;
    }
}
