/*
 * Holds one row of twelve private strings, each starting empty and reached only through its own
 * getter and setter. No method reads one field to set another, so the in and out values, statuses
 * and indicators are independent, and a caller must set every one it relies on.
 */
package com.torriren.bean;

public class Bean_EpunchHistory {

	/**
	 * DT is kept as text, so date logic, sorting or comparison must parse it outside this class.
	 * As a string, its ordering depends on its format.
	 */
	private String DT = "";
	private String EPunchIn_Time = "";
	private String EPunchOut_Time = "";
	private String EpunchIn_Location = "";
	private String EpunchOut_Location = "";
	private String In_Status = "";
	private String Out_Status = "";
	private String WoffPH_Ind = "";
	/**
	 * isAbsent and isMissPunch are strings rather than booleans. Their getters use the getIsX
	 * form, so JavaBeans tools see properties named isAbsent and isMissPunch.
	 */
	private String isAbsent = "";
	private String isMissPunch = "";
	private String LeaveApply_Ind = "";
	private String MispunchApply_Ind = "";

	public Bean_EpunchHistory() {

	}
	public String getIsMissPunch() {
		return isMissPunch;
	}

	public void setIsMissPunch(String isMissPunch) {
		this.isMissPunch = isMissPunch;
	}
	public String getLeaveApply_Ind() {
		return LeaveApply_Ind;
	}

	public void setLeaveApply_Ind(String leaveApply_Ind) {
		LeaveApply_Ind = leaveApply_Ind;
	}

	public String getMispunchApply_Ind() {
		return MispunchApply_Ind;
	}

	public void setMispunchApply_Ind(String mispunchApply_Ind) {
		MispunchApply_Ind = mispunchApply_Ind;
	}

	public String getIsAbsent() {
		return isAbsent;
	}

	public void setIsAbsent(String isAbsent) {
		this.isAbsent = isAbsent;
	}

	public String getIn_Status() {
		return In_Status;
	}

	public void setIn_Status(String in_Status) {
		In_Status = in_Status;
	}

	public String getOut_Status() {
		return Out_Status;
	}

	public void setOut_Status(String out_Status) {
		Out_Status = out_Status;
	}

	public String getWoffPH_Ind() {
		return WoffPH_Ind;
	}

	public void setWoffPH_Ind(String woffPH_Ind) {
		WoffPH_Ind = woffPH_Ind;
	}

	public String getDT() {
		return DT;
	}

	public void setDT(String dT) {
		DT = dT;
	}

	public String getEPunchIn_Time() {
		return EPunchIn_Time;
	}

	public void setEPunchIn_Time(String ePunchIn_Time) {
		EPunchIn_Time = ePunchIn_Time;
	}

	public String getEPunchOut_Time() {
		return EPunchOut_Time;
	}

	public void setEPunchOut_Time(String ePunchOut_Time) {
		EPunchOut_Time = ePunchOut_Time;
	}

	public String getEpunchIn_Location() {
		return EpunchIn_Location;
	}

	public void setEpunchIn_Location(String epunchIn_Location) {
		EpunchIn_Location = epunchIn_Location;
	}

	public String getEpunchOut_Location() {
		return EpunchOut_Location;
	}

	public void setEpunchOut_Location(String epunchOut_Location) {
		EpunchOut_Location = epunchOut_Location;
	}

}
