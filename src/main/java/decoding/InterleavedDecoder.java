/*
 * Runs Reed-Solomon correction over the MaxiCode 64-element field on codewords read from a
 * BitMatrix, then passes the corrected data codewords to BitStreamParser. decode corrects the
 * primary block first and reads the layers value from its low four bits. It then corrects the
 * secondary block as two interleaved halves and concatenates both blocks' data.
 */
package decoding;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.GenericGF;

public final class InterleavedDecoder {
  public final ReedSolomonDecoder rsDecoder;
  
  public InterleavedDecoder() {
    rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }
  
  // interleave: 0 = all codewords, 1 = even positions, 2 = odd positions
  public final int correctErrors(byte[] codewordBytes, int start, int dataCodewords, int numECCodewords,
                            int interleave) throws ChecksumException {
    int length = dataCodewords + numECCodewords;
    int divisor;
    if (interleave == 0) {
      divisor = 1;
    } else {
      divisor = 2;
    }
    int[] codewordsInts = new int[length / divisor];
    for (int i = 0; i < length; i++) {
      // interleave 1 takes even offsets and 2 takes odd ones, packed densely. With 84 data and 40
      // EC codewords, 124 positions become 62 values, of which 42 are data and 20 are EC.
      if (interleave == 0 || i % 2 == (interleave - 1)) {
        codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
      }
    }
    int numErrors;
    try {
      numErrors = rsDecoder.decodeWithECCount(codewordsInts, numECCodewords / divisor);
    } catch (ReedSolomonException rse) {
      // An uncorrectable block surfaces as ZXing's ChecksumException.
      throw ChecksumException.getChecksumInstance();
    }
    
    // Only data positions are written back; corrected EC codewords are left as read.
    for (int i = 0; i < dataCodewords; i++) {
      if (interleave == 0 || i % 2 == (interleave - 1)) {
        codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
      }
    }
    
    return numErrors;
  }
  
  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {
    CodewordReader reader = new CodewordReader(bits);
    byte[] codewordBytes = reader.readCodewords();
    // Positions 0 to 19 hold 10 data and 10 EC codewords; the secondary block starts at 20.
    int correctedErrors = correctErrors(codewordBytes, 0, 10, 10, 0);
    int layers = codewordBytes[0] & 0x0F;
    
    byte[] datawords;
    switch (layers){
      case 2:
      case 3:
      case 4:
        correctedErrors += correctErrors(codewordBytes, 20, 84, 40, 1);
        correctedErrors += correctErrors(codewordBytes, 20, 84, 40, 2);
        // 94 is 10 primary data codewords plus 84 secondary; for case 5 below, 78 is 10 plus 68.
        datawords = new byte[94];
        break;
      case 5:
        correctedErrors += correctErrors(codewordBytes, 20, 68, 56, 1);
        correctedErrors += correctErrors(codewordBytes, 20, 68, 56, 2);
        datawords = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    
    System.arraycopy(codewordBytes, 0, datawords, 0, 10);
    System.arraycopy(codewordBytes, 20, datawords, 10, datawords.length - 10);
    
    DecoderResult result = BitStreamParser.decode(datawords, layers);
    result.setErrorsCorrected(correctedErrors);
    return result;
  }
}
