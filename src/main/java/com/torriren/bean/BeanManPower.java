/*
 * Holds one department's row of monthly figures, one string per month from April to March, plus a
 * total. All fourteen fields are private strings that default to "", so a month that is never set
 * reads as "".
 */
package com.torriren.bean;

public class BeanManPower {

    /**
     * The fields run from April first to March last. Total is a separate string and is not
     * computed from the months here, so a caller that needs it to match the months must set it
     * itself.
     */
    private String Department="",Apr="",May="",Jun="",Jul="",Aug="",Sep="",Oct="",Nov="",Dec="",Jan="",Feb="",
           Mar="",Total="";

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    /**
     * Each month getter returns exactly what its setter last stored, which is null if null was
     * passed in.
     */
    public String getApr() {
        return Apr;
    }

    public void setApr(String apr) {
        Apr = apr;
    }

    public String getMay() {
        return May;
    }

    public void setMay(String may) {
        May = may;
    }

    public String getJun() {
        return Jun;
    }

    public void setJun(String jun) {
        Jun = jun;
    }

    public String getJul() {
        return Jul;
    }

    public void setJul(String jul) {
        Jul = jul;
    }

    public String getAug() {
        return Aug;
    }

    public void setAug(String aug) {
        Aug = aug;
    }

    public String getSep() {
        return Sep;
    }

    public void setSep(String sep) {
        Sep = sep;
    }

    public String getOct() {
        return Oct;
    }

    public void setOct(String oct) {
        Oct = oct;
    }

    public String getNov() {
        return Nov;
    }

    public void setNov(String nov) {
        Nov = nov;
    }

    public String getDec() {
        return Dec;
    }

    public void setDec(String dec) {
        Dec = dec;
    }

    public String getJan() {
        return Jan;
    }

    public void setJan(String jan) {
        Jan = jan;
    }

    public String getFeb() {
        return Feb;
    }

    public void setFeb(String feb) {
        Feb = feb;
    }

    public String getMar() {
        return Mar;
    }

    public void setMar(String mar) {
        Mar = mar;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
