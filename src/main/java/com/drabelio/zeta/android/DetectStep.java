/*
 * Plain holder for one detection step. getDuration and setDuration read and write the description
 * field, which ScenarioRegistry.createStep fills from its description argument.
 */
package com.drabelio.zeta.android;

public class DetectStep {

    public String name;
    public int    type;
    public int description;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return description;
    }

    public void setName(String actionName) {
        this.name = actionName;

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int description) {
        this.description = description;
    }

}
