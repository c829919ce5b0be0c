/*
 * Remaps a reader's pending state. A reader of type h is passed to its o() method. Any other
 * reader has its int field i moved from 13, 12 or 14 to 9, 8 or 10, and any other value fails.
 */
package com.google.gson.jpush.c;

import com.google.gson.jpush.a.a.h;
import com.google.gson.jpush.a.u_2;

final class b extends u_2 {
  private static final String[] b;

  // Decodes the obfuscated message parts
  static {
    String[] encoded = { "", "", "", "" };
    b = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        // The key cycles every five characters, so position 7 uses 32 because 7 % 5 = 2.
        switch (i % 5) {
          case 0:
            key = 5;
            break;
          case 1:
            key = 87;
            break;
          case 2:
            key = 32;
            break;
          case 3:
            key = 97;
            break;
          default:
            key = 89;
            break;
        }
        chars[i] = (char) (key ^ chars[i]);
      }
      b[n] = new String(chars).intern();
    }
  }

  @Override public final void a(a reader) {
    if (reader instanceof h) {
      h adapterReader = (h) reader;
      adapterReader.o();
    } else {
      int p = reader.i;
      // A zero is first replaced by the result of a.access$3200, so the mapping below tests that
      // returned value.
      if (p == 0) {
        p = a.access$3200(reader);
      }
      if (p == 13) {
        reader.i = 9;
      } else if (p == 12) {
        reader.i = 8;
      } else if (p == 14) {
        reader.i = 10;
      } else {
        // The message joins the static parts in the order 3, 0, 2, 1, with reader values between
        // them.
        throw new IllegalStateException(b[3]
            + reader.f() + b[0] + a.access$3300(reader) + b[2]
            + reader.u() + b[1] + reader.q());
      }
    }
  }
}
