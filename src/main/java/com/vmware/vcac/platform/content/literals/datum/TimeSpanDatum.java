/*
 * JAXB-bound pair of a time unit and a whole-number amount. Field access serializes the enum
 * directly, while the getters and setters trade the unit as its name.
 */
package com.vmware.vcac.platform.content.literals.datum;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TimeSpanDatum {

    protected TimeUnit unit;
    protected long amount;

    public TimeSpanDatum() {

    }

    public TimeSpanDatum(TimeUnit unit, long amount) {
        this.unit = unit;
        this.amount = amount;
    }

    public String getUnit() {
        // Throws NullPointerException when unit is unset, as after the no-argument constructor.
        return unit.toString();
    }

    public TimeUnit getTimeUnit() {
        return unit;
    }

    public long getAmount() {
        return amount;
    }

    public void setUnit(String unit) {
        // valueOf needs the exact constant name; any other string throws IllegalArgumentException.
        this.unit = TimeUnit.valueOf(unit);
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "TimeSpanDatum [unit=" + unit + ", amount=" + amount + "]";
    }

}
