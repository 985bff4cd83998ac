/*
 * Holds one pending loan row as four string fields, each starting empty, with plain getters and
 * setters. PendingAmount and PendEmi are text, so a value such as "1200.50" must be parsed before
 * arithmetic. Nothing here checks that either value is numeric.
 */
package com.torriren.bean;

public class Bean_PendingLoanAmnt {
    private String Entry_Type = "";
    private String LoanType = "";
    private String PendingAmount = "";
    private String PendEmi = "";

    public String getEntry_Type() {
        return Entry_Type;
    }

    public void setEntry_Type(String entry_Type) {
        Entry_Type = entry_Type;
    }

    public String getLoanType() {
        return LoanType;
    }

    public void setLoanType(String loanType) {
        LoanType = loanType;
    }

    public String getPendingAmount() {
        return PendingAmount;
    }

    public void setPendingAmount(String pendingAmount) {
        PendingAmount = pendingAmount;
    }

    public String getPendEmi() {
        return PendEmi;
    }

    public void setPendEmi(String pendEmi) {
        PendEmi = pendEmi;
    }
}
