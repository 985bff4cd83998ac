/*
 * Carries one leave-balance row as five strings, each starting empty: a leave type, earned,
 * availed, balance and an instance value. Callers set every value on its own.
 */
package com.torriren.bean;

public class LeaveBalance {

	private String LeaveType="";
	private String Earned="";
	private String Availed="";
	/**
	 * Balance is not computed from Earned and Availed here. It matches them only if the caller
	 * sets it that way.
	 */
	private String Balance="";
	private String Instance="";
	
	
	public String getLeaveType() {
		return LeaveType;
	}
	public void setLeaveType(String leaveType) {
		LeaveType = leaveType;
	}
	public String getEarned() {
		return Earned;
	}
	public void setEarned(String earned) {
		Earned = earned;
	}
	public String getAvailed() {
		return Availed;
	}
	public void setAvailed(String availed) {
		Availed = availed;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getInstance() {
		return Instance;
	}
	public void setInstance(String instance) {
		Instance = instance;
	}
	
}
