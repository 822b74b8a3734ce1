/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.selritra.powerdekorhelper;

public final class Manifest {

   public static final class permission {
      public static final String JPUSH_MESSAGE = "com.selritra.powerdekorhelper.permission.JPUSH_MESSAGE";
   }
}
