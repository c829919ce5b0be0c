// Stand-in for JPush's bundled copy of Gson's JsonReader (com.google.gson.jpush.c.a, not served):
// Gson's own JsonReader, with the obfuscated members the first commit's jpush files use. Peek
// states follow Gson's (1-4 brackets, 5-7 literals, 8-10 string, 12-14 name, 16 number, 17 end).
// i is 0 unless the internal-access hook sets a string state (8-10) to have the pending name read
// as a value: that promotion is handed on to Gson at the next read.
package com.google.gson.jpush.c;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a extends JsonReader {
    private static final Pattern LOCATION = Pattern.compile(" at line (\\d+) column (\\d+)");
    int i;

    public a(Reader in) {
        super(in);
    }

    /** doPeek(reader): the peek state of the next token. */
    static int access$3200(a reader) {
        switch (reader.f()) {
            case BEGIN_OBJECT: return 1;
            case END_OBJECT: return 2;
            case BEGIN_ARRAY: return 3;
            case END_ARRAY: return 4;
            case BOOLEAN: return 5;
            case NULL: return 7;
            case STRING: return 9;
            case NAME: return 13;
            case NUMBER: return 16;
            default: return 17;
        }
    }

    /** getLineNumber(reader) */
    static int access$3300(a reader) {
        return reader.location(1);
    }

    /** getColumnNumber() */
    public int u() {
        return location(2);
    }

    /** getPath() */
    public String q() {
        return getPath();
    }

    /** peek(), without a checked exception. */
    public JsonToken f() {
        try {
            return peek();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public JsonToken peek() throws IOException {
        promote();
        return super.peek();
    }

    @Override
    public String nextString() throws IOException {
        promote();
        return super.nextString();
    }

    @Override
    public int nextInt() throws IOException {
        promote();
        return super.nextInt();
    }

    @Override
    public long nextLong() throws IOException {
        promote();
        return super.nextLong();
    }

    @Override
    public double nextDouble() throws IOException {
        promote();
        return super.nextDouble();
    }

    @Override
    public boolean nextBoolean() throws IOException {
        promote();
        return super.nextBoolean();
    }

    @Override
    public void skipValue() throws IOException {
        promote();
        super.skipValue();
    }

    private void promote() throws IOException {
        if (i >= 8 && i <= 10) {
            i = 0;
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(this);
        }
    }

    /** Line (1) or column (2) from Gson's location text. */
    private int location(int group) {
        Matcher m = LOCATION.matcher(super.toString());
        return m.find() ? Integer.parseInt(m.group(group)) : 0;
    }
}
