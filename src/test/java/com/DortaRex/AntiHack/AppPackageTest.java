/*
 * Compares the packaged app with generated build constants by running aapt on target/AntiHack.ap_
 * and searching its text output, checking the badging line and each R constant's resource id.
 */
package com.DortaRex.AntiHack;

import static org.junit.Assert.assertTrue;

import java.util.Scanner;
import org.junit.Test;

public class AppPackageTest {
  /**
   * The \A delimiter makes next() return the whole output as one token, and empty output throws.
   */
  static String aapt(String dump) throws Exception {
    return new Scanner(Runtime.getRuntime().exec("aapt dump " + dump + " target/AntiHack.ap_")
        .getInputStream()).useDelimiter("\\A").next();
  }

  @Test
  public void packageIsBuildConfigs() throws Exception {
    assertTrue(aapt("badging").contains(" name='" + BuildConfig.APPLICATION_ID
        + "' versionCode='" + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
  }

  @Test
  public void constantsOfRAreThePackagesIds() throws Exception {
    // Dots become underscores so names match R's form, for example com.DortaRex.AntiHack becomes
    // com_DortaRex_AntiHack.
    String resources = aapt("resources").replace('.', '_');
    // Each id is written as lowercase hex, so 0x7f040000 is searched as 7f040000.
    for (Class<?> type : R.class.getClasses())
      for (java.lang.reflect.Field id : type.getFields())
        assertTrue(id.getName(), resources.contains(String.format("%x com_DortaRex_AntiHack:%s/%s:",
            id.getInt(null), type.getSimpleName(), id.getName())));
  }
}
