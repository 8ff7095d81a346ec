package com.callevik.json;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes one JSON document to a stream, a token at a time. The top-level value must be an array
 * or an object. Inside an object every value is preceded by name(). The methods return this
 * writer so calls can be chained, and any call that would give invalid JSON throws
 * IllegalStateException.
 */
public class JsonWriter implements Closeable, Flushable {

    private final Writer out;

    /**
     * One entry per open array or object, on top of the document entry at index 0. After close
     * the stack holds only CLOSED.
     */
    private final List<JsonScope> stack = new ArrayList<>();

    /**
     * Null writes compact JSON. Otherwise each element goes on its own line, indented once per
     * nesting level, and names are followed by ": " instead of ":".
     */
    private String indent;

    private String separator = ":";

    public JsonWriter(Writer out) {
        if (out == null) {
            throw new NullPointerException("out == null");
        }
        this.out = out;
        stack.add(JsonScope.EMPTY_DOCUMENT);
    }

    /**
     * An empty string switches back to compact output.
     */
    public void setIndent(String indent) {
        if (indent == null || indent.isEmpty()) {
            this.indent = null;
            this.separator = ":";
        } else {
            this.indent = indent;
            this.separator = ": ";
        }
    }

    public JsonWriter beginArray() throws IOException {
        return open(JsonScope.EMPTY_ARRAY, "[");
    }

    public JsonWriter endArray() throws IOException {
        return close(JsonScope.EMPTY_ARRAY, JsonScope.NONEMPTY_ARRAY, "]");
    }

    public JsonWriter beginObject() throws IOException {
        return open(JsonScope.EMPTY_OBJECT, "{");
    }

    public JsonWriter endObject() throws IOException {
        return close(JsonScope.EMPTY_OBJECT, JsonScope.NONEMPTY_OBJECT, "}");
    }

    /**
     * Writes the name of the next object member. The value must follow before another name or
     * the end of the object.
     */
    public JsonWriter name(String name) throws IOException {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        beforeName();
        string(name);
        return this;
    }

    /**
     * A null value is written as the JSON literal null.
     */
    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        beforeValue(false);
        string(value);
        return this;
    }

    public JsonWriter nullValue() throws IOException {
        beforeValue(false);
        out.write("null");
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        beforeValue(false);
        out.write(value ? "true" : "false");
        return this;
    }

    public JsonWriter value(long value) throws IOException {
        beforeValue(false);
        out.write(Long.toString(value));
        return this;
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Closes the underlying writer as well, which flushes it first. Throws if an array or object
     * is still open or nothing was written, after the writer has been closed.
     */
    @Override
    public void close() throws IOException {
        out.close();

        int size = stack.size();
        boolean complete = size == 1 && stack.get(0) == JsonScope.NONEMPTY_DOCUMENT;
        boolean alreadyClosed = size == 1 && stack.get(0) == JsonScope.CLOSED;
        stack.clear();
        stack.add(JsonScope.CLOSED);
        if (!complete && !alreadyClosed) {
            throw new IOException("Incomplete document");
        }
    }

    private JsonWriter open(JsonScope empty, String openBracket) throws IOException {
        beforeValue(true);
        stack.add(empty);
        out.write(openBracket);
        return this;
    }

    /**
     * Only the innermost array or object can be closed, and an object cannot end right after a
     * name.
     */
    private JsonWriter close(JsonScope empty, JsonScope nonempty, String closeBracket)
            throws IOException {
        JsonScope context = peek();
        if (context != nonempty && context != empty) {
            throw new IllegalStateException("Nesting problem: " + stack);
        }

        stack.remove(stack.size() - 1);
        // An empty array or object stays on one line, e.g. "[]".
        if (context == nonempty) {
            newline();
        }
        out.write(closeBracket);
        return this;
    }

    private JsonScope peek() {
        JsonScope top = stack.get(stack.size() - 1);
        if (top == JsonScope.CLOSED) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        return top;
    }

    private void replaceTop(JsonScope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    private void newline() throws IOException {
        if (indent == null) {
            return;
        }

        out.write("\n");
        // Index 0 is the document itself, so top-level elements get no indent.
        for (int i = 1; i < stack.size(); i++) {
            out.write(indent);
        }
    }

    /**
     * Writes the comma and line break that go before a name, and marks the object as waiting
     * for the value.
     */
    private void beforeName() throws IOException {
        JsonScope context = peek();
        if (context == JsonScope.NONEMPTY_OBJECT) {
            out.write(',');
        } else if (context != JsonScope.EMPTY_OBJECT) {
            throw new IllegalStateException("Nesting problem: " + stack);
        }
        newline();
        replaceTop(JsonScope.DANGLING_NAME);
    }

    /**
     * Writes whatever separates the value from what came before, and records that the enclosing
     * array, object or document now holds a value.
     *
     * @param root true when the value is an array or object, the only kinds allowed at the top
     *             level
     */
    private void beforeValue(boolean root) throws IOException {
        switch (peek()) {
            case EMPTY_DOCUMENT:
                if (!root) {
                    throw new IllegalStateException("JSON must start with an array or an object.");
                }
                replaceTop(JsonScope.NONEMPTY_DOCUMENT);
                break;

            case EMPTY_ARRAY:
                replaceTop(JsonScope.NONEMPTY_ARRAY);
                newline();
                break;

            case NONEMPTY_ARRAY:
                out.write(',');
                newline();
                break;

            case DANGLING_NAME:
                out.write(separator);
                replaceTop(JsonScope.NONEMPTY_OBJECT);
                break;

            case NONEMPTY_DOCUMENT:
                throw new IllegalStateException("JSON must have only one top-level value.");

            default:
                // EMPTY_OBJECT and NONEMPTY_OBJECT: a value inside an object needs a name first.
                throw new IllegalStateException("Nesting problem: " + stack);
        }
    }

    /**
     * Writes value as a quoted JSON string. Quotes, backslashes and control characters are
     * escaped, as are U+2028 and U+2029, which JavaScript does not accept inside a string literal.
     */
    private void string(String value) throws IOException {
        out.write('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    out.write('\\');
                    out.write(c);
                    break;

                case '\t':
                    out.write("\\t");
                    break;

                case '\b':
                    out.write("\\b");
                    break;

                case '\n':
                    out.write("\\n");
                    break;

                case '\r':
                    out.write("\\r");
                    break;

                case '\f':
                    out.write("\\f");
                    break;

                case '\u2028':
                case '\u2029':
                    out.write(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    break;

                default:
                    if (c < 0x20) {
                        out.write(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
                    break;
            }
        }
        out.write('"');
    }
}
