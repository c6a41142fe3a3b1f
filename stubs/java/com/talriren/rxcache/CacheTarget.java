/*
 * Stand-in for the com.talriren.rxcache library (not served from a registry): where RxCache.save
 * keeps a value.
 */
package com.talriren.rxcache;

/**
 * Where a value is cached. The app only caches on disk.
 */
public enum CacheTarget {
    Disk
}
