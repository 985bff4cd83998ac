/*
 * Holds one row of payout data as plain strings. It carries a company name, a particular, a salary
 * component name, two flags, and a detail value and a title value for each month from April to
 * March. Every field starts as an empty string and each getter returns the field exactly as last
 * set, so a caller reads "" for anything never set. No value is parsed or checked here, so flags
 * and amounts stay as text.
 */
package com.torriren.bean;

public class Actual_Payout_Detail_bean {

    /**
     * These fields are package-private, so other classes in com.torriren.bean can read and write
     * them without going through the accessors. The detail and title groups pair month by month,
     * from Detail_Apr with Title_Apr through Detai_Mar with Title_Mar.
     */
    String ComapnyName="",Detail_Apr="",Detai_May="",Detai_Jun="",Detai_Jul="",Detai_Aug="",Detai_Sep="",Detai_Oct="",
            Detai_Nov="",Detai_Dec="",Detai_Jan="",Detai_Feb="",Detai_Mar="",
            Perticular="",Salary_Comp_Name="",Flag_is_title="",Flag_is_Salary_Procesed="",
            Title_Apr="",Title_May="",Title_Jun="",Title_Jul="",Title_Aug="",Title_Sep="",Title_Oct="",Title_Nov="",Title_Dec="",Title_Jan="",Title_Feb="",Title_Mar="";

    /**
     * The flag is text, not a boolean, so callers compare the string themselves.
     */
    public String getFlag_is_title() {
        return Flag_is_title;
    }

    /**
     * The value is stored as given; passing null makes getFlag_is_title return null instead of the
     * empty default.
     */
    public void setFlag_is_title(String flag_is_title) {
        Flag_is_title = flag_is_title;
    }

    public String getFlag_is_Salary_Procesed() {
        return Flag_is_Salary_Procesed;
    }

    public void setFlag_is_Salary_Procesed(String flag_is_Salary_Procesed) {
        Flag_is_Salary_Procesed = flag_is_Salary_Procesed;
    }

    public String getSalary_Comp_Name() {
        return Salary_Comp_Name;
    }

    public void setSalary_Comp_Name(String salary_Comp_Name) {
        Salary_Comp_Name = salary_Comp_Name;
    }

    /**
     * The value is returned as text exactly as stored, with no format applied.
     */
    public String getPerticular() {
        return Perticular;
    }

    public void setPerticular(String perticular) {
        Perticular = perticular;
    }

    public String getComapnyName() {
        return ComapnyName;
    }

    public void setComapnyName(String comapnyName) {
        ComapnyName = comapnyName;
    }

    /**
     * Only the April detail is spelled Detail_, while the other eleven months use Detai_, so
     * callers must use each accessor name exactly as written.
     */
    public String getDetail_Apr() {
        return Detail_Apr;
    }

    public void setDetail_Apr(String detail_Apr) {
        Detail_Apr = detail_Apr;
    }

    public String getDetai_May() {
        return Detai_May;
    }

    public void setDetai_May(String detai_May) {
        Detai_May = detai_May;
    }

    public String getDetai_Jun() {
        return Detai_Jun;
    }

    public void setDetai_Jun(String detai_Jun) {
        Detai_Jun = detai_Jun;
    }

    public String getDetai_Jul() {
        return Detai_Jul;
    }

    public void setDetai_Jul(String detai_Jul) {
        Detai_Jul = detai_Jul;
    }

    public String getDetai_Aug() {
        return Detai_Aug;
    }

    public void setDetai_Aug(String detai_Aug) {
        Detai_Aug = detai_Aug;
    }

    public String getDetai_Sep() {
        return Detai_Sep;
    }

    public void setDetai_Sep(String detai_Sep) {
        Detai_Sep = detai_Sep;
    }

    public String getDetai_Oct() {
        return Detai_Oct;
    }

    public void setDetai_Oct(String detai_Oct) {
        Detai_Oct = detai_Oct;
    }

    public String getDetai_Nov() {
        return Detai_Nov;
    }

    public void setDetai_Nov(String detai_Nov) {
        Detai_Nov = detai_Nov;
    }

    public String getDetai_Dec() {
        return Detai_Dec;
    }

    public void setDetai_Dec(String detai_Dec) {
        Detai_Dec = detai_Dec;
    }

    public String getDetai_Jan() {
        return Detai_Jan;
    }

    public void setDetai_Jan(String detai_Jan) {
        Detai_Jan = detai_Jan;
    }

    public String getDetai_Feb() {
        return Detai_Feb;
    }

    public void setDetai_Feb(String detai_Feb) {
        Detai_Feb = detai_Feb;
    }

    public String getDetai_Mar() {
        return Detai_Mar;
    }

    public void setDetai_Mar(String detai_Mar) {
        Detai_Mar = detai_Mar;
    }



    /**
     * The title accessors mirror the detail accessors for the same twelve months, in the same
     * April-first order, and each reads or writes only its own field.
     */
    public String getTitle_Apr() {
        return Title_Apr;
    }

    public void setTitle_Apr(String title_Apr) {
        Title_Apr = title_Apr;
    }

    public String getTitle_May() {
        return Title_May;
    }

    public void setTitle_May(String title_May) {
        Title_May = title_May;
    }

    public String getTitle_Jun() {
        return Title_Jun;
    }

    public void setTitle_Jun(String title_Jun) {
        Title_Jun = title_Jun;
    }

    public String getTitle_Jul() {
        return Title_Jul;
    }

    public void setTitle_Jul(String title_Jul) {
        Title_Jul = title_Jul;
    }

    public String getTitle_Aug() {
        return Title_Aug;
    }

    public void setTitle_Aug(String title_Aug) {
        Title_Aug = title_Aug;
    }

    public String getTitle_Sep() {
        return Title_Sep;
    }

    public void setTitle_Sep(String title_Sep) {
        Title_Sep = title_Sep;
    }

    public String getTitle_Oct() {
        return Title_Oct;
    }

    public void setTitle_Oct(String title_Oct) {
        Title_Oct = title_Oct;
    }

    public String getTitle_Nov() {
        return Title_Nov;
    }

    public void setTitle_Nov(String title_Nov) {
        Title_Nov = title_Nov;
    }

    public String getTitle_Dec() {
        return Title_Dec;
    }

    public void setTitle_Dec(String title_Dec) {
        Title_Dec = title_Dec;
    }

    public String getTitle_Jan() {
        return Title_Jan;
    }

    public void setTitle_Jan(String title_Jan) {
        Title_Jan = title_Jan;
    }

    public String getTitle_Feb() {
        return Title_Feb;
    }

    public void setTitle_Feb(String title_Feb) {
        Title_Feb = title_Feb;
    }

    public String getTitle_Mar() {
        return Title_Mar;
    }

    public void setTitle_Mar(String title_Mar) {
        Title_Mar = title_Mar;
    }
}
