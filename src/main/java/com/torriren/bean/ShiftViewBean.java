package com.torriren.bean;

/**
 * One day of the shift view: the day's column name from the service, its weekday and its shift code.
 */
public class ShiftViewBean {
    private String Day = "";
    private String DayName = "";
    private String ShiftCode = "";

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String dayName) {
        DayName = dayName;
    }

    public String getShiftCode() {
        return ShiftCode;
    }

    public void setShiftCode(String shiftCode) {
        ShiftCode = shiftCode;
    }
}
