package com.torriren.bean;

/**
 * One field of a report in the field, group-by and order-by lists, and whether it is chosen.
 */
public class Report_Dialoge_SelectField_Bean {

	private String Description = "";
	private boolean Is_Selected = false;

	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public boolean getIs_Selected() {
		return Is_Selected;
	}
	public void setIs_Selected(boolean is_Selected) {
		Is_Selected = is_Selected;
	}
}
