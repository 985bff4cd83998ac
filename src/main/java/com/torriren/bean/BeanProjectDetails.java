/*
 * Holds one department's project figures: on-site and off-site hours and amounts, an expense
 * amount, and a total. Each is a private string that defaults to "" and has a plain getter and
 * setter.
 */
package com.torriren.bean;

public class BeanProjectDetails {

    private String Deptarment="",OnSite_Hrs="",OnSite_Amount="",OffSite_Hrs="",OffSite_Amount="",
            Expense_Amount="",total="";

    /**
     * The accessors use the field name Deptarment as it is spelled, so callers call getDeptarment
     * and setDeptarment.
     */
    public String getDeptarment() {
        return Deptarment;
    }

    public void setDeptarment(String deptarment) {
        Deptarment = deptarment;
    }

    public String getOnSite_Hrs() {
        return OnSite_Hrs;
    }

    public void setOnSite_Hrs(String onSite_Hrs) {
        OnSite_Hrs = onSite_Hrs;
    }

    public String getOnSite_Amount() {
        return OnSite_Amount;
    }

    public void setOnSite_Amount(String onSite_Amount) {
        OnSite_Amount = onSite_Amount;
    }

    public String getOffSite_Hrs() {
        return OffSite_Hrs;
    }

    public void setOffSite_Hrs(String offSite_Hrs) {
        OffSite_Hrs = offSite_Hrs;
    }

    public String getOffSite_Amount() {
        return OffSite_Amount;
    }

    public void setOffSite_Amount(String offSite_Amount) {
        OffSite_Amount = offSite_Amount;
    }

    public String getExpense_Amount() {
        return Expense_Amount;
    }

    public void setExpense_Amount(String expense_Amount) {
        Expense_Amount = expense_Amount;
    }

    /**
     * The total is stored, not computed from the other amounts, and setTotal needs this. because
     * its parameter shares the field's name.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
