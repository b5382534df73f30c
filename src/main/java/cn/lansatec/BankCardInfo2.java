package cn.lansatec;

/**
 * The fields read from a bank card. A field stays null when it was not read.
 */
public class BankCardInfo2 implements RecognitionResult {
    public String cardNumber;
    public String cardName;
    public String cardType;
    public String bankName;
}
