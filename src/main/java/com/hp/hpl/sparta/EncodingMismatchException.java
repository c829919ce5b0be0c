package com.hp.hpl.sparta;

/**
  EncodingMismatchException is thrown when an expected
  encoding is different from that specified by the
  XML file (this exception may be thrown during
  parsing and in other places as well).
 */

public class EncodingMismatchException extends ParseException {
    private String declaredEncoding;

    EncodingMismatchException(String schemeExpected, String schemeFound, String url) {
        super(schemeExpected, 0, schemeFound.charAt(schemeFound.length() - 1), schemeFound,
                "encoding '" + schemeFound + "' declared instead of of " + url + 
                " as expected"
                );
        this .declaredEncoding = schemeFound;
    }

    String getDeclaredEncoding() {
        return this .declaredEncoding;
    }
}
