package cn.lansatec;

/**
 * The fields read from an identity card: the front gives name, sex, nation, birth date, address
 * and number; the back gives the issuing authority and validity. A field stays null when it was
 * not read.
 */
public class IdCardOutput {
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String idNumber;
    public String authority;
    public String validity;
}
