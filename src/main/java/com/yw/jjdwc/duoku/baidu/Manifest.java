/*
 * Holds the permission name for writing push info, suffixed with this app's package name.
 */
package com.yw.jjdwc.duoku.baidu;

public final class Manifest {
  public static final class permission {
    public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER."
            + "com.yw.jjdwc.duoku.baidu";
  }
}
