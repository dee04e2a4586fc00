/*
 * Shared helpers for fixed-point trigonometry scaled by 1024, degree angles of vectors, integer
 * distance, random numbers, rectangle tests and resource loading. The cosine and tangent tables
 * are derived from the quarter-wave sine table by initTables, which must run before cos or
 * angleOf; sin needs only the static table. staticSuperCleaningRoutine nulls every static, while
 * staticClinitSuperClone restores the random source, sine table and icons but not the derived
 * tables, so initTables must run again after it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class GameUtil {
  static {
    MultiME.classLoaded("qu");
  }

  public static Random random = new Random();

  // Sine of 0..90 degrees, scaled by 1024.
  private static short[] sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
  /**
   * cosTable[a] equals sinTable[90 - a]; it stays null until initTables runs.
   */
  private static short[] cosTable;
  /**
   * Tangent times 1024 for each degree, non-decreasing, with Integer.MAX_VALUE at 90 where the
   * cosine is 0; angleOf scans it for the first entry at or above a ratio.
   */
  private static int[] tanTable;
  public static Image menuIcon;
  public static Image camIcon;
  static ImagePack imagePack;

  public static void initTables() {
    cosTable = new short[91];
    tanTable = new int[91];

    for(int angle = 0; angle <= 90; ++angle) {
      cosTable[angle] = sinTable[90 - angle];
      if(cosTable[angle] == 0) {
        tanTable[angle] = Integer.MAX_VALUE;
      } else {
        // E.g. at 45 degrees (724 << 10) / 724 = 1024.
        tanTable[angle] = (sinTable[angle] << 10) / cosTable[angle];
      }
    }

  }

  /**
   * Any failure is swallowed and logged, and null is returned, so callers must handle a null
   * image.
   */
  public static final Image loadImage(String path) {
    Image image = null;

    try {
      image = MultiME.createImage(path, "qu");
    } catch (Exception e) {
    }

    if(image == null) {
      MultiME.out.println("Load image '" + path + "': ERROR!!!");
    }

    return image;
  }

  public static final int sin(int angle) {
    // Folds each quadrant onto the 0..90 table: sin(30) returns 512, and sin(200) takes the third
    // branch and returns -sinTable[20] = -350.
    if((angle = normalizeAngle(angle)) >= 0 && angle < 90) {
      return sinTable[angle];
    } else if(angle >= 90 && angle < 180) {
      return sinTable[180 - angle];
    } else {
      return angle >= 180 && angle < 270?-sinTable[angle - 180]:-sinTable[360 - angle];
    }
  }

  public static final int cos(int angle) {
    // Same folding with cosine signs; e.g. cos(120) returns -cosTable[60] = -sinTable[30] = -512.
    if((angle = normalizeAngle(angle)) >= 0 && angle < 90) {
      return cosTable[angle];
    } else if(angle >= 90 && angle < 180) {
      return -cosTable[180 - angle];
    } else {
      return angle >= 180 && angle < 270?-cosTable[angle - 180]:cosTable[360 - angle];
    }
  }

  // Angle in degrees of the vector (dx, dy), found through the tangent table.
  public static final int angleOf(int dx, int dy) {
    int angle;
    if(dx != 0) {
      // Slope times 1024 with its sign dropped, since the quadrant is chosen afterwards; dx = dy =
      // 10 gives 1024, first reached at index 45.
      int ratio = Math.abs((dy << 10) / dx);
      int baseAngle = 0;

      for(int i = 0; i <= 90; ++i) {
        if(tanTable[i] >= ratio) {
          baseAngle = i;
          break;
        }
      }

      // Maps the first-quadrant angle into its quadrant: dx = -10 with dy = 10 gives 135, and dx =
      // -10 with dy = -10 gives 225.
      if(dy >= 0 && dx < 0) {
        angle = 180 - baseAngle;
      } else if(dy < 0 && dx < 0) {
        angle = baseAngle + 180;
      } else if(dy >= 0 && dx >= 0) {
        angle = baseAngle;
      } else {
        angle = 360 - baseAngle;
      }
    } else if(dy > 0) {
      angle = 90;
    } else {
      angle = 270;
    }

    return angle;
  }

  /**
   * Adds or subtracts 360 only once, so it maps -360..719 into 0..359, e.g. -30 to 330 and 400 to
   * 40.
   */
  public static final int normalizeAngle(int angle) {
    if(angle >= 360) {
      angle -= 360;
    }

    if(angle < 0) {
      angle += 360;
    }

    return angle;
  }

  public static int randomRange(int min, int max) {
    // min is inclusive and max exclusive; max must exceed min, because Random.nextInt(int) rejects
    // a bound of 0 or less.
    return min + random.nextInt(max - min);
  }

  public static int randomInt(int bound) {
    // The remainder keeps the sign of nextInt(), so results range from -(bound - 1) to bound - 1.
    return random.nextInt() % bound;
  }

  public static boolean isOpaqueColor(int argb) {
    // The arithmetic shift keeps the alpha byte's sign, so any nonzero alpha counts; 0x80FFFFFF
    // gives -128.
    return argb >> 24 != 0;
  }

  public static boolean pointInRect(int px, int py, int x, int y, int width, int height) {
    // Right and bottom edges are excluded.
    return px >= x && px < x + width && py >= y && py < y + height;
  }

  public static boolean rectsOverlap(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
    // Edges are inclusive, so rectangles that only touch count as overlapping.
    return x1 + width1 >= x2 && x1 <= x2 + width2 && y1 + height1 >= y2 && y1 <= y2 + height2;
  }

  // Integer square root of the squared distance by Newton iteration.
  public static int distance(int x1, int y1, int x2, int y2) {
    int squared;
    // Equal points return 0 here; otherwise root would be 0 and the division by root would fail.
    if((squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
      return 0;
    } else {
      // Starting guess is half the square, rounded up.
      int root = (squared + 1) / 2;

      int previous;
      // Stops once a step changes by at most 1, e.g. 25 goes 13, 7, 5, 5.
      do {
        previous = root;
        root = (root + squared / root) / 2;
      } while(Math.abs(previous - root) > 1);

      // The result is approximate: for a squared distance of 8 the guesses go 4, 3 and 3 is
      // returned.
      return root;
    }
  }

  public static final byte[] readResource(String path) {
    try {
      // Resolves the path through String's class; any exception during open or read yields null.
      InputStream input = MultiME.getResourceAsStream("".getClass(), path, "qu");
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      int value;
      while((value = input.read()) != -1) {
        output.write(value);
      }

      input.close();
      byte[] bytes = output.toByteArray();
      output.close();
      return bytes;
    } catch (Exception e) {
      return null;
    }
  }

  public static final int readShort(int offset, byte[] data) {
    // Big-endian unsigned 16-bit value; bytes 0x01, 0x02 give 258.
    return (data[offset] & 255) << 8 | data[offset + 1] & 255;
  }

  public static final void log(String message) {
    MultiME.out.println(message);
  }

  static {
    // Runs after the fields above, since static initializers execute in source order; a failed
    // load prints the trace and leaves the icon null.
    try {
      menuIcon = MultiME.createImage("/iconmenu.png", "qu");
      camIcon = MultiME.createImage("/iconcam.png", "qu");
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qu");
    random = new Random();
    sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
    try {
      menuIcon = MultiME.createImage("/iconmenu.png", "qu");
      camIcon = MultiME.createImage("/iconcam.png", "qu");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static void staticSuperCleaningRoutine() {
    random = null;
    sinTable = null;
    cosTable = null;
    tanTable = null;
    menuIcon = null;
    camIcon = null;
    imagePack = null;
  }
}
