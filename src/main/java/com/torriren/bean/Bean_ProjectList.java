/*
 * Pairs a project code with its display name as two String properties that start as empty strings
 * and are set and read without checks.
 */
package com.torriren.bean;

public class Bean_ProjectList {

	private String 	projectcode="";
	private String 	project_name="";
	
	public String getProjectcode() {
		return projectcode;
	}
	public void setProjectcode(String projectcode) {
		this.projectcode = projectcode;
	}
	public String getProject_name() {
		return project_name;
	}
	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}
}
