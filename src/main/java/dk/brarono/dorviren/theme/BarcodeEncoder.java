/*
 * Renders a string as a QR code Bitmap: a charset hint is chosen from the contents, ZXing builds a
 * BitMatrix, and its modules are copied into an ARGB_8888 bitmap.
 */
package dk.brarono.dorviren.theme;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class BarcodeEncoder {
  public static final BarcodeEncoder instance;

  private static final BarcodeFormat format = BarcodeFormat.QR_CODE;

  static {
    BarcodeEncoder encoder = new BarcodeEncoder();
    instance = encoder;
  }

  private BarcodeEncoder() {
  }

  /**
   * Returns "UTF-8" once any char exceeds 255 (e.g. "€", 8364); otherwise null, so no
   * CHARACTER_SET hint is added.
   */
  private final String encodingFor(CharSequence charSequence) {
    int length = charSequence.length();
    for (int i = 0; i < length; i++) {
      if (charSequence.charAt(i) > 255) {
        return "UTF-8";
      }
    }
    return null;
  }

  public static Bitmap encodeToBitmap(String contents, int width, int height, boolean inverted) throws WriterException {
    int BLACK = -24606583;
    int WHITE = -1;
    // The inverted flag only changes the color of set modules; unset modules are WHITE either way.
    int color = (inverted) ? -33554431 : BLACK;
    Map hints = new EnumMap(EncodeHintType.class);
    String stringEncoding = BarcodeEncoder.instance.encodingFor(contents);
    if (stringEncoding != null) {
      hints.put(EncodeHintType.CHARACTER_SET, stringEncoding);
    }
    hints.put(EncodeHintType.MARGIN, 2);

    BitMatrix bit;
    MultiFormatWriter writer = new MultiFormatWriter();

    try {
      bit = writer.encode(contents, BarcodeEncoder.format, width, height, hints);
    } catch (IllegalArgumentException iae) {
      timber.log.Timber.d("unsupported BarCodeEncoder");
      // Contents the writer rejects yield null rather than an exception; WriterException still
      // propagates to the caller.
      return null;
    }

    int[] pixels = new int[width * height];
    int y = 0;
    while (y < height) {
      // Row-major layout: with width 4, module (x=1, y=2) lands at index 9.
      int offset = y * width;
      int x = 0;
      while(x < width) {
        pixels[offset + x] = bit.get(x, y) ? color : WHITE;
        x++;
      }
      y++;
    }
    Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return createBitmap;
  }
}
