/*
 * Holds one entry as three String properties, a category, a quantity and a Cal_Date, that start
 * empty and are stored and returned without parsing.
 */
package com.torriren.bean;

public class Diductions {
	private String Category="";
	private String Qty="";
	private String Cal_Date="";
	
	public String getCal_Date() {
		return Cal_Date;
	}
	public void setCal_Date(String cal_Date) {
		Cal_Date = cal_Date;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public String getQty() {
		return Qty;
	}
	public void setQty(String qty) {
		Qty = qty;
	}
	
}
