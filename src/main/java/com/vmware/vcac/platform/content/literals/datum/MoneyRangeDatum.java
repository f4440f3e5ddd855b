/*
 * JAXB-bound bean for a money range with an optional currency; field access means the three fields
 * themselves are serialized. The two value constructors validate the bounds, while the no-argument
 * constructor and the setters store whatever they are given.
 */
package com.vmware.vcac.platform.content.literals.datum;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MoneyRangeDatum {

    protected String currencyCode;
    protected Double minValue;
    protected Double maxValue;

    public MoneyRangeDatum() {

    }

    public MoneyRangeDatum(Double minValue, Double maxValue) {
        validateMinMaxValues(minValue, maxValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public MoneyRangeDatum(Double minValue, Double maxValue, String currencyCode) {
        this.currencyCode = currencyCode;
        validateMinMaxValues(minValue, maxValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Double getMinValue() {
        return minValue;
    }

    /**
     * The setters skip validateMinMaxValues, so bounds set through them are never checked.
     */
    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    protected void validateMinMaxValues(Double minValue, Double maxValue) {
        // An open-ended range is allowed: (null, 100.0) and (50.0, null) pass, and only (null,
        // null) fails here.
        Assert.isTrue(minValue != null || maxValue != null, "Min and max cannot both be null");

        // when both bounds are given, max must not be below min
        if (minValue != null && maxValue != null) {
            Assert.isTrue(ObjectUtil.isGreaterThanOrEqual(maxValue, minValue),
                    "Max value must be greater than min value");
        }
    }

}
