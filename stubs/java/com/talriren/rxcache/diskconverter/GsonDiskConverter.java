/*
 * Stand-in for the com.talriren.rxcache library (not served from a registry): the converter that
 * turns cached values into Gson JSON files and back.
 */
package com.talriren.rxcache.diskconverter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Writes values as UTF-8 Gson JSON and reads them back as the given type.
 */
public class GsonDiskConverter {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson mGson = new Gson();

    public GsonDiskConverter() {
    }

    /**
     * Reads one value of the given type; malformed JSON throws Gson's JsonSyntaxException.
     */
    public <T> T read(InputStream source, Type type) {
        return mGson.fromJson(new InputStreamReader(source, UTF_8), type);
    }

    /**
     * Writes the value as JSON; returns false if it could not be written.
     */
    public boolean write(OutputStream sink, Object value) {
        try {
            Writer writer = new OutputStreamWriter(sink, UTF_8);
            mGson.toJson(value, writer);
            writer.flush();
            return true;
        } catch (IOException | JsonIOException e) {
            return false;
        }
    }
}
