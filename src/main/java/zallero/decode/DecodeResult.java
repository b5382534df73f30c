package zallero.decode;

import java.nio.charset.StandardCharsets;

/**
 * The text of an ID card as the card reader returns it: fixed-width UTF-16LE fields in the card's
 * order (name, sex code, nation code, birth date, address, ID number, issuing department, start
 * and end of validity). Missing bytes leave the later fields empty.
 */
public class DecodeResult {
    private static final int[] WIDTHS = {30, 2, 4, 16, 70, 36, 30, 16, 16};

    public String name = "";
    public String sex = "";
    public String nation = "";
    public String birthDate = "";
    public String address = "";
    public String idNum = "";
    public String department = "";
    public String startDate = "";
    public String endDate = "";

    public DecodeResult(byte[] text) {
        String[] fields = new String[WIDTHS.length];
        int offset = 0;
        for (int i = 0; i < WIDTHS.length; i++) {
            int length = Math.max(0, Math.min(WIDTHS[i], (text == null ? 0 : text.length) - offset));
            fields[i] = length == 0 ? "" : new String(text, offset, length, StandardCharsets.UTF_16LE).trim();
            offset += WIDTHS[i];
        }
        name = fields[0];
        sex = fields[1];
        nation = fields[2];
        birthDate = fields[3];
        address = fields[4];
        idNum = fields[5];
        department = fields[6];
        startDate = fields[7];
        endDate = fields[8];
    }
}
