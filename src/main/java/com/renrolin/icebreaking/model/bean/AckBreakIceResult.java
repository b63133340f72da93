/*
 * Carries an ice-break acknowledgement as an integer break state plus a PropertyInfo, both set and
 * read through plain accessors with no checks.
 */
package com.renrolin.icebreaking.model.bean;

public class AckBreakIceResult {
    private int breakState;
    private PropertyInfo property;

    public int getBreakState() {
        return breakState;
    }

    public void setBreakState(int breakState) {
        this.breakState = breakState;
    }

    public PropertyInfo getProperty() {
        return property;
    }

    public void setProperty(PropertyInfo property) {
        this.property = property;
    }
}
