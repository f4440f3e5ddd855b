/*
 * Holds a money amount and an optional currency code as a plain mutable value that JAXB binds
 * field by field; the constructors and setters copy their arguments in without any checks.
 */
package com.vmware.vcac.platform.content.literals.datum;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An amount of money with an optional currency code. JAXB reads and writes the fields directly.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MoneyDatum {

    protected double amount;
    protected String currencyCode;

    /**
     * Leaves amount at 0.0 and currencyCode null until JAXB or the setters fill them in.
     */
    public MoneyDatum() {

    }

    public MoneyDatum(double amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public String toString() {
        return "MoneyDatum [amount=" + amount + ", currencyCode=" + currencyCode + "]";
    }

}
