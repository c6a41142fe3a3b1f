/*
 * Stand-in for the com.talriren.rxcache library (not served from a registry): a disk cache that
 * keeps each key's value as one file under the disk directory, written and read through the disk
 * converter, with rx.Observable results.
 */
package com.talriren.rxcache;

import com.talriren.rxcache.diskconverter.GsonDiskConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Disk cache of values by key. Nothing is read or written until the returned Observable is
 * subscribed. A change of appVersion empties the cache; once the files pass diskMax bytes the
 * least recently written ones are deleted.
 */
public class RxCache {
    private static final String VERSION_FILE = "version";
    private static final String SUFFIX = ".cache";

    private final int mAppVersion;
    private final File mDiskDir;
    private final GsonDiskConverter mDiskConverter;
    private final long mDiskMax;
    private boolean mVersionChecked;

    private RxCache(Builder builder) {
        mAppVersion = builder.mAppVersion;
        mDiskDir = builder.mDiskDir;
        mDiskConverter = builder.mDiskConverter;
        mDiskMax = builder.mDiskMax;
    }

    /**
     * Stores the value under the key; emits true once it is written, false if it could not be.
     */
    public Observable<Boolean> save(final String key, final Object value, CacheTarget target) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return write(key, value);
            }
        });
    }

    /**
     * Emits the value stored under the key as the given type, or null if nothing is stored.
     */
    public <T> Observable<T> load(final String key, final Type type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return read(key, type);
            }
        });
    }

    private synchronized boolean write(String key, Object value) {
        File file;
        try {
            file = fileOf(key);
        } catch (IOException e) {
            return false;
        }
        boolean written;
        try (OutputStream out = new FileOutputStream(file)) {
            written = mDiskConverter.write(out, value);
        } catch (IOException e) {
            written = false;
        }
        if (!written) {
            file.delete();
            return false;
        }
        trim();
        return true;
    }

    private synchronized <T> T read(String key, Type type) throws IOException {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return mDiskConverter.read(in, type);
        }
    }

    /**
     * The file of one key, after making sure the directory exists and belongs to this appVersion.
     */
    private File fileOf(String key) throws IOException {
        if (!mDiskDir.isDirectory() && !mDiskDir.mkdirs()) {
            throw new IOException("cannot create " + mDiskDir);
        }
        if (!mVersionChecked) {
            File versionFile = new File(mDiskDir, VERSION_FILE);
            if (!String.valueOf(mAppVersion).equals(readText(versionFile))) {
                for (File file : cacheFiles()) {
                    file.delete();
                }
                try (Writer writer = new FileWriter(versionFile)) {
                    writer.write(String.valueOf(mAppVersion));
                }
            }
            mVersionChecked = true;
        }
        return new File(mDiskDir, encode(key) + SUFFIX);
    }

    /**
     * Deletes the oldest files while the cache is larger than diskMax.
     */
    private void trim() {
        File[] files = cacheFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > mDiskMax; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File[] cacheFiles() {
        File[] files = mDiskDir.listFiles();
        if (files == null) {
            return new File[0];
        }
        int n = 0;
        for (File file : files) {
            if (file.getName().endsWith(SUFFIX)) {
                files[n++] = file;
            }
        }
        return Arrays.copyOf(files, n);
    }

    private static String readText(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return reader.readLine();
        }
    }

    private static String encode(String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fluent builder; diskDir and diskConverter are required.
     */
    public static class Builder {
        private int mAppVersion = 1;
        private File mDiskDir;
        private GsonDiskConverter mDiskConverter;
        private long mDiskMax = Long.MAX_VALUE;

        public Builder appVersion(int appVersion) {
            mAppVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            mDiskDir = diskDir;
            return this;
        }

        public Builder diskConverter(GsonDiskConverter diskConverter) {
            mDiskConverter = diskConverter;
            return this;
        }

        public Builder diskMax(long diskMax) {
            mDiskMax = diskMax;
            return this;
        }

        public RxCache build() {
            if (mDiskDir == null || mDiskConverter == null) {
                throw new IllegalStateException("diskDir and diskConverter are required");
            }
            return new RxCache(this);
        }
    }
}
