/*
 * NetType has no constants here.
 */
package com.github.obsessive.library.netstatus;

/**
 * Stand-in for the obsessive library's network helper; only its NetType is named.
 */
public class NetUtils {

    public enum NetType {
    }
}
