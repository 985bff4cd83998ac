/*
 * Holds one employee's attendance summary. It has identity fields (code, name, mobile number,
 * location and department), a status, and counts for present, leave, absent, OD and total. All
 * eleven fields are private strings that default to "", and each accessor pair reads or writes one
 * field directly.
 */
package com.torriren.bean;

public class BeanAttendance {
    /**
     * The counts are strings, so callers must parse them before doing any arithmetic, and nothing
     * here checks that Total matches the other counts.
     */
    private String EmpCode="",EmpName="",MobileNo="",Location="",Status="",Department="",
            Present="",Leave="",Absent="",OD="",Total="";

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

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getPresent() {
        return Present;
    }

    public void setPresent(String present) {
        Present = present;
    }

    public String getLeave() {
        return Leave;
    }

    public void setLeave(String leave) {
        Leave = leave;
    }

    public String getAbsent() {
        return Absent;
    }

    public void setAbsent(String absent) {
        Absent = absent;
    }

    public String getOD() {
        return OD;
    }

    /**
     * this. is needed because the parameter has the same name as the field OD.
     */
    public void setOD(String OD) {
        this.OD = OD;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
