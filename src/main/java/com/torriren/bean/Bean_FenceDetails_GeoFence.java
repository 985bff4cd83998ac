/*
 * Holds one geofence entry as fifteen string properties and a primitive boolean flag, with a
 * public getter and setter for each and no other logic. Strings start empty, and the boolean
 * isSelected has no initializer, so it starts false by Java's default. Coordinates and distance
 * are text, so any numeric use needs the caller to parse them first.
 */
package com.torriren.bean;

public class Bean_FenceDetails_GeoFence {
    /**
     * The accessors for this flag are isSelected and setSelected. The field shares the name
     * isSelected with its getter, which Java allows because fields and methods live in separate
     * namespaces.
     */
    private boolean isSelected;
    private String Branch = "";
    private String Select = "";
    private String Company = "";
    private String CompanyName = "";
    private String EmpCode = "";
    private String EmpName = "";
    private String FenceName = "";
    private String FenceAddress = "";
    private String FenceDistance = "";
    private String Lat = "";
    private String Lang = "";
    /**
     * isChecked is a String kept apart from the boolean isSelected and from Select. Setting one of
     * the three never updates the others, so callers must keep them in step themselves.
     */
    private String isChecked = "";
    private String Geofence_ID = "";
    private String Active = "";
    private String Branch_Code = "";

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // The parameter is named selected, not isSelected, so the bare field name already refers
        // to the field and needs no this.
        isSelected = selected;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }
    public String getBranch_Code() {
        return Branch_Code;
    }

    public void setBranch_Code(String branch_Code) {
        Branch_Code = branch_Code;
    }
    public String getSelect() {
        return Select;
    }

    public void setSelect(String select) {
        Select = select;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getFenceName() {
        return FenceName;
    }

    public void setFenceName(String fenceName) {
        FenceName = fenceName;
    }

    public String getFenceAddress() {
        return FenceAddress;
    }

    public void setFenceAddress(String fenceAddress) {
        FenceAddress = fenceAddress;
    }

    public String getFenceDistance() {
        return FenceDistance;
    }

    public void setFenceDistance(String fenceDistance) {
        FenceDistance = fenceDistance;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLang() {
        return Lang;
    }

    public void setLang(String lang) {
        Lang = lang;
    }

    public String getGeofence_ID() {
        return Geofence_ID;
    }

    public void setGeofence_ID(String geofence_ID) {
        Geofence_ID = geofence_ID;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }
}
