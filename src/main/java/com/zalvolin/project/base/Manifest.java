/*
 * Declares the custom permission name string used by this package.
 */
package com.zalvolin.project.base;

public final class Manifest { 
  public static final class permission { 
    public static final String JPUSH_MESSAGE="com.zalvolin.project.base.permission.JPUSH_MESSAGE";
  } 
}
