/*
 * Pairs a money amount and currency, inherited from MoneyDatum, with the TimeSpanDatum period they
 * apply to.
 */
package com.vmware.vcac.platform.content.literals.datum;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MoneyTimeRateDatum extends MoneyDatum {

    private TimeSpanDatum timeSpan;

    public MoneyTimeRateDatum() {
        super();
    }

    public MoneyTimeRateDatum(double amount, String currencyCode, TimeUnit unit, long timePeriod) {
        super(amount, currencyCode);
        this.timeSpan = new TimeSpanDatum(unit, timePeriod);
    }

    public MoneyTimeRateDatum(MoneyDatum cost, TimeSpanDatum period) {
        // Copies the amount and currency out of cost rather than keeping it, but stores period by
        // reference.
        super(cost.getAmount(), cost.getCurrencyCode());
        this.timeSpan = period;
    }

    /**
     * Exposes the field named timeSpan under the name period.
     */
    public TimeSpanDatum getPeriod() {
        return this.timeSpan;
    }
}
