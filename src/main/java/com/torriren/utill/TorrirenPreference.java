/*
 * Stores user and app values as String and boolean entries in one private SharedPreferences file.
 * Reads return "" or false when a key is absent. Each setter puts one key and commits at once
 * through the shared static editor. The password setter stores a salted PBKDF2 value from
 * passwordHash, and passwordMatches checks a candidate against that value.
 */
package com.torriren.utill;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Keeps one SharedPreferences file, "hitechPreference", in private mode. The handles are static,
 * so a TorrirenPreference must be built before any static method runs, or they throw
 * NullPointerException.
 */
public class TorrirenPreference {

    /**
     * One reader and one editor are shared by every getter and setter. Puts from different setters
     * land on the same editor object until a commit writes them.
     */
    static SharedPreferences SharedData;
    static SharedPreferences.Editor SharedEditer;

    /**
     * Reassigns both static handles on each call, so the handles come from the last Context
     * passed. MODE_PRIVATE keeps the file to this app.
     */
    public TorrirenPreference(Context context) {
        SharedData=context.getSharedPreferences("hitechPreference", Context.MODE_PRIVATE);
        SharedEditer=SharedData.edit();
    }
    /**
     * Like every setter here, this puts one value and calls commit, which writes synchronously on
     * the calling thread. putString with null removes the key, so getEmpName then returns "".
     */
    public static void setEmpName(String SetValue){
        SharedEditer.putString("empname", SetValue);
        SharedEditer.commit();
    }

    public static String getEmpName(){
        return SharedData.getString("empname","");
    }
    public static void setEmp_Id(String SetValue){
        SharedEditer.putString("emp_id", SetValue);
        SharedEditer.commit();
    }

    public static String getEmp_Id(){
        return SharedData.getString("emp_id","");
    }

    /**
     * Writes whatever is pending on the shared editor. Each setter already commits, so calling
     * this right after a setter writes nothing new.
     */
    public static void commitPreference(){
        SharedEditer.commit();
    }

    public static void setUserName(String SetValue){
        SharedEditer.putString("username", SetValue);
        SharedEditer.commit();
    }
    public static String getUserName(){
        return SharedData.getString("username","");
    }
    public static void setUserID(String SetValue){
        SharedEditer.putString("userid", SetValue);
        SharedEditer.commit();
    }
    public static String getUserID(){
        return SharedData.getString("userid","");
    }
    /**
     * The password is kept only as its passwordHash, never as plain text, and getUserPassword
     * returns that hash.
     */
    public static void setUserPassword(String SetValue){
        // Each call draws a fresh salt, so setting the same password twice stores two different
        // strings. Check a password with passwordMatches, not equals.
        SharedEditer.putString("password", passwordHash(SetValue));
        SharedEditer.commit();
    }
    public static String getUserPassword(){
        return SharedData.getString("password","");
    }

    /**
     * A new random salt and the password's PBKDF2 hash under it, as "salt:hash" in Base64.
     */
    public static String passwordHash(String password){
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // The 16 salt bytes encode to 24 Base64 characters and the 32-byte key to 44, giving a
        // 69-character value. NO_WRAP adds no line breaks, and the Base64 alphabet has no ':', so
        // the separator is unambiguous.
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /**
     * Whether the password is the one whose passwordHash was stored.
     */
    public static boolean passwordMatches(String password, String stored){
        // A value from passwordHash splits into exactly two parts. The "" default from
        // getUserPassword splits into one part, so the length check returns false before any
        // decoding happens. stored must not be null.
        String[] saltAndHash = stored.split(":");
        // The stored salt goes back into pbkdf2, so the same password derives the same 32 bytes
        // for comparison with the stored hash.
        return saltAndHash.length == 2 && MessageDigest.isEqual(Base64.decode(saltAndHash[1], Base64.NO_WRAP),
                pbkdf2(password, Base64.decode(saltAndHash[0], Base64.NO_WRAP)));
    }

    private static byte[] pbkdf2(String password, byte[] salt){
        try {
            // PBEKeySpec takes 10000 iterations and a 256-bit key length, so getEncoded returns 32
            // bytes. A null password fails at toCharArray with NullPointerException.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception as an unchecked one, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static void SetUserType(String SetValue){
        SharedEditer.putString("usertype", SetValue);
        SharedEditer.commit();
    }
    public static String getUserType(){
        return SharedData.getString("usertype","");
    }

    public static void SetUserCompany(String SetValue){
        SharedEditer.putString("usercompany", SetValue);
        SharedEditer.commit();
    }
    public static String getUserComapny(){
        return SharedData.getString("usercompany","");
    }

    /**
     * With no stored value, this key and keeploginstatus both read as false.
     */
    public static void setLogInStatus(boolean SetValue){
        SharedEditer.putBoolean("loginstatus", SetValue);
        SharedEditer.commit();
    }

    public static boolean getLogInStatus(){
     return  SharedData.getBoolean("loginstatus",false);
    }

    public static void setKeppLogInStatus(boolean SetValue){
        SharedEditer.putBoolean("keeploginstatus", SetValue);
        SharedEditer.commit();
    }

    public static boolean getKeepLogInStatus(){
        return  SharedData.getBoolean("keeploginstatus",false);
    }

    public static  String getVirsionCode(){
        return  SharedData.getString("VirsionCode","");

    }

    public static void setfirsttime(String SetValue){
        SharedEditer.putString("firsttime", SetValue);
        SharedEditer.commit();
    }
    public static String getfirsttime(){
        return SharedData.getString("firsttime","");
    }

    /**
     * Both methods use the key homesummary, so they share one value with any other access to that
     * key.
     */
    public static void setIsChecked(String SetValue){
        SharedEditer.putString("homesummary", SetValue);
        SharedEditer.commit();
    }
    public static String getIsChecked(){
        return SharedData.getString("homesummary","");
    }

    public static void setEmpDept(String SetValue){
        SharedEditer.putString("empdept", SetValue);
        SharedEditer.commit();
    }

    public static String getEmpDept(){
        return SharedData.getString("empdept","");
    }
    public static void setEmpDeptCode(String SetValue){
        SharedEditer.putString("empdeptcode", SetValue);
        SharedEditer.commit();
    }

    public static String getEmpDeptCode(){
        return SharedData.getString("empdeptcode","");
    }

    public static String getClient_Code(){
        return  SharedData.getString("clientcode","");

    }

    public static void setClient_Code(String SetValue) {
        SharedEditer.putString("clientcode", SetValue);
        SharedEditer.commit();
    }


    public static String getConnectionString(){
        return  SharedData.getString("connectionstring","");

    }

    public static void setConnectionString(String SetValue) {
        SharedEditer.putString("connectionstring", SetValue);
        SharedEditer.commit();
    }


    public static void setEpunch_WithGeoFence(String SetValue){
        SharedEditer.putString("Epunch_WithGeoFence", SetValue);
        SharedEditer.commit();
    }
    //GeoFence

    public static String getEpunch_WithGeoFence(){
        return SharedData.getString("Epunch_WithGeoFence","");
    }


}
